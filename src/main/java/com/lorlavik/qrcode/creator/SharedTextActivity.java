package com.lorlavik.qrcode.creator;

import android.net.Uri;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.widget.Toast;

import analytics.Analytics;

import kotlin.io.CloseableKt;

import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;

import barcodeinfo.BarcodeInfo;

import base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.alibaba.android.arouter.launcher.ARouter;

public final class SharedTextActivity extends BaseActivity {
    public DBService dbService;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Fills dbService through the ARouter injector; the field stays null before this call.
      ARouter.getInstance().inject(this);
      // Intrinsics.areEqual is null-safe, so an intent with no action takes the error toast
      // instead of throwing.
      if (!Intrinsics.areEqual("android.intent.action.SEND", this.getIntent().getAction())) {
         Toast.makeText(this.getApplicationContext(), R.string.c4, Toast.LENGTH_LONG).show();
      } else {
         String type = this.getIntent().getType();
         // A null or empty type counts as unsupported, and anything not starting with text/, such
         // as image/png, gets the same toast.
         if (type == null || type.length() == 0 || !type.startsWith("text/")) {
            Toast.makeText(this.getApplicationContext(), R.string.c4, Toast.LENGTH_LONG).show();
         } else {
            String rawValue;
            String extra;
            // Keys are tried in the order TEXT, SUBJECT, HTML_TEXT, and an empty string is treated
            // like a missing extra, so the next key is tried.
            extra = this.getIntent().getStringExtra("android.intent.extra.TEXT");
            if (extra == null || extra.length() == 0) {
               extra = this.getIntent().getStringExtra("android.intent.extra.SUBJECT");
               if (extra == null || extra.length() == 0) {
                  extra = this.getIntent().getStringExtra("android.intent.extra.HTML_TEXT");
                  if (extra == null || extra.length() == 0) {
                     // Last resort: read the content behind the shared URI. With no STREAM extra,
                     // rawValue stays null and ends in the error branch below.
                     Uri uri = (Uri) this.getIntent().getParcelableExtra("android.intent.extra.STREAM");
                     if (uri == null) {
                        rawValue = null;
                     } else {
                        StringBuilder builder = new StringBuilder();

                        try {
                           // openInputStream can return null; nothing is read then, builder stays
                           // empty and rawValue becomes "".
                           InputStream stream = this.getContentResolver().openInputStream(uri);
                           if (stream != null) {
                              Throwable failure = null;

                              try {
                                 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                 // The stream is drained in 1024-byte chunks until read returns -1
                                 // at end of stream.
                                 byte[] buffer = new byte[1024];

                                 while (true) {
                                    int read = stream.read(buffer);
                                    if (read == -1) {
                                       break;
                                    }

                                    bytes.write(buffer, 0, read);
                                 }

                                 // Decode once so multi-byte characters split between reads stay intact
                                 builder.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                              } catch (Throwable readFailure) {
                                 // Kept so that closeFinally attaches any close failure to this
                                 // one as suppressed, instead of losing the read failure.
                                 failure = readFailure;
                                 throw readFailure;
                              } finally {
                                 CloseableKt.closeFinally(stream, failure);
                              }
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                           // The MIME type and URI are appended to the message, and the original
                           // stack trace is copied over. Because append runs only after a full
                           // read, a failure leaves builder empty.
                           AndroidRuntimeException exception = new AndroidRuntimeException(e.getMessage() + "type -> " + type + ", uri -> " + uri);
                           exception.setStackTrace(e.getStackTrace());
                           FirebaseCrashlytics.getInstance().recordException(exception);
                        }

                        rawValue = builder.toString();
                     }
                  } else {
                     rawValue = this.getIntent().getStringExtra("android.intent.extra.HTML_TEXT");
                  }
               } else {
                  rawValue = this.getIntent().getStringExtra("android.intent.extra.SUBJECT");
               }
            } else {
               rawValue = this.getIntent().getStringExtra("android.intent.extra.TEXT");
            }

            if (rawValue != null && rawValue.length() != 0) {
               BarcodeInfo barcodeInfo = new BarcodeInfo(rawValue, 8, 1);
               // withTransition(0, 0) asks for no enter or exit animation on the hand-off.
               ARouter.getInstance().build("/barcode/info").withParcelable("barcode-info", barcodeInfo).withBoolean("show-qrcode", true)
                       .withBoolean("need-save-database", true).withTransition(0, 0).navigation(this);
            } else {
               // Reached for null or empty content, for example when there is no STREAM extra or
               // the URI could not be read.
               RuntimeException exception = new AndroidRuntimeException("rawValue.isNullOrEmpty, type -> " + type);
               FirebaseCrashlytics.getInstance().recordException((Throwable)exception);
               Toast.makeText(this.getApplicationContext(), R.string.c4, Toast.LENGTH_LONG).show();
            }
         }
      }

      // Logged on every branch, including rejected shares, and finish then closes the activity
      // whichever branch ran.
      Analytics.logEvent("SharedTextCreated");
      this.finish();
   }
}

/*
 * Lets the user enter content for a non-QR barcode format held in barcodeType, checks it against
 * that format's rules, and generates the code in a coroutine through CreateQRCodeHelper. onCreate
 * binds views with ButterKnife and injects routed fields, then sets the title, hint and input type
 * from the format. A successful create click sets mShouldCheckPurchase, so a later finishWithAd
 * broadcasts an interstitial request when no purchases exist. A granted result for permission
 * request 10086 calls saveToGallery on the latest helper.
 */
package com.lorlavik.qrcode.creator;

import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.contacts.GenericActionListener;

import app.ads2.CachedAd;

import analytics.Analytics;

import app.barcode.BarcodeFormat;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.qrcode.SuspendBlock;
import app.helpers.AppUtils;

import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.common.annotation.KeepName;

import java.util.Locale;
import java.util.regex.Pattern;

import app.ui.callbacks.ActivityCallbackPair;
import app.ui.callbacks.ActivityStartTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ui.state.ResourceHolder;

@KeepName
@SuppressLint("NonConstantResourceId")
public final class OtherBarcodeGeneratorActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as PDF_417; ARouter injection in onCreate replaces it with the "create_enum" extra.
     */
    public BarcodeFormat barcodeType = BarcodeFormat.PDF_417;
    public AdService adService;
    public DBService dbService;
    public IABService mIabService;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ad_container)
    public FrameLayout mAdContainer;
    @BindView(R.id.content)
    public EditText mContent;
    @BindView(R.id.hint_text)
    public TextView mHintText;
    @BindView(R.id.content_tip)
    public View mContentTip;
    @BindView(R.id.qrcode_empty_tip)
    public View mQRCodeEmptyTip;
    @BindView(R.id.tip_icon)
    public ImageView mTipIcon;
    @BindView(R.id.create_qrcode)
    public Button mCreateQRCode;
    public final ActivityStartTask mPostRunnable = new ActivityStartTask(this, 1);
    /**
     * Set to true only after a create click passes validation; finishWithAd reads it.
     */
    public boolean mShouldCheckPurchase;
    public CachedAd mPurchaseHelper;
    /**
     * Replaced on every accepted create click, so a later permission grant saves through the most
     * recent helper.
     */
    public CreateQRCodeHelper mQRCodeHelper;

    public String mLastContent;
    public ResourceHolder mAdLoader;

    @OnClick({R.id.create_qrcode})
    public final void createQRCodeClicked() {
        // The content is held in a Ref so that ActivityCallbackPair shares the same value,
        // including any uppercased rewrite made below.
        final Ref.ObjectRef contentRef = new Ref.ObjectRef();
        final Editable text = this.getMContent().getText();
        String typed;
        // A null Editable is treated as an empty string, which the length check then rejects.
        if (text == null || (typed = text.toString()) == null) {
            typed = "";
        }
        contentRef.element = typed;
        // Empty input shows a toast, refocuses the field and returns before any helper is built,
        // so mShouldCheckPurchase is left unchanged.
        if (((String) contentRef.element).length() == 0) {
            Toast.makeText(this, R.string.toast_content_empty, Toast.LENGTH_LONG).show();
            this.getMContent().requestFocus();
            return;
        }
        final BarcodeFormat barcodeType = this.barcodeType;
        String upperCased;
        // CODE_39 and CODE_93 input is uppercased. ITF and CODABAR need at least 6 characters, so
        // "12345" is rejected and "123456" passes. Other formats skip both steps.
        if (barcodeType != BarcodeFormat.CODE_39 && barcodeType != BarcodeFormat.CODE_93) {
            if ((barcodeType == BarcodeFormat.ITF || barcodeType == BarcodeFormat.CODABAR) && ((String) contentRef.element).length() < 6) {
                Toast.makeText(this, R.string.toast_content_too_short, Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            final String content = (String) contentRef.element;
            final Locale root = Locale.ROOT;
            // Locale.ROOT keeps the result independent of the device locale; under a Turkish
            // locale, for example, "i" would become a dotted capital.
            upperCased = content.toUpperCase(root);
            Intrinsics.checkNotNullExpressionValue(upperCased, "toUpperCase(...)");
            contentRef.element = upperCased;
            // The uppercased text is written back so the user sees what will be encoded; the
            // cursor is then moved to the end, and any failure while doing so is only printed.
            this.getMContent().setText((CharSequence) contentRef.element);
            final EditText mContent = this.getMContent();
            try {
                if (!TextUtils.isEmpty(mContent.getText())) {
                    mContent.setSelection(mContent.getText().toString().length());
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        Analytics.logEvent("OtherBarcodeCreateClicked");
        // The helper receives the final content and the current format, and it replaces the
        // previous helper that the permission handler would use.
        final CreateQRCodeHelper mQRCodeHelper = new CreateQRCodeHelper(this, (String) contentRef.element, this, this.barcodeType);
        this.mQRCodeHelper = mQRCodeHelper;
        final ActivityCallbackPair callback = new ActivityCallbackPair(this, contentRef);
        mQRCodeHelper.qrBitmap = null;
        // generate the code in a coroutine, reporting back through the callback
        BuildersKt.launch(AppUtils.newDefaultScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SuspendBlock(mQRCodeHelper, callback, null));


        // Set right after launching, while generation may still be running, so backing out at once
        // can already request the interstitial.
        this.mShouldCheckPurchase = true;
        // Whitespace is stripped from the format name before logging; a display name such as "Code
        // 128" would log "GeneratorBarcodeCode128".
        final String displayName = this.barcodeType.displayName;
        final Pattern compile = Pattern.compile("\\s");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Intrinsics.checkNotNullParameter(displayName, "input");
        final String replaceAll = compile.matcher(displayName).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        Analytics.logEvent("GeneratorBarcode".concat(replaceAll));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_other_barcode_generator);
        ButterKnife.bind(this, this.getWindow().getDecorView());

        // Injection has to run before barcodeType is read below, and ButterKnife.bind before the
        // bound views are touched.
        ARouter.getInstance().inject(this);
        this.setTranslucentStatusBar(this.mToolbar);
        this.mToolbar.setNavigationOnClickListener(new GenericActionListener(this, 2));
        this.mToolbar.setTitle(this.barcodeType.displayName);
        this.mHintText.setText(getString(this.barcodeType.nameRes));
        barcodeType = this.barcodeType;
        // These formats take digits only, so the field switches to input type 2,
        // InputType.TYPE_CLASS_NUMBER.
        if (barcodeType == BarcodeFormat.EAN_8 || barcodeType == BarcodeFormat.EAN_13 || barcodeType == BarcodeFormat.CODABAR || barcodeType == BarcodeFormat.ITF || barcodeType == BarcodeFormat.UPC_A || barcodeType == BarcodeFormat.UPC_E) {
            this.getMContent().setInputType(2);
        }
        // Posting to the EditText delays ActivityStartTask mode 0 until the view has been
        // attached.
        this.getMContent().post(new ActivityStartTask(this, 0));

        Analytics.logEvent("GeneratorOtherCreated");
        // Logs a plain event plus one suffixed with the whitespace-free format name, built the
        // same way as the click event.
        final String displayName = this.barcodeType.displayName;
        final Pattern compile = Pattern.compile("\\s");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Intrinsics.checkNotNullParameter(displayName, "input");
        final String replaceAll = compile.matcher(displayName).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        Analytics.logEvent("GeneratorOtherCreated".concat(replaceAll));
    }

    @Override
    public final void onBackPressed() {
        // Back navigation goes through finishWithAd, so it can also trigger the interstitial.
        this.finishWithAd();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only request code 10086 is handled; an empty grantResults array or a denied first
        // permission skips the save, and other codes go to the superclass.
        if (requestCode == 10086) {

            final boolean isEmpty = grantResults.length == 0;

            if (((isEmpty ^ true) && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (mQRCodeHelper != null) {
                    mQRCodeHelper.saveToGallery();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public final void onDestroy() {
        // Besides releasing the ad loader and purchase helper, this clears every pending callback
        // on mHandler, including a task posted from onResume that has not run yet.
        super.onDestroy();
        if (mAdLoader != null) {
            mAdLoader.removeListeners();
        }

        if (mPurchaseHelper != null) {
            mPurchaseHelper.destroy();
        }

        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posts ActivityStartTask mode 2 on the main handler each time the activity resumes.
        mHandler.post(new ActivityStartTask(this, 2));
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Always finishes. With no purchases after a create click, the broadcast is sent synchronously
     * before finish; there is no deferred path as in GeneratorActivity.
     */
    public final void finishWithAd() {
        if (this.mShouldCheckPurchase) {
            final IABService mIAB = this.mIabService;
            if (mIAB == null) {
                // Throws UninitializedPropertyAccessException if injection never supplied the
                // billing service.
                Intrinsics.throwUninitializedPropertyAccessException("mIABService");
                throw null;
            }

            if (mIAB.getPurchases().isEmpty()) {
                final Intent intent;
                (intent = new Intent("action_show_interstitial")).putExtra("from", "OtherBarcodeGenerator");
                final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                localBroadcastManager.sendBroadcastSync(intent);
            }
        }
        this.finish();
    }

    /**
     * Returns the bound EditText, or throws UninitializedPropertyAccessException before
     * ButterKnife binding.
     */
    public final EditText getMContent() {
        final EditText mContent = this.mContent;
        if (mContent != null) {
            return mContent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContent");
        throw null;
    }

    /**
     * Rejects null with a Kotlin parameter check before storing the view.
     */
    public final void setMContentTip(final View mContentTip) {
        Intrinsics.checkNotNullParameter(mContentTip, "<set-?>");
        this.mContentTip = mContentTip;
    }

    /**
     * Rejects null with a Kotlin parameter check before storing the view.
     */
    public final void setMQRCodeEmptyTip(final View mQRCodeEmptyTip) {
        Intrinsics.checkNotNullParameter(mQRCodeEmptyTip, "<set-?>");
        this.mQRCodeEmptyTip = mQRCodeEmptyTip;
    }

}

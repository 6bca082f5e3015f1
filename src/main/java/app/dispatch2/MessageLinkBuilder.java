/*
 * Builds one of two link strings from a small form. Kind 0 gives an smsto URI with number and
 * message; any other kind gives a whatsapp send link with country code and number. bindViews
 * inflates the kind's ViewStub and caches the number field in primaryView. It puts a message view
 * or a CountryCodePicker in secondaryView. buildContent casts both fields back to the same types,
 * which holds because kind is final. An empty number yields a toast and a null result.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;
import com.hbb20.CountryCodePicker;

public final class MessageLinkBuilder implements ContentBuilder {
    /**
     * 0 selects the SMS form; every other value selects the WhatsApp form.
     */
    public final int kind;
    public final Context context;
    public final View rootView;
    public TextView primaryView;
    public View secondaryView;

    public MessageLinkBuilder(Context ctx, View root, int kind) {
        this.kind = kind;
        // Both branches store the same values; kind only changes behaviour in bindViews and
        // buildContent.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(ctx, "mContext");
                context = ctx;
                rootView = root;
                break;
            default:
                Intrinsics.checkNotNullParameter(ctx, "mContext");
                context = ctx;
                rootView = root;
                break;
        }
    }

    @Override
    public void bindViews() {
        View stub;
        View f;
        switch (kind) {
            // Placing default first does not change matching: 0 still goes to case 0, and default
            // takes every other value.
            default:
                stub = rootView.findViewById(R.id.x2);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(R.id.x1);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                primaryView = (EditText) f;
                f = rootView.findViewById(R.id.rs);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                secondaryView = (CountryCodePicker) f;
                break;
            case 0:
                stub = rootView.findViewById(R.id.vr);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(R.id.w8);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                primaryView = (TextView) f;
                TextView tv = primaryView;
                // Focus is requested later on the UI thread, when the posted runnable runs.
                tv.post(new MessageFocusRequester(this, 0));
                f = rootView.findViewById(R.id.ud);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                secondaryView = (TextView) f;
                break;
        }
    }

    @Override
    public String buildContent() {
        String result = null;
        TextView tv;
        Context ctx = context;
        switch (kind) {
            default:
                tv = (EditText) primaryView;
                if (tv == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                CharSequence t1 = tv.getText();
                if (t1 != null && t1.length() != 0) {
                    CountryCodePicker ccp = (CountryCodePicker) secondaryView;
                    if (ccp == null) { Intrinsics.throwUninitializedPropertyAccessException("mCountryCodePicker"); throw null; }
                    String code = ccp.getSelectedCountryCode();
                    StringBuilder sb = new StringBuilder();
                    sb.append("whatsapp://send?phone=+").append(code);
                    EditText ep = (EditText) primaryView;
                    if (ep == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                    sb.append(ep.getText());
                    result = sb.toString();
                } else {
                    Toast.makeText(ctx.getApplicationContext(), R.string.cs, Toast.LENGTH_LONG).show();
                }
                break;
            case 0:
                tv = primaryView;
                if (tv == null) { Intrinsics.throwUninitializedPropertyAccessException("mTelContent"); throw null; }
                CharSequence t2 = tv.getText();
                if (t2 != null && t2.length() != 0) {
                    TextView msgView = (TextView) secondaryView;
                    if (msgView == null) { Intrinsics.throwUninitializedPropertyAccessException("mMessage"); throw null; }
                    CharSequence msg = msgView.getText();
                    // A missing message becomes empty, so number 5551234 with message Hi gives
                    // smsto:5551234:Hi, and with no message smsto:5551234: ending in the colon.
                    String msgStr = msg != null ? msg.toString() : "";
                    StringBuilder sb = new StringBuilder("smsto:");
                    sb.append(primaryView.getText()).append(":").append(msgStr);
                    result = sb.toString();
                } else {
                    Toast.makeText(ctx, R.string.cv, Toast.LENGTH_LONG).show();
                    TextView tp = primaryView;
                    // After the toast, focus goes back to the number field through a posted
                    // runnable.
                    tp.post(new MessageFocusRequester(this, 1));
                }
                break;
        }
        // Null means a toast was shown instead of a link.
        return result;
    }
}

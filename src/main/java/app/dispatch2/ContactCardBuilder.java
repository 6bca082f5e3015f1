/*
 * Turns three text fields into a scannable text payload: mode 0 builds a vCard 3.0 with name,
 * phone and e-mail, and any other mode builds an e-mail message as a MATMSG string or a plain
 * mailto URI. bindViews must run before buildContent, because it inflates a ViewStub and stores
 * the three TextViews, and buildContent throws if any of them was never set. In the message mode
 * the same three fields hold the address, the subject and the body. When input is rejected,
 * buildContent shows a toast and returns null, so callers must treat null as no content.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class ContactCardBuilder implements ContentBuilder {
    public final Context mContext;
    /**
     * In the message mode mNameText holds the recipient address, mPhoneNumberText the subject and
     * this field the body; the field names fit only the contact mode.
     */
    public TextView mEmailText;
    public TextView mNameText;
    public TextView mPhoneNumberText;
    /**
     * All views are looked up under this root, including the stubs that bindViews inflates.
     */
    public final View mRootView;
    // 0 builds a contact card, any other value an e-mail message.
    public final int mType;

    public ContactCardBuilder(Context context, View rootView, int type) {
        this.mType = type;
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.mContext = context;
        this.mRootView = rootView;
    }

    /**
     * Appends one "KEY:value" line, or nothing when the value is null or empty. Backslash, comma
     * and semicolon get a leading backslash first, then each newline becomes the two characters
     * backslash and n; doing backslashes first keeps the ones added for newlines single. Example:
     * "Doe, Ann" gives the line "N:Doe\, Ann".
     */
    public static void appendField(StringBuilder sb, String key, String value) {
        if (value != null && value.length() != 0) {
            String escaped = value.replaceAll("([\\\\,;])", "\\\\$1").replaceAll("\\n", "\\\\n");
            sb.append(key).append(":").append(escaped).append("\n");
        }
    }

    @Override
    public final void bindViews() {
        switch (this.mType) {
            case 0: {
                // Mode 0 inflates the contact stub before looking up the fields; each lookup is
                // null-checked, so a missing id throws here instead of at build time.
                View viewFindViewById = this.mRootView.findViewById(R.id.d5);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                ((ViewStub) viewFindViewById).inflate();
                View viewFindViewById2 = this.mRootView.findViewById(R.id.d_);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
                TextView textView = (TextView) viewFindViewById2;
                this.mNameText = textView;
                // Queues DispatchRunnable with index 1 on the name field, so it runs later on the
                // UI thread rather than inside bindViews.
                textView.post(new DispatchRunnable(this, 1));
                View viewFindViewById3 = this.mRootView.findViewById(R.id.da);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
                this.mPhoneNumberText = (TextView) viewFindViewById3;
                View viewFindViewById4 = this.mRootView.findViewById(R.id.d8);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
                this.mEmailText = (TextView) viewFindViewById4;
                return;
            }
            default: {
                // Any other mode inflates the message stub and fills the same three fields with
                // the address, subject and body views.
                View viewFindViewById = this.mRootView.findViewById(R.id.er);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                ((ViewStub) viewFindViewById).inflate();
                View viewFindViewById2 = this.mRootView.findViewById(R.id.sh);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
                TextView textView = (TextView) viewFindViewById2;
                this.mNameText = textView;
                // Same deferral as in mode 0, with index 2.
                textView.post(new DispatchRunnable(this, 2));
                View viewFindViewById3 = this.mRootView.findViewById(R.id.si);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
                this.mPhoneNumberText = (TextView) viewFindViewById3;
                View viewFindViewById4 = this.mRootView.findViewById(R.id.et);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
                this.mEmailText = (TextView) viewFindViewById4;
                return;
            }
        }
    }

    @Override
    public final String buildContent() {
        switch (this.mType) {
            case 0: {
                TextView textView = this.mNameText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNameText");
                    throw null;
                }
                CharSequence text = textView.getText();
                // A contact is rejected only when name, phone and e-mail are all empty; any single
                // filled field is enough to reach the checks below.
                if (text == null || text.length() == 0) {
                    TextView textView2 = this.mPhoneNumberText;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPhoneNumberText");
                        throw null;
                    }
                    CharSequence text2 = textView2.getText();
                    if (text2 == null || text2.length() == 0) {
                        TextView textView3 = this.mEmailText;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEmailText");
                            throw null;
                        }
                        CharSequence text3 = textView3.getText();
                        if (text3 == null || text3.length() == 0) {
                            Toast.makeText(this.mContext, R.string.cr, Toast.LENGTH_LONG).show();
                            return null;
                        }
                    }
                }
                TextView textView4 = this.mEmailText;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmailText");
                    throw null;
                }
                String string = textView4.getText().toString();
                if (string.length() > 0 && !Pattern.matches("^[\\S]+@[\\S]+(\\.[\\S]+)+$", string)) {
                    Toast.makeText(this.mContext, R.string.c0, Toast.LENGTH_LONG).show();
                    return null;
                }
                // Empty fields are left out by appendField, so name "Ann" and phone "123" alone
                // give the lines BEGIN, VERSION, N:Ann, TEL:123 and END:VCARD.
                StringBuilder sbI = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
                TextView textView5 = this.mNameText;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNameText");
                    throw null;
                }
                appendField(sbI, "N", textView5.getText().toString());
                TextView textView6 = this.mPhoneNumberText;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPhoneNumberText");
                    throw null;
                }
                appendField(sbI, "TEL", textView6.getText().toString());
                TextView textView7 = this.mEmailText;
                if (textView7 != null) {
                    appendField(sbI, "EMAIL", textView7.getText().toString());
                    // The closing END:VCARD line gets no trailing newline.
                    return sbI.append("END:VCARD").toString();
                }
                Intrinsics.throwUninitializedPropertyAccessException("mEmailText");
                throw null;
            }
            default: {
                TextView textView = this.mNameText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmailText");
                    throw null;
                }
                CharSequence text = textView.getText();
                // The address is required in this mode and, unlike the contact e-mail, is always
                // checked against the pattern.
                if (text == null || text.length() == 0) {
                    Toast.makeText(this.mContext, R.string.cv, Toast.LENGTH_LONG).show();
                    return null;
                }
                TextView textView2 = this.mNameText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmailText");
                    throw null;
                }
                String address = textView2.getText().toString();
                if (!Pattern.matches("^[\\S]+@[\\S]+(\\.[\\S]+)+$", address)) {
                    Toast.makeText(this.mContext, R.string.c0, Toast.LENGTH_LONG).show();
                    return null;
                }
                TextView textView3 = this.mPhoneNumberText;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmailSubject");
                    throw null;
                }
                CharSequence subjectText = textView3.getText();
                String body = "";
                String subject;
                // Null text falls back to an empty string, so the emptiness test below works on
                // plain strings.
                if (subjectText == null || (subject = subjectText.toString()) == null) {
                    subject = "";
                }
                TextView textView4 = this.mEmailText;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmailContent");
                    throw null;
                }
                CharSequence bodyText = textView4.getText();
                if (bodyText != null) {
                    String string = bodyText.toString();
                    if (string != null) {
                        body = string;
                    }
                }
                StringBuilder sb = new StringBuilder();
                if (subject.length() == 0 && body.length() == 0) {
                    sb.append("mailto:");
                } else {
                    sb.append("MATMSG:TO:");
                    sb.append(address);
                    sb.append(";SUB:");
                    TextView textView5 = this.mPhoneNumberText;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEmailSubject");
                        throw null;
                    }
                    sb.append(textView5.getText().toString().replaceAll("([\\\\;:])", "\\\\$1"));
                    sb.append(";BODY:");
                    TextView textView6 = this.mEmailText;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEmailContent");
                        throw null;
                    }
                    sb.append(textView6.getText().toString().replaceAll("([\\\\;:])", "\\\\$1"));
                    // Backslash, semicolon and colon in the subject and body are escaped with a
                    // backslash, so they stay in their field. The message form is closed with the
                    // terminator instead of the address.
                    address = ";;";
                }
                return sb.append(address).toString();
            }
        }
    }
}

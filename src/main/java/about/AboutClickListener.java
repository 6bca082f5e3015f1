/*
 * Handles taps on the about screen, with the action code choosing the behavior: action 0 opens the
 * privacy screen, and any other value shows a cancelable explanation dialog. The dialog's two
 * buttons pass control to DialogDismissListener with action 0 and to MultiActionClickListener with
 * action 0, so the flow continues in those classes. Showing the dialog is recorded through
 * Analytics.
 */
package about;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;

import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.qrcode.base.setting.about.PrivacyActivity;
import com.lorlavik.smart.qrcode.R;

import app.dialog.BaseDialog;

public final class AboutClickListener implements View.OnClickListener {
    public final int action;

    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Only 0 is matched here; every other action, 1 or 99 alike, falls through to the
            // dialog branch.
            case 0:
                AboutActivity aboutActivity = this.activity;
                aboutActivity.startActivity(new Intent(aboutActivity, PrivacyActivity.class));
                break;
            default:
                AboutActivity aboutActivity2 = this.activity;
                TypedValue typedValue = new TypedValue();
                // The dialog theme is read from an attribute of the activity's current theme, so
                // it follows whichever theme the activity runs with.
                aboutActivity2.getTheme().resolveAttribute(R.attr.ae, typedValue, true);
                int themeResId = typedValue.resourceId;
                // With a null root, the layout's own root layout parameters are not applied; the
                // dialog becomes the parent through setView.
                View content = LayoutInflater.from(aboutActivity2).inflate(R.layout.dg, null);
                ((TextView) content.findViewById(R.id.dc)).setText(R.string.g4);
                TextView textView = content.findViewById(R.id.rk);
                textView.setText(R.string.ek);
                TextView textView2 = content.findViewById(R.id.cd);
                textView2.setText(R.string.gz);
                BaseDialog baseDialog = new BaseDialog(aboutActivity2, themeResId);
                baseDialog.setCancelable(true);
                baseDialog.setCanceledOnTouchOutside(true);
                baseDialog.setView(content);
                baseDialog.show();
                // Handlers are attached after show(); the buttons already exist in the inflated
                // tree, so this order works.
                textView.setOnClickListener(new DialogDismissListener(baseDialog, 0));
                textView2.setOnClickListener(new MultiActionClickListener(0, aboutActivity2, baseDialog));
                Analytics.logEvent("ExplainDialogShowed");
                break;
        }
    }
}

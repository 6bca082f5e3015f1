/*
 * Shows a non-cancelable dialog built from layout d3, themed by the resource that attribute ae
 * resolves to. It attaches click listeners to views nt and ju and logs UpdateAlertShowed.
 */
package app.update;

import analytics.Analytics;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.lorlavik.smart.qrcode.R;

import app.dialog.BaseDialog;

public final class UpdateDialog {
    public static final void showUpdateDialog(Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.d3, null);
        TypedValue typedValue = new TypedValue();
        // resolveRefs true makes resourceId the final resolved style rather than a reference.
        activity.getTheme().resolveAttribute(R.attr.ae, typedValue, true);
        BaseDialog baseDialog = new BaseDialog(activity, typedValue.resourceId);
        baseDialog.setCancelable(false);
        if (inflate != null) {
            baseDialog.setView(inflate);
        }
        baseDialog.show();
        // Listeners are attached after show; both ids must exist in layout d3.
        inflate.findViewById(R.id.nt).setOnClickListener(new about.MultiActionClickListener(baseDialog, activity));
        inflate.findViewById(R.id.ju).setOnClickListener(new about.DialogDismissListener(baseDialog, 2));
        Analytics.logEvent("UpdateAlertShowed");
    }
}

/*
 * Receives the result of a Firebase installation-ID task and serves as both its success and its
 * failure listener. On failure it only shows a short toast. On success it resets Firebase
 * Analytics data and turns off collection for Analytics, Crashlytics and Performance. It then
 * builds a JSON object with the installation ID and the Firebase project ID and shows it, after a
 * formatted message, in a cancelable dialog. The dialog's buttons pass on to DialogDismissListener
 * with action 1 and to DialogClickListener with action 1, which receives the JSON object.
 */
package about;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.barcodeinfo.listeners.DialogClickListener;

import com.google.firebase.FirebaseApp;

import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.smart.qrcode.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.dialog.BaseDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.perf.FirebasePerformance;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class InstanceIdSuccessListener implements OnSuccessListener, OnFailureListener {
    public final AboutActivity activity;

    public InstanceIdSuccessListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        Toast.makeText(this.activity.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        // The task result is cast to String, so the task must yield a String or null; any other
        // type throws ClassCastException here.
        String installationId = (String) result;
        AboutActivity aboutActivity = this.activity;
        // Collection is switched off before the dialog is built, so it is already off even if the
        // user closes the dialog without pressing a button.
        FirebaseAnalytics.getInstance(aboutActivity).resetAnalyticsData();
        FirebaseAnalytics.getInstance(aboutActivity).setAnalyticsCollectionEnabled(false);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        Object nullValue = JSONObject.NULL;
        // A null ID or project ID is replaced by JSONObject.NULL, so the key is still present and
        // prints as null in the JSON text.
        Object instanceIdValue = installationId == null ? nullValue : installationId;
        Map<String, Object> entries = new LinkedHashMap<>();
        entries.put("APP_INSTANCE_ID", instanceIdValue);
        FirebaseApp registry = FirebaseApp.getInstance();
        String projectId = registry.getOptions().getProjectId();
        entries.put("firebaseProjectId", projectId != null ? projectId : nullValue);
        JSONObject document = new JSONObject(entries);
        TypedValue typedValue = new TypedValue();
        aboutActivity.getTheme().resolveAttribute(R.attr.ae, typedValue, true);
        int themeResId = typedValue.resourceId;
        View content = LayoutInflater.from(aboutActivity).inflate(R.layout.dg, null);
        ((TextView) content.findViewById(R.id.dc)).setText(aboutActivity.getString(R.string.h8, "support@mail.example") + "\n\n" + document);
        TextView textView = content.findViewById(R.id.rk);
        textView.setText(R.string.ek);
        TextView textView2 = content.findViewById(R.id.cd);
        textView2.setText(R.string.by);
        BaseDialog baseDialog = new BaseDialog(aboutActivity, themeResId);
        baseDialog.setCancelable(true);
        baseDialog.setCanceledOnTouchOutside(true);
        baseDialog.setView(content);
        baseDialog.show();
        // The dialog uses the same two-button layout as the about screen's explanation dialog.
        // Here the second button gets another label and hands the JSON object on.
        textView.setOnClickListener(new DialogDismissListener(baseDialog, 1));
        textView2.setOnClickListener(new DialogClickListener(aboutActivity, baseDialog, document, 1));
    }
}

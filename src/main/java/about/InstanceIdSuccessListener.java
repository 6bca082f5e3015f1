package about;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.barcodeinfo.listeners.DialogClickListener;

import app.callbacks.ActionDialogHost;

import appcore.AppRegistry;

import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.smart.qrcode.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import crash.CrashCollector;

import crashlog.CrashLog;

import dialogs.BaseDialog;

import json.JsonDocument;
import json.JsonValue;
import json.NullValue;
import json.StringValue;

import jsonmap.ValueMap;

import reporting.CrashReporter;

import tasks.FailureListener;
import tasks.SuccessListener;

/**
 * Handles both outcomes of the installation id request: failure shows a toast, success turns off
 * crash collection and shows the id.
 */
public final class InstanceIdSuccessListener implements SuccessListener, FailureListener {
    public final AboutActivity activity;

    public InstanceIdSuccessListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i2 = AboutActivity.zero;
        Toast.makeText(this.activity.getApplicationContext(), R.string.c4, 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        int i2 = AboutActivity.zero;
        AboutActivity aboutActivity = this.activity;
        aboutActivity.getClass();
        FirebaseAnalytics.getInstance(aboutActivity).a.zzj();
        FirebaseAnalytics.getInstance(aboutActivity).a.zza(Boolean.FALSE);
        // Touches the collector class so it is initialized before use.
        CrashLog crashLog = CrashCollector.LOG;
        ((CrashCollector) AppRegistry.getInstance().get(CrashCollector.class)).setCollectionEnabled(false);
        CrashReporter.getInstance().setEnabled(false);
        JsonDocument document = new JsonDocument();
        JsonValue nullValue = NullValue.INSTANCE;
        // A null id is stored as JSON null, not a string; the project id below is handled the same
        // way.
        JsonValue instanceIdValue = str == null ? nullValue : new StringValue(str);
        ValueMap entries = document.entries;
        entries.put("APP_INSTANCE_ID", instanceIdValue);
        AppRegistry registry = AppRegistry.getInstance();
        // Fails if the registry was deleted, before its options are read.
        registry.checkNotDeleted();
        String str2 = registry.options.projectId;
        entries.put("firebaseProjectId", str2 != null ? new StringValue(str2) : nullValue);
        TypedValue typedValue = new TypedValue();
        aboutActivity.getTheme().resolveAttribute(R.attr.ae, typedValue, true);
        int i3 = typedValue.resourceId;
        View viewInflate = LayoutInflater.from(aboutActivity).inflate(R.layout.dg, (ViewGroup) null);
        ((TextView) viewInflate.findViewById(R.id.dc)).setText(aboutActivity.getString(R.string.h8, "support@mail.example") + "\n\n" + document);
        TextView textView = (TextView) viewInflate.findViewById(R.id.rk);
        textView.setText(R.string.ek);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.cd);
        textView2.setText(R.string.by);
        BaseDialog baseDialog = new BaseDialog(aboutActivity, i3);
        baseDialog.setCancelable(true);
        baseDialog.setCanceledOnTouchOutside(true);
        ActionDialogHost actionDialogHost = baseDialog.dialogHost;
        actionDialogHost.customView = viewInflate;
        actionDialogHost.customViewLayout = 0;
        actionDialogHost.customViewSpacing = false;
        baseDialog.show();
        // Action 1 only dismisses, with no analytics event.
        textView.setOnClickListener(new DialogDismissListener(baseDialog, 1));
        // This button gets the same document that is shown in the text.
        textView2.setOnClickListener(new DialogClickListener(aboutActivity, baseDialog, document, 1));
    }
}

/*
 * Handles two actions of a Wi-Fi result: copy the network password, or copy it and open the system
 * Wi-Fi settings. The password comes from the owner's WifiItem data.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.AppUtils;

import kotlin.Unit;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class WifiActionListener implements View.OnClickListener {
    public final int type;
    /**
     * Supplies the data and context; its data must be set before a click arrives.
     */
    public final WifiResultView owner;

    public WifiActionListener(WifiResultView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        WifiResultView wifiResultView = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(wifiResultView, "this$0");
                String password = wifiResultView.data.info.getPassword();
                Context context = wifiResultView.context;
                Unit result;
                // Only a null password counts as missing, so an empty string is still copied.
                // Example: a null password leaves result null, and the toast with R.string.c3 is
                // shown instead.
                if (password == null) {
                    result = null;
                } else {
                    AppUtils.copyToClipboard(context, password);
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    Toast.makeText(context.getApplicationContext(), R.string.c3, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(wifiResultView, "this$0");
                String passwordToCopy = wifiResultView.data.info.getPassword();
                Context settingsContext = wifiResultView.context;
                if (passwordToCopy != null) {
                    // Passes false as the third argument and then shows its own toast with
                    // R.string.j4.
                    AppUtils.copyToClipboardWithToast(settingsContext, passwordToCopy, false);
                    Toast.makeText(settingsContext.getApplicationContext(), R.string.j4, Toast.LENGTH_SHORT).show();
                }
                // Runs with or without a password, so a network with no password still opens the
                // settings screen.
                settingsContext.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
        }
    }
}

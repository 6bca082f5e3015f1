package app.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.helpers.AppUtils;
import app.barcode.items.WifiItem;

import com.lorlavik.smart.qrcode.R;

import app.callbacks.h_2;

import pd.w_2;

import qd.f_2;

/**
 * Shows a scanned Wi-Fi network. The fields are set from outside, and reset must run before
 * getName, which needs wifiPasswordView.
 */
public final class WifiResultView extends AppUtils {
    public Context context;
    public WifiItem data;
    public View container;
    public View root;
    public TextView wifiPasswordView;

    @Override
    public final String getName() {
        Context context = this.context;
        String string = context.getString(R.string.e0);
        WifiItem wifiItem = this.data;
        // The first line comes from h_2.u with R.string.e0 and the SSID; the type from info.d
        // follows on its own line.
        String text = h_2.u(string, wifiItem.info.c) + "\n" + context.getString(R.string.e2) + wifiItem.info.d;
        TextView passwordView = this.wifiPasswordView;
        if (passwordView == null) {
            f_2.F("wifiPassword");
            throw null;
        }
        // The password is added only while its view is VISIBLE (0), so the summary follows what
        // reset showed.
        if (passwordView.getVisibility() != 0) {
            return text;
        }
        return text + "\n" + context.getString(R.string.e1) + wifiItem.info.e;
    }

    @Override
    public final void reset() {
        // A ViewStub replaces itself when inflated, so reset runs once per container.
        View stubView = this.container.findViewById(R.id.oc);
        f_2.i(stubView, "findViewById(...)");
        View inflated = ((ViewStub) stubView).inflate();
        f_2.i(inflated, "inflate(...)");
        this.root = inflated;
        View ssidFound = inflated.findViewById(R.id.od);
        f_2.i(ssidFound, "findViewById(...)");
        TextView ssidView = (TextView) ssidFound;
        WifiItem wifiItem = this.data;
        ssidView.setText(wifiItem.info.c);
        View typeRoot = this.root;
        if (typeRoot == null) {
            f_2.F("mRoot");
            throw null;
        }
        View typeFound = typeRoot.findViewById(R.id.oe);
        f_2.i(typeFound, "findViewById(...)");
        TextView typeView = (TextView) typeFound;
        w_2 wifiData = wifiItem.info;
        typeView.setText(wifiData.d);
        View passwordRoot = this.root;
        if (passwordRoot == null) {
            f_2.F("mRoot");
            throw null;
        }
        View passwordFound = passwordRoot.findViewById(R.id.of);
        f_2.i(passwordFound, "findViewById(...)");
        this.wifiPasswordView = (TextView) passwordFound;
        View passwordLabelRoot = this.root;
        if (passwordLabelRoot == null) {
            f_2.F("mRoot");
            throw null;
        }
        View passwordLabelFound = passwordLabelRoot.findViewById(R.id.j6);
        f_2.i(passwordLabelFound, "findViewById(...)");
        TextView passwordLabel = (TextView) passwordLabelFound;
        String password = wifiData.e;
        // The password row is shown only when the network has one
        if (password == null || password.length() == 0) {
            TextView hiddenPasswordView = this.wifiPasswordView;
            if (hiddenPasswordView == null) {
                f_2.F("wifiPassword");
                throw null;
            }
            hiddenPasswordView.setVisibility(8);
            passwordLabel.setVisibility(8);
        } else {
            TextView shownPasswordView = this.wifiPasswordView;
            if (shownPasswordView == null) {
                f_2.F("wifiPassword");
                throw null;
            }
            // Both branches set visibility explicitly, so the layout's default for the password
            // row does not matter.
            shownPasswordView.setVisibility(0);
            passwordLabel.setVisibility(0);
            TextView passwordTextView = this.wifiPasswordView;
            if (passwordTextView == null) {
                f_2.F("wifiPassword");
                throw null;
            }
            passwordTextView.setText(password);
        }
        View copyRoot = this.root;
        if (copyRoot == null) {
            f_2.F("mRoot");
            throw null;
        }
        copyRoot.findViewById(R.id.dh).setOnClickListener(new WifiActionListener(this, 0));
        View connectRoot = this.root;
        if (connectRoot != null) {
            connectRoot.findViewById(R.id.d4).setOnClickListener(new WifiActionListener(this, 1));
        } else {
            f_2.F("mRoot");
            throw null;
        }
    }
}

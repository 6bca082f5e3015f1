/*
 * Shows a parsed Wi-Fi result: reset inflates the layout into the container, fills the SSID and
 * encryption rows, and shows the password row only when there is a password. getName builds a text
 * summary and reads the password view's visibility to decide whether the password goes in, so
 * reset must run first. Both buttons get WifiActionListener instances bound to this view. The
 * context, data and container fields are public and not set in this class, so they must be
 * assigned before either method runs.
 */
package app.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import core.ContentPresenter;
import app.barcode.items.WifiItem;

import com.lorlavik.smart.qrcode.R;

import com.google.zxing.client.result.WifiParsedResult;

import kotlin.jvm.internal.Intrinsics;

public final class WifiResultView extends ContentPresenter {
    /**
     * Used for string resources in getName and by WifiActionListener for the clipboard, toasts and
     * starting the settings screen.
     */
    public Context context;
    public WifiItem data;
    public View container;
    /**
     * Null until reset; every later lookup in reset goes through it.
     */
    public View root;
    /**
     * Set by reset; getName throws an uninitialized-property exception while it is still null.
     */
    public TextView wifiPasswordView;

    @Override
    public final String getName() {
        Context context = this.context;
        String string = context.getString(R.string.e0);
        WifiItem wifiItem = this.data;
        // The first line is R.string.e0 and the SSID; the encryption type
        // follows on its own line.
        String text = string + wifiItem.info.getSsid() + "\n" + context.getString(R.string.e2) + wifiItem.info.getNetworkEncryption();
        TextView passwordView = this.wifiPasswordView;
        if (passwordView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiPassword");
            throw null;
        }
        // The password is added only while its view is VISIBLE, so the summary follows what
        // reset showed.
        if (passwordView.getVisibility() != View.VISIBLE) {
            return text;
        }
        // Example: with the password row visible, the summary has three lines: SSID, encryption,
        // then R.string.e1 followed by the password.
        return text + "\n" + context.getString(R.string.e1) + wifiItem.info.getPassword();
    }

    /**
     * Inflates the stub and wires the rows; a ViewStub can be inflated only once, so this expects
     * a container whose stub has not been inflated yet.
     */
    @Override
    public final void reset() {
        View stubView = this.container.findViewById(R.id.oc);
        Intrinsics.checkNotNullExpressionValue(stubView, "findViewById(...)");
        View inflated = ((ViewStub) stubView).inflate();
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.root = inflated;
        View ssidFound = inflated.findViewById(R.id.od);
        Intrinsics.checkNotNullExpressionValue(ssidFound, "findViewById(...)");
        TextView ssidView = (TextView) ssidFound;
        WifiItem wifiItem = this.data;
        // The SSID and encryption rows are filled without an emptiness check, unlike the password
        // row below.
        ssidView.setText(wifiItem.info.getSsid());
        View typeRoot = this.root;
        if (typeRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        View typeFound = typeRoot.findViewById(R.id.oe);
        Intrinsics.checkNotNullExpressionValue(typeFound, "findViewById(...)");
        TextView typeView = (TextView) typeFound;
        WifiParsedResult wifiData = wifiItem.info;
        typeView.setText(wifiData.getNetworkEncryption());
        View passwordRoot = this.root;
        if (passwordRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        View passwordFound = passwordRoot.findViewById(R.id.of);
        Intrinsics.checkNotNullExpressionValue(passwordFound, "findViewById(...)");
        // Kept in a field, not a local, because getName reads its visibility later.
        this.wifiPasswordView = (TextView) passwordFound;
        View passwordLabelRoot = this.root;
        if (passwordLabelRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        View passwordLabelFound = passwordLabelRoot.findViewById(R.id.j6);
        Intrinsics.checkNotNullExpressionValue(passwordLabelFound, "findViewById(...)");
        TextView passwordLabel = (TextView) passwordLabelFound;
        String password = wifiData.getPassword();
        // The password row is shown only when the network has one
        if (password == null || password.length() == 0) {
            TextView hiddenPasswordView = this.wifiPasswordView;
            if (hiddenPasswordView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiPassword");
                throw null;
            }
            hiddenPasswordView.setVisibility(View.GONE);
            passwordLabel.setVisibility(View.GONE);
        } else {
            TextView shownPasswordView = this.wifiPasswordView;
            if (shownPasswordView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiPassword");
                throw null;
            }
            // Both are set VISIBLE explicitly, so the row's state follows only this result and not
            // the layout's defaults.
            shownPasswordView.setVisibility(View.VISIBLE);
            passwordLabel.setVisibility(View.VISIBLE);
            TextView passwordTextView = this.wifiPasswordView;
            if (passwordTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiPassword");
                throw null;
            }
            passwordTextView.setText(password);
        }
        View copyRoot = this.root;
        if (copyRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        // The first button copies the password; the second copies it and opens the Wi-Fi settings,
        // both through WifiActionListener.
        copyRoot.findViewById(R.id.dh).setOnClickListener(new WifiActionListener(this, 0));
        View connectRoot = this.root;
        if (connectRoot != null) {
            connectRoot.findViewById(R.id.d4).setOnClickListener(new WifiActionListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
    }
}

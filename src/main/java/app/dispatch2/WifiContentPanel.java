/*
 * Builds a Wi-Fi QR payload from an SSID field, an encryption spinner and a password field.
 * bindViews must run before buildContent, because it assigns the views that buildContent reads. It
 * binds the panel with ButterKnife, inflates the Wi-Fi stub, and stores the SSID, password and
 * container views. It also attaches a spinner listener created with this panel and code 2. A
 * missing SSID gives a toast and a null result instead of a payload.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorlavik.smart.qrcode.R;

import listeners.SpinnerItemSelectedListener;

public final class WifiContentPanel implements ContentBuilder {
   public final Context context;

   public Spinner encryptionSpinner;

   public TextView passwordView;

   public View passwordContainer;

   public final View rootView;

   public TextView ssidView;

   public WifiContentPanel(Context context, View rootView) {
      super();
      this.context = context;
      this.rootView = rootView;
   }

   @Override
   public final void bindViews() {
      View rootView = this.rootView;
      // ButterKnife binds against the root before the stub is inflated. The fields used below are
      // then set by explicit findViewById calls after inflation.
      ButterKnife.bind(this, rootView);
      View stub = rootView.findViewById(R.id.oc);
      ((ViewStub) stub).inflate();
      View ssid = rootView.findViewById(R.id.od);
      this.ssidView = (TextView) ssid;
      View password = rootView.findViewById(R.id.of);
      this.passwordView = (TextView) password;
      View container = rootView.findViewById(R.id.j6);
      this.passwordContainer = container;
      View ssidView = this.ssidView;
      // The SSID field gets a DispatchRunnable with code 9, which runs after the view is attached.
      ssidView.post(new DispatchRunnable(this, 9));
      View spinner = rootView.findViewById(R.id.ik);
      (this.encryptionSpinner = (Spinner) spinner).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 2));
   }

   /** Builds a "WIFI:S:...;T:...;P:...;;" payload, or shows a toast and returns null without an SSID. */
   @Override
   public final String buildContent() {
      // The SSID check gates everything, so no partial payload is ever returned.
      CharSequence ssid = this.ssidView.getText();
      if (ssid != null && ssid.length() != 0) {
         StringBuilder builder = new StringBuilder("WIFI:S:");
         builder.append(this.ssidView.getText());
         builder.append(';');
         // The spinner item text is used as the T value as it stands. Selecting None leaves out
         // the T field entirely.
         String encryption = this.encryptionSpinner.getSelectedItem().toString();
         if (!"None".equals(encryption)) {
            builder.append("T:");
            builder.append(encryption);
            builder.append(";");
         }

         // A hidden password field is ignored even if it still holds text, and
         // an empty one adds no P: field.
         if (this.passwordView.getVisibility() == View.VISIBLE) {
            CharSequence password = this.passwordView.getText();
            if (password != null && password.length() != 0) {
               builder.append("P:");
               builder.append(this.passwordView.getText());
               builder.append(";");
            }
         }

         // The extra semicolon closes the payload. For example, SSID Home, WPA and password pw
         // give WIFI:S:Home;T:WPA;P:pw;;, while None with a hidden password gives WIFI:S:Home;;.
         return builder.append(";").toString();
      }

      // Toast cw is distinct from the cv toast the text panels use.
      Toast.makeText(this.context, R.string.cw, Toast.LENGTH_LONG).show();
      return null;
   }
}

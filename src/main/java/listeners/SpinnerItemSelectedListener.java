/*
 * Reacts to spinner selections according to kind. Only kind 2 does anything: it shows or hides a
 * Wi-Fi panel's password field by the chosen item's text. Every other kind ignores the selection.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import app.dispatch2.WifiContentPanel;

/**
 * Item listener of a spinner, chosen by kind. Kind 2: the Wi-Fi encryption spinner; "None" hides
 * the password field, any other type shows it.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Object the listener acts on; for kind 2 it is cast to WifiContentPanel, so it must be one
     * then.
     */
    public final Object target;
    public final int kind;

    public SpinnerItemSelectedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 2: {
                WifiContentPanel panel = (WifiContentPanel) this.target;
                // String.valueOf turns a null item into "null" rather than failing, so only an
                // item whose text is exactly "None" hides the field. GONE, unlike INVISIBLE, also
                // frees its layout space.
                int visibility = "None".equals(String.valueOf(parent.getItemAtPosition(position))) ? View.GONE : View.VISIBLE;
                panel.passwordContainer.setVisibility(visibility);
                panel.passwordView.setVisibility(visibility);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

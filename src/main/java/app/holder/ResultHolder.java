/*
 * Holds one ad-dismiss callback in a final field typed as AdDismissListener.
 */
package app.holder;

import app.ads.AdDismissCallback;
import app.ads3.AdDismissListener;

public final class ResultHolder {

    public final AdDismissListener delegate;

    public ResultHolder(AdDismissCallback delegate) {
        this.delegate = delegate;
    }
}

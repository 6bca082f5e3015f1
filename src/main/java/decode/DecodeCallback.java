/*
 * An abstract scan-outcome callback with two no-op hooks that subclasses override as needed.
 */
package decode;

/**
 * Told how a scan went: onNoResult for a code that holds no text, onComplete once an image scan is
 * over. Both do nothing unless overridden.
 */
public abstract class DecodeCallback {

    public void onNoResult() {
    }

    public void onComplete() {
    }
}

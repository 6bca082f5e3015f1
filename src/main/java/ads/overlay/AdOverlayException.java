/*
 * A checked exception carrying a message and, optionally, a cause.
 */
package ads.overlay;

public final class AdOverlayException extends Exception {
    public AdOverlayException(String message) {
        super(message);
    }

    public AdOverlayException(String message, Throwable cause) {
        super(message, cause);
    }
}

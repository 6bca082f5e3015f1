/*
 * Holds a single int that is set once at construction.
 */
package callbacks;

/**
 * Handed to the quit dialog by the home screen; the dialog only checks that it is there.
 */
public final class QuitCallback {
    public final int kind;

    public QuitCallback(int kind) {
        this.kind = kind;
    }
}

/*
 * Neither method takes arguments, so an implementation must read whatever billing state it needs
 * itself when called.
 */
package app.billing;

/**
 * Billing-state observer registered through IABService.addObserver. ListenerNotifier calls
 * runPrimary (kind 0) or runSecondary (kind 1) on the main thread when the cached purchases or
 * the product-details support change.
 */
public interface AppStateListener {
    void runPrimary();

    void runSecondary();
}

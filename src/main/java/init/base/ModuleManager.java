/*
 * Defines an abstract base carrying one shared network-availability flag.
 */
package init.base;

/**
 * Base of the ad managers: whether the network is there for their loads. A manager's init does
 * nothing while it is not.
 */
public abstract class ModuleManager {
    /**
     * The field is volatile, so a write on one thread is seen by readers on others.
     */
    public volatile boolean isNetworkAvailable = true;
}

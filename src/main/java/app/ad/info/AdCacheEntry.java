/*
 * Abstract cached ad entry: a public timestamp plus expiry and release defined by subclasses.
 */
package app.ad.info;

public abstract class AdCacheEntry {
    public long timestamp;

    public abstract void release();

    public abstract boolean isExpired();
}

/*
 * Wraps a single ActiveIABStrategy reference in an immutable holder.
 */
package iab;

import com.dalmelin.iab.strategy.ActiveIABStrategy;

/**
 * One billing strategy registered for the sync adapter of the ":active" process.
 */
public final class IabStrategyEntry {
    public final ActiveIABStrategy strategy;

    public IabStrategyEntry(ActiveIABStrategy strategy) {
        this.strategy = strategy;
    }
}

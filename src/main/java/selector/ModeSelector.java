/*
 * Cannot be instantiated from outside, since its only constructor is private.
 */
package selector;

/**
 * Picks InitManager's native-ad mode (3) by constructor type.
 */
public final class ModeSelector {
    private ModeSelector() {
    }
}

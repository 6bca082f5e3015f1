/*
 * Stores a select listener's target form and kind and keeps them for its handling.
 */
package handlers;

import selection.OnSelectListener;

/**
 * Select listener of a create form's SelectViewGroup. kind picks the hints ClickDispatcher sets
 * (22 Facebook, 23 Instagram, 24 Twitter, other YouTube); target is the form.
 */
public final class MultiHandler implements OnSelectListener {
    public final Object target;
    public final int kind;

    public MultiHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}

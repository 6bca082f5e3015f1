/*
 * Runnable that makes the owning InputContentPanel's contentView request focus when run. Both mode
 * branches do the same thing, so the mode value never changes the outcome; a null owner fails the
 * not-null check when it runs.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerFocusRequester implements Runnable {
    public final int mode;
    public final InputContentPanel owner;

    public OwnerFocusRequester(InputContentPanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Object target;
        switch (mode) {
            case 0:
                target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ((InputContentPanel) target).contentView.requestFocus();
                return;
            default:
                target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ((InputContentPanel) target).contentView.requestFocus();
                return;
        }
    }
}

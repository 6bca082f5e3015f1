/*
 * Runnable that makes the owning MessageLinkBuilder's primaryView request focus when run.
 * MessageLinkBuilder posts mode 0 from bindViews and mode 1 after the empty-number toast, but both
 * branches do the same thing, so the mode never changes the outcome.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFocusRequester implements Runnable {
    public final int mode;
    public final MessageLinkBuilder owner;

    public MessageFocusRequester(MessageLinkBuilder owner, int mode) {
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
                ((MessageLinkBuilder) target).primaryView.requestFocus();
                return;
            default:
                target = owner;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ((MessageLinkBuilder) target).primaryView.requestFocus();
                return;
        }
    }
}

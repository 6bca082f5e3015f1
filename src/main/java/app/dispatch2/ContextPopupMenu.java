/*
 * An InputContentPanel of kind 0 that, after the base views are bound, queues DispatchRunnable
 * index 0 on the content edit text.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ContextPopupMenu extends InputContentPanel {

    public ContextPopupMenu(Context mContext, View header) {
        super(mContext, header, 0);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        getContentEditText().post(new DispatchRunnable(this, 0));
    }
}

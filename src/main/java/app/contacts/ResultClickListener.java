/*
 * Handles a tap for an EventResultView in one of two modes fixed at construction: mode 0 copies
 * the owner's getName text to the clipboard, and any other mode starts the activity for the
 * owner's insert intent.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.AppUtils;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class ResultClickListener implements View.OnClickListener {
    public final int mode;
    public final EventResultView owner;

    public ResultClickListener(EventResultView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EventResultView owner = this.owner;
        // Only 0 is tested, so every other mode value falls through to the insert branch.
        switch (mode) {

            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String name = owner.getName();
                AppUtils.copyToClipboard(owner.context, name);
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.context;

                try {
                    Intent intent = owner.createInsertIntent();
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.c4, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}

/*
 * Long-press handler shared by two screens: kind 0 casts target to Setting for its data-collection
 * action, and any other kind casts it to Scanner for the title action.
 */
package app.setting;

import android.view.View;

import butterknife.Unbinder;

import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.scan.Scanner;

import app.barcode.ResourceDrawableFragment;

public final class SettingLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Unbinder unbinder;
    public final ResourceDrawableFragment target;

    public SettingLongClickListener(Unbinder unbinder, ResourceDrawableFragment target, int i) {
        this.kind = i;
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        ResourceDrawableFragment target = this.target;
        switch (kind) {
            case 0:
                ((Setting) target).dataCollectOnLongClicked();
                // Returning true marks the long click as consumed, so Android does not also
                // deliver a normal click for this press.
                return true;
            default:
                ((Scanner) target).onTitleLongClicked();
                return true;
        }
    }
}

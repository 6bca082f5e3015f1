package ui.tabs;

import android.widget.CompoundButton;

import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.home.HomeActivity;


import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object owner;

    public TabSelectListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onPageSelected(int i) {
        // Kind 0 casts owner to History, any other kind to HomeActivity; i must be a valid index
        // into that owner's fragments.
        switch (this.kind) {
            case 0:
                History history = (History) this.owner;
                // Select mode ends and the checkbox is cleared before the page changes, so a
                // selection does not carry over.
                history.exitSelectMode();
                CompoundButton compoundButton = history.mSelectCheckBox;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectCheckBox");
                    // A null checkbox ends the call here, before currentFragment changes.
                    throw null;
                }
                compoundButton.setChecked(false);
                history.currentFragment = history.fragments[i];
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                homeActivity.mCurFragment = homeActivity.fragments[i];
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
    }
}

/*
 * Page-change listener that stores the selected page's fragment as the owner's current fragment.
 * For History it first leaves select mode and unchecks the select checkbox. Scroll callbacks do
 * nothing.
 */
package ui.tabs;

import android.widget.CompoundButton;

import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.home.HomeActivity;


import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object owner;

    public TabSelectListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        // Kind 0 casts owner to History, any other kind to HomeActivity; position must be a valid index
        // into that owner's fragments.
        switch (this.kind) {
            case 0:
                History history = (History) this.owner;
                // Select mode is left on every page change, before the checkbox is cleared.
                history.exitSelectMode();
                CompoundButton compoundButton = history.mSelectCheckBox;
                // A null lateinit checkbox throws UninitializedPropertyAccessException, so the
                // throw null after it never runs.
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectCheckBox");
                    throw null;
                }
                compoundButton.setChecked(false);
                history.currentFragment = history.fragments[position];
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                // HomeActivity only tracks the current fragment; nothing else is reset.
                homeActivity.mCurFragment = homeActivity.fragments[position];
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}

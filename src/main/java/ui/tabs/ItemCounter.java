/*
 * Pager adapter that serves fragments from an owner's fragments array. Kind 0 treats the owner as
 * History, and any other kind as HomeActivity. Count and items come straight from that array, so
 * it must be filled before the pager asks.
 */
package ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.home.HomeActivity;

public final class ItemCounter extends FragmentPagerAdapter {
    public final int kind;
    public final Object owner;

    public ItemCounter(Object owner, FragmentManager manager, int kind) {
        super(manager);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return ((History) this.owner).fragments.length;
            default:
                return ((HomeActivity) this.owner).fragments.length;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.kind) {
            case 0:
                // FragmentPagerAdapter calls getItem only for positions with no fragment already
                // attached, so later changes to the array may not show.
                return ((History) this.owner).fragments[position];
            default:
                return ((HomeActivity) this.owner).fragments[position];
        }
    }
}

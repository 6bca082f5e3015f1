package ui.tabs;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.r0_2;

import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.home.HomeActivity;

public final class ItemCounter extends r0_2 {
    public final int kind;
    public final Object owner;

    public ItemCounter(Object obj, l0_2 manager, int i) {
        super(manager);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final int c() {
        // Kind 0 treats owner as a History and any other kind as a HomeActivity; the count is that
        // owner's fragments length.
        switch (this.kind) {
            case 0:
                return ((History) this.owner).fragments.length;
            default:
                return ((HomeActivity) this.owner).fragments.length;
        }
    }
}

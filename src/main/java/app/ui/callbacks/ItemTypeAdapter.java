package app.ui.callbacks;

import java.util.List;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ItemTypeAdapter extends GridLayoutManager.SpanSizeLookup {
    public final List items;

    public ItemTypeAdapter(List items) {
        this.items = items;
    }

    /** Returns 3 for the first and the last position, 1 for every other one. */
    @Override
    public final int getSpanSize(int position) {
        // A one-item list returns 3 at position 0, since it is both first and last.
        if (position != 0) {
            List list = this.items;
            if (position != list.size() - 1) {
                return 1;
            }
        }
        return 3;
    }
}

/*
 * The owner fills the public fields directly: items must be set before the list is shown, since
 * getItemCount reads it without a null check, and selectMode and both callbacks are read again at
 * each tap rather than captured at bind. In select mode a tap flips the item's selected flag in
 * place and updates the check box without rebinding, so the flags in items are the selection the
 * owner reads back.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryItem;

import com.lorlavik.smart.qrcode.R;

import java.util.ArrayList;

/**
 * The rows of one history page: type icon, type name, title and time. In select mode each row
 * shows a check box and a tap toggles the row's selected flag; otherwise a tap and a long press go
 * to the two callbacks with the row's position.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    /**
     * Taps in select mode change the selected flags of the objects held in this list.
     */
    public ArrayList<HistoryItem> items;
    public boolean selectMode;
    public Consumer<Integer> listClickCallback;
    public Consumer<Integer> listLongClickCallback;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HistoryItem item = items.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.typeName.setText(item.typeName);
        holder.title.setText(item.title);
        holder.time.setText(item.time);
        // GONE rather than INVISIBLE, so outside select mode the check box takes no space in the
        // row.
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(item.selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position goes stale after inserts
            // or removals; NO_POSITION means the row is no longer tied to an item, so the tap is
            // ignored.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            if (selectMode) {
                HistoryItem row = items.get(at);
                row.selected = !row.selected;
                holder.check.setChecked(row.selected);
            } else if (listClickCallback != null) {
                listClickCallback.accept(at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            // Returning false leaves the long press unconsumed, which happens in select mode, for
            // a detached row, or with no callback set.
            if (at == RecyclerView.NO_POSITION || selectMode || listLongClickCallback == null) {
                return false;
            }
            listLongClickCallback.accept(at);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView typeName;
        final TextView title;
        final TextView time;
        final CheckBox check;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.history_item_icon);
            typeName = view.findViewById(R.id.history_item_type);
            title = view.findViewById(R.id.history_item_title);
            time = view.findViewById(R.id.history_item_time);
            check = view.findViewById(R.id.history_item_check);
        }
    }
}

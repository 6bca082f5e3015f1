/*
 * Builds the creator grid: a three-column GridLayoutManager, one TextView tile per entry in TYPES,
 * and a click that routes by type. TYPES is the single ordered source for positions, titles and
 * click targets, so reordering or adding a type changes all three together. attach must be called
 * to install both the layout manager and this adapter on the RecyclerView.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ItemTypeAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.creator.OtherBarcodeActivity;
import com.lorlavik.smart.qrcode.R;

import java.util.Arrays;
import java.util.List;

/**
 * The Creator tab's list: plain text first (full width), then one tile per form of
 * /creator/generator (its create_type), then the other barcode formats (full width).
 */
public final class CreatorPresenter extends RecyclerView.Adapter<CreatorPresenter.Holder> {
    /** create_type of each tile; OTHER_BARCODES opens the list of the other formats. */
    public static final int OTHER_BARCODES = -1;
    /**
     * Order is display order: position n shows TYPES.get(n). Arrays.asList gives a fixed-size
     * list, so entries are changed here, not at run time. Type 6 has no case in titleOf, so its
     * tile shows R.string.create_content.
     */
    public static final List<Integer> TYPES = Arrays.asList(6, 0, 1, 3, 2, 4, 7, 8, 5, 10, 16, 11, 12, 9, OTHER_BARCODES);

    public final Creator creator;

    public CreatorPresenter(Creator creator) {
        this.creator = creator;
    }

    public final void attach(RecyclerView recyclerView) {
        // Three columns. ItemTypeAdapter gets the same TYPES list, so the span it gives for a
        // position matches the tile this adapter binds there.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        layoutManager.setSpanSizeLookup(new ItemTypeAdapter(TYPES));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    /**
     * Maps a create type to its tile label; any type without its own case, such as 6, falls to
     * R.string.create_content.
     */
    public static int titleOf(int type) {
        switch (type) {
            case 0: return R.string.create_app;
            case 1: return R.string.create_text;
            case 2: return R.string.create_contact;
            case 3: return R.string.create_wifi;
            case 4: return R.string.create_book;
            case 5: return R.string.create_event;
            case 7: return R.string.create_sms;
            case 8: return R.string.create_url;
            case 9: return R.string.create_weibo;
            case 10: return R.string.create_tel;
            case 11: return R.string.create_instagram;
            case 12: return R.string.create_twitter;
            case 16: return R.string.create_facebook;
            case OTHER_BARCODES: return R.string.create_other_barcodes;
            default: return R.string.create_content;
        }
    }

    /**
     * OTHER_BARCODES starts OtherBarcodeActivity directly. Every other type goes through ARouter
     * to /creator/generator with create_type set; for example, type 3 opens it with create_type 3.
     */
    public final void open(Context context, int type) {
        if (type == OTHER_BARCODES) {
            context.startActivity(new Intent(context, OtherBarcodeActivity.class));
        } else {
            ARouter.getInstance().build("/creator/generator").withInt("create_type", type).navigation(context);
        }
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each tile is a TextView built in code: full width of its span, a fixed height and equal
        // margins on all sides, all taken from dimens, with centered text.
        Context context = parent.getContext();
        TextView tile = new TextView(context);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.creator_tile_margin);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.creator_tile_height));
        params.setMargins(margin, margin, margin, margin);
        tile.setLayoutParams(params);
        tile.setGravity(Gravity.CENTER);
        tile.setBackgroundResource(R.drawable.creator_tile);
        tile.setTextColor(context.getColor(R.color.creator_tile_text));
        return new Holder(tile);
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        // type is read per bind and captured by the click lambda, so a recycled tile's new
        // listener replaces the old one and opens the type it now shows.
        final int type = TYPES.get(position);
        TextView tile = (TextView) holder.itemView;
        tile.setText(titleOf(type));
        tile.setOnClickListener(v -> open(v.getContext(), type));
    }

    @Override
    public final int getItemCount() {
        return TYPES.size();
    }

    /**
     * Holds only the tile view; onBindViewHolder casts holder.itemView back to a TextView instead
     * of caching fields.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

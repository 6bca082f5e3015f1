/*
 * The constructor fills formats once, in BarcodeFormat declaration order with QR_CODE skipped.
 * Rows are plain TextViews built in code rather than inflated. Each bind sets the text, the start
 * icon and a click listener that passes the row's format to itemClickListener; the listener is
 * read at tap time, so it may be set after binding.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeFormat;

import com.lorlavik.smart.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The formats other than QR, each with its icon and name; a tap hands the format to
 * itemClickListener.
 */
public final class OtherBarcodeAdapter extends RecyclerView.Adapter<OtherBarcodeAdapter.Holder> {
    public final List<BarcodeFormat> formats = new ArrayList<>();
    /**
     * Raw Function1 called with one BarcodeFormat; its return value is ignored, and while it is
     * null taps do nothing.
     */
    public Function1 itemClickListener;

    public OtherBarcodeAdapter(Context context) {
        for (BarcodeFormat format : BarcodeFormat.values()) {
            if (format != BarcodeFormat.QR_CODE) {
                formats.add(format);
            }
        }
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.creator_tile_margin);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.creator_tile_height)));
        // The one creator_tile_margin size serves both as the side padding and as the gap between
        // icon and text.
        row.setPadding(padding, 0, padding, 0);
        row.setCompoundDrawablePadding(padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return new Holder(row);
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        final BarcodeFormat format = formats.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(format.displayName);
        // The relative form puts the icon at the start edge, which is the right side in
        // right-to-left layouts.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(format.iconRes, 0, 0, 0);
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.invoke(format);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return formats.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

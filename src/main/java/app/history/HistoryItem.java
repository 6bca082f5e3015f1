/*
 * One history row, built by HistoryItemMapper from a BarcodeInfo with selected set to false.
 */
package app.history;

import android.graphics.drawable.Drawable;

import barcodeinfo.BarcodeInfo;

public final class HistoryItem {
    public BarcodeInfo barcode;
    public String title;
    public String typeName;
    public Drawable icon;
    public String time;
    public boolean selected;
}

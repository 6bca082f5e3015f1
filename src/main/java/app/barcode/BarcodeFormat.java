/*
 * Lists the barcode types the app handles, each with a numeric code, an English label, a string
 * resource and an icon resource fixed at construction. The 1D entries come before the 2D ones.
 */
package app.barcode;

import com.lorlavik.smart.qrcode.R;

public enum BarcodeFormat {

    // 1D
    EAN_8(6, "EAN 8", R.string.jr, R.drawable.ft),
    EAN_13(5, "EAN 13", R.string.hb, R.drawable.ft),
    CODE_39(1, "Code 39", R.string.k9, R.drawable.ft),
    CODE_93(2, "Code 93", R.string.k9, R.drawable.ft),
    CODE_128(0, "Code 128", R.string.kh, R.drawable.ft),
    CODABAR(3, "Codabar", R.string.h_, R.drawable.ft),
    ITF(7, "ITF", R.string.hc, R.drawable.ft),
    UPC_A(9, "UPC A", R.string.k8, R.drawable.ft),
    UPC_E(10, "UPC E", R.string.jr, R.drawable.ft),

    // 2D
    PDF_417(11, "PDF 417", R.string.j5, R.drawable.nw),
    AZTEC(12, "Aztec", R.string.kh, R.drawable.fs),
    DATA_MATRIX(4, "Data Matrix", R.string.kh, R.drawable.g3),
    QR_CODE(8, "QR Code", R.string.gd, R.drawable.o0);

    /**
     * Codes run from 0 to 12 with each used once, but not in declaration order, so ordinal()
     * cannot stand in for this value.
     */
    public final int formatCode;
    public final String displayName;
    public final int nameRes;
    public final int iconRes;

    BarcodeFormat(int formatCode, String displayName, int nameRes, int iconRes) {
        this.formatCode = formatCode;
        this.displayName = displayName;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}

/*
 * Exercises OtherBarcodeGeneratorActivity, which takes an app.barcode.BarcodeFormat as the
 * serializable "create_enum" extra. For each format the test types an input, clicks create, waits
 * for the helper's bitmap and decodes it with the matching ZXing format. It then checks the
 * decoded text and waits for one created history row saved under the format's formatCode. Other
 * tests cover saving duplicate content once, the tip shown when a format rejects the content,
 * CreateQRCodeHelper falling back to QR, and the checks made before any encoding starts.
 */
package com.lorlavik.qrcode.creator;

import static testsupport.CodeTestSupport.CREATED;
import static testsupport.CodeTestSupport.await;
import static testsupport.CodeTestSupport.decode;
import static testsupport.CodeTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import app.barcode.BarcodeFormat;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.smart.qrcode.R;

import java.util.EnumMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherBarcodeGeneratorActivityTest {

    private OtherBarcodeGeneratorActivity open(BarcodeFormat format) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherBarcodeGeneratorActivity.class)
                .putExtra("create_enum", format);
        OtherBarcodeGeneratorActivity activity = Robolectric.buildActivity(OtherBarcodeGeneratorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills the single content field and clicks create; the idle call afterwards lets the
     * debounced button accept the next click.
     */
    private static void create(OtherBarcodeGeneratorActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.content)).setText(input);
        activity.findViewById(R.id.create_qrcode).performClick();
        // Lets the debounced button take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachFormatMakesADecodableCodeSavedToHistory() throws Exception {
        // Each row holds the app format, the typed input, the ZXing format to decode with, and the
        // text expected back. For EAN-8, EAN-13, UPC-A and UPC-E the input lacks the check digit
        // and the encoder adds it, so "1234567" decodes as "12345670". Code 39 upper-cases the
        // input, so "abc-39" decodes as "ABC-39".
        Object[][] cases = {
                {BarcodeFormat.CODE_128, "Hello-128", com.google.zxing.BarcodeFormat.CODE_128, "Hello-128"},
                {BarcodeFormat.CODE_39, "abc-39", com.google.zxing.BarcodeFormat.CODE_39, "ABC-39"},
                {BarcodeFormat.CODE_93, "CODE93", com.google.zxing.BarcodeFormat.CODE_93, "CODE93"},
                {BarcodeFormat.CODABAR, "123456", com.google.zxing.BarcodeFormat.CODABAR, "123456"},
                {BarcodeFormat.DATA_MATRIX, "matrix text", com.google.zxing.BarcodeFormat.DATA_MATRIX, "matrix text"},
                {BarcodeFormat.EAN_8, "1234567", com.google.zxing.BarcodeFormat.EAN_8, "12345670"},
                {BarcodeFormat.EAN_13, "590123412345", com.google.zxing.BarcodeFormat.EAN_13, "5901234123457"},
                {BarcodeFormat.ITF, "123456", com.google.zxing.BarcodeFormat.ITF, "123456"},
                {BarcodeFormat.UPC_A, "03600029145", com.google.zxing.BarcodeFormat.UPC_A, "036000291452"},
                {BarcodeFormat.UPC_E, "0123456", com.google.zxing.BarcodeFormat.UPC_E, "01234565"},
                {BarcodeFormat.PDF_417, "pdf text", com.google.zxing.BarcodeFormat.PDF_417, "pdf text"},
                {BarcodeFormat.AZTEC, "aztec text", com.google.zxing.BarcodeFormat.AZTEC, "aztec text"},
        };
        for (Object[] c : cases) {
            BarcodeFormat format = (BarcodeFormat) c[0];
            OtherBarcodeGeneratorActivity activity = open(format);
            // The toolbar title is the format's displayName.
            assertEquals(format.displayName, activity.mToolbar.getTitle().toString());
            create(activity, (String) c[1]);
            await(() -> activity.mQRCodeHelper.qrBitmap != null);
            Result result = decode(activity.mQRCodeHelper.qrBitmap, (com.google.zxing.BarcodeFormat) c[2]);
            // The format name is the assertion message, so a failure shows which case went wrong.
            assertEquals(format.name(), c[3], result.getText());
            // The saved content is the input as typed, even where a check digit is added in the
            // image, except for Code 39, which is stored upper-cased.
            String saved = format == BarcodeFormat.CODE_39 ? "ABC-39" : (String) c[1];
            await(() -> rows(activity, CREATED, saved, format.formatCode).size() == 1);
        }
    }

    @Test
    public void sameContentIsSavedOnce() {
        OtherBarcodeGeneratorActivity activity = open(BarcodeFormat.CODE_128);
        create(activity, "once");
        // Also waits until mLastContent holds "once", so the second click has a previous content
        // to compare against.
        await(() -> activity.mQRCodeHelper.qrBitmap != null && "once".equals(activity.mLastContent));
        create(activity, "once");
        await(() -> activity.mQRCodeHelper.qrBitmap != null);
        // The second create with the same content still leaves only one row.
        assertEquals(1, rows(activity, CREATED, "once", BarcodeFormat.CODE_128.formatCode).size());
    }

    @Test
    public void contentTheFormatRefusesShowsTheTip() {
        OtherBarcodeGeneratorActivity activity = open(BarcodeFormat.EAN_13);
        // The tip starts hidden and appears only after a rejected encode.
        assertEquals(View.GONE, activity.mQRCodeEmptyTip.getVisibility());
        // Letters are not valid EAN-13 content, so no bitmap is made; the tip is shown with an
        // icon.
        create(activity, "12ab");
        await(() -> activity.mQRCodeEmptyTip.getVisibility() == View.VISIBLE);
        assertNull(activity.mQRCodeHelper.qrBitmap);
        assertTrue(activity.mTipIcon.getDrawable() != null);
    }

    @Test
    public void withoutAPairARefusedFormatFallsBackToQr() throws Exception {
        OtherBarcodeGeneratorActivity activity = open(BarcodeFormat.PDF_417);
        // The helper is built by hand for EAN-13 while the activity is open on PDF417, so
        // encodeBitmap can be called directly.
        CreateQRCodeHelper helper = new CreateQRCodeHelper(activity, "not digits", activity, BarcodeFormat.EAN_13);
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, 8);
        // Called with a null last argument, encoding non-digit text as EAN-13 returns a QR image
        // of the same text instead of failing.
        Bitmap bitmap = helper.encodeBitmap(com.google.zxing.BarcodeFormat.EAN_13, "not digits", 300, 150, hints, null);
        assertEquals("not digits", decode(bitmap, com.google.zxing.BarcodeFormat.QR_CODE).getText());
    }

    @Test
    public void emptyAndShortInputAreRefusedBeforeEncoding() {
        OtherBarcodeGeneratorActivity activity = open(BarcodeFormat.ITF);
        // Empty input is refused with the content_empty toast.
        create(activity, "");
        assertEquals(activity.getString(R.string.toast_content_empty), ShadowToast.getTextOfLatestToast());
        // Five digits get the too_short toast, while the six-digit ITF case above encodes.
        create(activity, "12345");
        assertEquals(activity.getString(R.string.toast_content_too_short), ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any encoding, so no helper is ever created.
        assertNull(activity.mQRCodeHelper);
    }
}

package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorlavik.qrcode.sql.SQLData;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Waits for the app's coroutines and threads, and reads what they made: codes, rows and started screens. */
public final class CodeTestSupport {

    /** Selects the created history rows of a content and format. */
    public static final String CREATED = "SELECT id FROM history WHERE content = ? AND format = ? AND type = 1";

    private CodeTestSupport() {
    }

    /**
     * Runs the main looper (Dispatchers.Main) ten milliseconds of its clock at a time, so that delayed work such as the
     * camera's frames comes too, until cond holds; encoding and scanning run on real threads.
     */
    public static void await(BooleanSupplier cond) {
        // The 15-second limit is wall-clock time, not looper time, so a condition that never holds
        // fails the test through an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            // Each pass runs the tasks due in the next 10 ms of looper time. A frame posted 100 ms
            // ahead therefore comes after ten passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The real sleep gives the encoding and scanning threads time to finish and post
                // their results back.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever is already due, so callbacks posted in the same pass that met the
        // condition have finished before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started in this test, once one is. */
    public static Intent nextStarted() {
        // The array lets the lambda store the intent it found. The same call both tests for an
        // intent and consumes it, so repeated calls return successive starts.
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Decodes the code in bitmap, padded with a white quiet zone (the screens draw 1D codes without one),
     * as one of the given formats, or as any format when none is given.
     */
    public static Result decode(Bitmap bitmap, BarcodeFormat... formats) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // For example, a 100x50 bitmap becomes 180x130, and its row y lands at offset
        // (y+40)*180+40 of the padded array.
        int margin = 40;
        int pw = w + 2 * margin;
        int[] padded = new int[pw * (h + 2 * margin)];
        Arrays.fill(padded, Color.WHITE);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            System.arraycopy(pixels, y * w, padded, (y + margin) * pw + margin, w);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats, POSSIBLE_FORMATS stays unset and MultiFormatReader tries all of its
        // readers.
        if (formats.length > 0) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(formats));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        RGBLuminanceSource source = new RGBLuminanceSource(pw, h + 2 * margin, padded);
        // When no code is found, ZXing throws its checked NotFoundException, which propagates to
        // the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
    }

    /** The values of the rows that sql selects, row after row. */
    public static List<String> rows(Context context, String sql, Object... args) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even when a read throws.
        try (Cursor cursor = SQLData.getInstance(context).getOpenHelper().getReadableDatabase().query(sql, args)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // All columns of all rows are flattened into one list. With CREATED there is
                    // one column, so there is one id per matching row. A NULL column adds null.
                    values.add(cursor.getString(i));
                }
            }
        }
        return values;
    }
}

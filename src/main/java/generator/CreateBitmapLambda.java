/*
 * Runs as a Kotlin suspend block. invoke builds a fresh instance through create and runs
 * invokeSuspend. invokeSuspend reads the screen width from the helper's activity and maps the
 * helper's barcode type code to a ZXing format. It sizes the output as fractions of that width and
 * adds format-specific encode hints. The raw value and options then go to the helper's
 * encodeBitmap, whose return value becomes the block's result. There is no suspension point, so a
 * run finishes in one call.
 */
package generator;

import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ui.callbacks.ActivityCallbackPair;

/**
 * Suspend block that renders the helper's content as a barcode bitmap sized from the screen width.
 */
public final class CreateBitmapLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreateQRCodeHelper helper;
    public final ActivityCallbackPair options;

    /**
     * Arity 2 matches Function2; the continuation receives the result when the block completes.
     */
    public CreateBitmapLambda(CreateQRCodeHelper helper, ActivityCallbackPair options, Continuation continuation) {
        super(2, continuation);
        this.helper = helper;
        this.options = options;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is dropped, since this block reads only the helper and options.
        return new CreateBitmapLambda(helper, options, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CreateBitmapLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        CreateQRCodeHelper helper = this.helper;
        float screenWidth = helper.activity.getResources().getDisplayMetrics().widthPixels;
        // This 75 percent width is kept for AZTEC, DATA_MATRIX and QR_CODE; for example, a 1080
        // pixel screen gives an 810 by 810 square.
        float width = 0.75F * screenWidth;

        // Selected type index to barcode format; unlisted indexes fall back to QR code
        BarcodeFormat format;
        // Code 8, negative codes and codes above 12 all fall to QR_CODE.
        switch (helper.barcodeEnum.formatCode) {
            case 0:
                format = BarcodeFormat.CODE_128;
                break;
            case 1:
                format = BarcodeFormat.CODE_39;
                break;
            case 2:
                format = BarcodeFormat.CODE_93;
                break;
            case 3:
                format = BarcodeFormat.CODABAR;
                break;
            case 4:
                format = BarcodeFormat.DATA_MATRIX;
                break;
            case 5:
                format = BarcodeFormat.EAN_13;
                break;
            case 6:
                format = BarcodeFormat.EAN_8;
                break;
            case 7:
                format = BarcodeFormat.ITF;
                break;
            case 9:
                format = BarcodeFormat.UPC_A;
                break;
            case 10:
                format = BarcodeFormat.UPC_E;
                break;
            case 11:
                format = BarcodeFormat.PDF_417;
                break;
            case 12:
                format = BarcodeFormat.AZTEC;
                break;
            default:
                format = BarcodeFormat.QR_CODE;
                break;
        }

        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        float height;
        // Each case sets the output box from the screen width; for example, CODE_128 on a 1080
        // pixel screen gives 0.9 × 1080 = 972 wide and 0.3 × 972 = 291.6 high.
        switch (format) {
            case AZTEC:
                // For Aztec, ZXing reads an Integer ERROR_CORRECTION hint as a minimum
                // error-correction percentage.
                hints.put(EncodeHintType.ERROR_CORRECTION, 100);
                height = width;
                break;
            case CODABAR:
                width = screenWidth * 0.8F;
                height = width * 0.4F;
                break;
            case CODE_39:
                width = 1.0F * screenWidth;
                height = 0.15F * width;
                break;
            case CODE_93:
            case EAN_8:
            case EAN_13:
            case ITF:
                width = screenWidth * 0.8F;
                height = width * 0.5F;
                break;
            case CODE_128:
                width = 0.9F * screenWidth;
                height = 0.3F * width;
                break;
            case DATA_MATRIX:
                height = width;
                break;
            case PDF_417:
                width = 0.85F * screenWidth;
                // For PDF417, ZXing reads the Integer as an error-correction level from 0 to 8, so
                // 8 is the highest.
                hints.put(EncodeHintType.ERROR_CORRECTION, 8);
                height = width;
                break;
            case UPC_A:
                width = screenWidth * 0.8F;
                height = width * 0.5F;
                break;
            case UPC_E:
                width = 0.6F * screenWidth;
                height = width * 0.4F;
                break;
            // Only QR_CODE reaches this branch, because the first switch produces no other format.
            default:
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                height = width;
                format = BarcodeFormat.QR_CODE;
                break;
        }
        // Every format except Aztec gets a UTF-8 character set hint.
        if (format != BarcodeFormat.AZTEC) {
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        }
        // All non-QR formats are drawn with a zero margin, while QR keeps ZXing's default quiet
        // zone.
        if (format != BarcodeFormat.QR_CODE) {
            hints.put(EncodeHintType.MARGIN, 0);
        }
        // The casts truncate, so the 291.6 height from the CODE_128 example becomes 291.
        return helper.encodeBitmap(format, helper.rawValue, (int) width, (int) height, hints, options);
    }
}

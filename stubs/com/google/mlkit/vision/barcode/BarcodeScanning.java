// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning, which does not run on a
// JVM): the scanner hands the picture's luma to ZXing (core) on the options' executor and answers
// with every code ZXing finds, in ML Kit's format and value-type constants. Codabar keeps its start
// and stop characters, as ML Kit does.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BarcodeScanning {
    private static final Executor DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    // ML Kit's flag for each entry of ZXING.
    private static final int[] FLAGS = {Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39,
            Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR, Barcode.FORMAT_DATA_MATRIX,
            Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF, Barcode.FORMAT_QR_CODE,
            Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417, Barcode.FORMAT_AZTEC};

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        final Executor executor = options.executor != null ? options.executor : DEFAULT_EXECUTOR;
        final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.RETURN_CODABAR_START_END, Boolean.TRUE);
        if (options.formats != Barcode.FORMAT_ALL_FORMATS) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (int i = 0; i < FLAGS.length; i++) {
                if ((options.formats & FLAGS[i]) != 0) {
                    wanted.add(ZXING[i]);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        return new BarcodeScanner() {
            private boolean closed;

            @Override
            public Task<List<Barcode>> process(InputImage image) {
                TaskCompletionSource<List<Barcode>> task = new TaskCompletionSource<>();
                if (closed) {
                    task.setException(new IllegalStateException("The scanner is closed"));
                    return task.getTask();
                }
                executor.execute(() -> {
                    try {
                        task.setResult(decode(image, hints));
                    } catch (RuntimeException e) {
                        task.setException(e);
                    }
                });
                return task.getTask();
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    private static List<Barcode> decode(InputImage image, Map<DecodeHintType, Object> hints) {
        // The image's rotation degrees are ignored in this stub, whereas ML Kit takes them into
        // account before detecting.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(luminance(image)));
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
        } catch (NotFoundException e) {
            results = new Result[0];
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result result : results) {
            int flag = Barcode.FORMAT_UNKNOWN;
            for (int i = 0; i < ZXING.length; i++) {
                if (ZXING[i] == result.getBarcodeFormat()) {
                    flag = FLAGS[i];
                }
            }
            barcodes.add(new Barcode(result.getText(), flag, valueType(result)));
        }
        return barcodes;
    }

    private static int valueType(Result result) {
        switch (ResultParser.parseResult(result).getType()) {
            case ADDRESSBOOK:
                return Barcode.TYPE_CONTACT_INFO;
            case EMAIL_ADDRESS:
                return Barcode.TYPE_EMAIL;
            case PRODUCT:
                return Barcode.TYPE_PRODUCT;
            case URI:
                return Barcode.TYPE_URL;
            case GEO:
                return Barcode.TYPE_GEO;
            case TEL:
                return Barcode.TYPE_PHONE;
            case SMS:
                return Barcode.TYPE_SMS;
            case CALENDAR:
                return Barcode.TYPE_CALENDAR_EVENT;
            case WIFI:
                return Barcode.TYPE_WIFI;
            case ISBN:
                return Barcode.TYPE_ISBN;
            default:
                return Barcode.TYPE_TEXT;
        }
    }

    private static LuminanceSource luminance(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        switch (image.getFormat()) {
            case InputImage.IMAGE_FORMAT_YUV_420_888: {
                Image.Plane luma = image.getMediaImage().getPlanes()[0];
                int stride = luma.getRowStride();
                return new PlanarYUVLuminanceSource(bytes(luma.getBuffer()), stride, height, 0, 0, width,
                        height, false);
            }
            case InputImage.IMAGE_FORMAT_NV21:
                return new PlanarYUVLuminanceSource(bytes(image.getByteBuffer()), width, height, 0, 0,
                        width, height, false);
            default: {
                Bitmap picture = image.getBitmapInternal();
                int[] pixels = new int[width * height];
                picture.getPixels(pixels, 0, width, 0, 0, width, height);
                return new RGBLuminanceSource(width, height, pixels);
            }
        }
    }

    private static byte[] bytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] data = new byte[copy.remaining()];
        copy.get(data);
        return data;
    }
}

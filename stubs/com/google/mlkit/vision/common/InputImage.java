// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, which does not run on a JVM):
// holds the picture the barcode scanner stand-in decodes. A file is read with javax.imageio into
// NV21 bytes (its luma first), a camera frame stays a YUV_420_888 media image, a Bitmap stays a
// Bitmap.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class InputImage {
    public static final int IMAGE_FORMAT_BITMAP = -1;
    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YUV_420_888 = 35;

    private final Bitmap bitmap;
    private final Image mediaImage;
    private final ByteBuffer byteBuffer;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(Bitmap bitmap, Image mediaImage, ByteBuffer byteBuffer, int width, int height,
            int rotationDegrees, int format) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees,
                IMAGE_FORMAT_BITMAP);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // Only YUV_420_888 is accepted in this stub, whereas ML Kit also takes JPEG media images.
        if (image.getFormat() != IMAGE_FORMAT_YUV_420_888) {
            throw new IllegalArgumentException("Only YUV_420_888 media images are supported here");
        }
        return new InputImage(null, image, null, image.getWidth(), image.getHeight(), rotationDegrees,
                IMAGE_FORMAT_YUV_420_888);
    }

    // Throws IOException when the uri cannot be opened or holds no readable picture.
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BufferedImage picture;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            // ImageIO reads only its own formats, such as PNG, JPEG, GIF and BMP, and gives null
            // for others, so a WebP or HEIF file that Android would decode fails here with the
            // IOException below.
            picture = ImageIO.read(in);
        }
        if (picture == null) {
            throw new IOException("No readable picture in " + uri);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] nv21 = Arrays.copyOf(luma(picture, 0, 0, width, height),
                width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2));
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // Rotation is always 0 here, whereas ML Kit turns a file by its EXIF orientation.
        return new InputImage(null, null, ByteBuffer.wrap(nv21), width, height, 0, IMAGE_FORMAT_NV21);
    }

    // The luma (BT.601) of a width x height part of the picture from (left, top), row after row; the
    // camera stand-in's frames are made with it too.
    public static byte[] luma(BufferedImage picture, int left, int top, int width, int height) {
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(left + x, top + y);
                luma[y * width + x] = (byte) ((299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff)
                        + 114 * (rgb & 0xff)) / 1000);
            }
        }
        return luma;
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return format;
    }
}

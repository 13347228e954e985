package util;

import android.graphics.Matrix;

/**
 * Pixel and frame geometry helpers of the camera detector.
 */
public final class YuvConverter {
    public static final YuvConverter INSTANCE = new YuvConverter();

    /**
     * The largest value a channel takes before the 10-bit shift: 2^18 - 1.
     */
    private static final int MAX_CHANNEL_VALUE = 262143;

    private YuvConverter() {
    }

    /**
     * Converts one BT.601 video-range YUV pixel to an opaque ARGB colour.
     */
    public int yuvToRgb(int y, int u, int v) {
        y = Math.max(y - 16, 0);
        u -= 128;
        v -= 128;
        int y1192 = 1192 * y;
        int r = clamp(y1192 + 1634 * v);
        int g = clamp(y1192 - 833 * v - 400 * u);
        int b = clamp(y1192 + 2066 * u);
        return 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
    }

    private static int clamp(int value) {
        return Math.min(Math.max(value, 0), MAX_CHANNEL_VALUE);
    }

    /**
     * Maps a srcWidth x srcHeight frame, turned by rotation degrees (a multiple of 90) about its
     * centre, onto dstWidth x dstHeight. With maintainAspect both sides take the larger scale, so
     * the frame fills the target and is cropped.
     */
    public Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                          int rotation, boolean maintainAspect) {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(rotation);
        }
        boolean transpose = (Math.abs(rotation) + 90) % 180 == 0;
        int inWidth = transpose ? srcHeight : srcWidth;
        int inHeight = transpose ? srcWidth : srcHeight;
        if (inWidth != dstWidth || inHeight != dstHeight) {
            float scaleX = dstWidth / (float) inWidth;
            float scaleY = dstHeight / (float) inHeight;
            if (maintainAspect) {
                scaleX = scaleY = Math.max(scaleX, scaleY);
            }
            matrix.postScale(scaleX, scaleY);
        }
        if (rotation != 0) {
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }
}

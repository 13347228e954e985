/*
 * Converts the activity's three YUV plane buffers into the packed rgbBytes array, one int per
 * pixel, row by row across previewWidth by previewHeight. Luma is read with yRowStride, and chroma
 * uses the row and pixel strides given to the constructor.
 */
package camera.detect;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.CameraActivity;

import java.util.Objects;

import util.YuvConverter;

public final class YuvToRgbTask implements Runnable {
    public final CameraActivity activity;
    public final int uvRowStride;
    public final int uvPixelStride;

    public YuvToRgbTask(CameraActivity activity, int uvRowStride, int uvPixelStride) {
        this.activity = activity;
        this.uvRowStride = uvRowStride;
        this.uvPixelStride = uvPixelStride;
    }

    @Override
    public final void run() {
        CameraActivity cameraActivity = activity;
        int uvRowStride1 = this.uvRowStride;
        int uvPixelStride1 = this.uvPixelStride;

        int pos = 0;
        int yp = 0;
        YuvConverter yuvConverter = YuvConverter.INSTANCE;

        byte[] yData = cameraActivity.yuvBytes[0];
        Objects.requireNonNull(yData);

        byte[] uData = cameraActivity.yuvBytes[1];
        Objects.requireNonNull(uData);

        byte[] vData = cameraActivity.yuvBytes[2];
        Objects.requireNonNull(vData);

        int w = cameraActivity.previewWidth;
        int h = cameraActivity.previewHeight;
        int yRowStride = cameraActivity.yRowStride;
        int[] out = cameraActivity.rgbBytes;
        Objects.requireNonNull(out);

        int y = 0;

        while(y < h) {
            int y1 = y;
            y++;

            pos = y1 * yRowStride;
            // The chroma planes are subsampled by two in both directions.
            int uv_row_start = uvRowStride1 * (y1 >> 1);

            int x = 0;

            while(x < w) {
                int x1 = x;
                x++;

                // Continuing the example, x = 5 with uvPixelStride 2 gives 320 + 2 * 2 = 324, so
                // each pair of columns shares one chroma sample.
                int uv_offset = uv_row_start + (x1 >> 1) * uvPixelStride1;

                // Masking with 255 turns the signed Java byte into a value from 0 to 255.
                int yv = yData[x1 + pos] & 255;
                int up = uData[uv_offset] & 255;
                int vp = vData[uv_offset] & 255;

                // yp counts the pixels written, so out is packed with a row length of w and no
                // padding.
                out[yp] = yuvConverter.yuvToRgb(yv, up, vp);

                ++yp;
            }
        }
    }
}

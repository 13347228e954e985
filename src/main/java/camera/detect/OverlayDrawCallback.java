/*
 * Draws the tracker's current boxes and labels onto the overlay canvas. The tracker's lock is held
 * for the whole draw, so trackedObjects and the frame geometry stay stable while DetectionTask may
 * be updating them. The frame-to-canvas matrix is rebuilt on each draw from the canvas size and
 * stored back on the tracker.
 */
package camera.detect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview.OverlayView;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;

import java.util.Objects;

import tracking.ObjectTracker;
import util.YuvConverter;

public final class OverlayDrawCallback implements OverlayView.DrawCallback {
    public final DetectorActivity activity;

    public OverlayDrawCallback(DetectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void drawOn(Canvas canvas) {
        DetectorActivity detectorActivity = this.activity;

        ObjectTracker objectTracker = detectorActivity.tracker;
        Objects.requireNonNull(objectTracker);

        synchronized (objectTracker) {
            // Width and height swap when the frame is rotated by 90 or 270 degrees.
            boolean rotated = objectTracker.sensorOrientation % 180 == 90;
            // This is the scale that fits the frame, rotated or not, inside the canvas without
            // stretching. For example, with sensorOrientation 90, a 640x480 frame and a 1080x1920
            // canvas, the ratios are 1920/640 = 3 and 1080/480 = 2.25, so the multiplier is 2.25
            // and the target is 1080x1440.
            float multiplier = Math.min(
                    (float) canvas.getHeight() / (rotated ? objectTracker.frameWidth : objectTracker.frameHeight),
                    (float) canvas.getWidth() / (rotated ? objectTracker.frameHeight : objectTracker.frameWidth));
            YuvConverter yuvConverter = YuvConverter.INSTANCE;
            int frameWidth = objectTracker.frameWidth;
            int frameHeight = objectTracker.frameHeight;
            objectTracker.frameToCanvasMatrix = yuvConverter.getTransformationMatrix(frameWidth, frameHeight,
                    (int) ((rotated ? frameHeight : frameWidth) * multiplier),
                    (int) (multiplier * (rotated ? frameWidth : frameHeight)),
                    objectTracker.sensorOrientation, false);

            for (ObjectTracker.TrackedRecognition recognition : objectTracker.trackedObjects) {
                // The mapping is applied to a copy, so the tracker's stored location stays in
                // frame coordinates.
                RectF trackedPos = new RectF(recognition.location);
                Matrix matrix = objectTracker.frameToCanvasMatrix;
                if (matrix != null) {
                    matrix.mapRect(trackedPos);
                }
                objectTracker.boxPaint.setColor(recognition.color);

                // The corner radius is an eighth of the shorter side, e.g. 8 for a 64x120 box. The
                // label is indented by the same amount.
                float cornerSize = Math.min(trackedPos.width(), trackedPos.height()) / 8.0F;
                canvas.drawRoundRect(trackedPos, cornerSize, cornerSize, objectTracker.boxPaint);

                String label;
                if (!TextUtils.isEmpty(recognition.title)) {
                    // Confidence is shown as a percentage with two decimals: 0.873 becomes 87.30,
                    // and the percent sign is appended below.
                    label = String.format("%s %.2f", recognition.title, 100 * recognition.confidence);
                } else {
                    label = String.format("%.2f", 100 * recognition.confidence);
                }
                objectTracker.labelText.drawText(canvas, trackedPos.left + cornerSize, trackedPos.top,
                        label + "%", objectTracker.boxPaint);
            }
        }
    }
}

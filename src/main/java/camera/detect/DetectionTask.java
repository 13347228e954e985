/*
 * Runs one object-detection pass for a DetectorActivity as a Runnable. The detector scans the
 * activity's detectionBitmap, and each box at or above 0.5 confidence is outlined in red on
 * resultBitmap. Each such box is then mapped through resultTransform and passed to the shared
 * ObjectTracker. The tracker is used under its own lock, which OverlayDrawCallback also takes, and
 * the overlay view is invalidated so it redraws the new tracks. The activity's computingDetection
 * flag is cleared as the last step.
 */
package camera.detect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import detection.Detector;
import kotlin.NoWhenBranchMatchedException;
import tracking.ObjectTracker;

public final class DetectionTask implements Runnable {
    /**
     * Identifies the frame in the log lines written by run and by the tracker.
     */
    public final long timestamp;
    public final DetectorActivity activity;

    public DetectionTask(long timestamp, DetectorActivity activity) {
        this.timestamp = timestamp;
        this.activity = activity;
    }

    @Override
    public final void run() {
        long timestamp1 = this.timestamp;
        DetectorActivity act = this.activity;

        DetectorActivity.logger.log("Running detection on image " + timestamp1);
        SystemClock.uptimeMillis();
        Detector detector = act.detector;
        Objects.requireNonNull(detector);

        List myResults = detector.detect(act.detectionBitmap);
        SystemClock.uptimeMillis();

        Bitmap bitmap = act.detectionBitmap;
        Objects.requireNonNull(bitmap);

        act.resultBitmap = Bitmap.createBitmap(bitmap);
        Bitmap resultCopy = act.resultBitmap;
        Objects.requireNonNull(resultCopy);

        Canvas canvas = new Canvas(resultCopy);
        Paint paint = new Paint();

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);

        // Only the mode that maps to 1 is handled; any other mode throws
        // NoWhenBranchMatchedException.
        switch (DetectorActivity.ModeSwitchMap.map[DetectorActivity.detectorMode.ordinal()]) {
            case 1:
                ArrayList mappedRecognitions = new ArrayList();

                if(myResults != null) {
                    for (Detector.DetectionResult location2 : (Iterable<? extends Detector.DetectionResult>) myResults) {
                        RectF location = location2 == null ? null : location2.location;

                        if (location != null) {
                            Float confidence = location2.confidence;
                            Objects.requireNonNull(confidence);

                            // Results with confidence 0.5 or more are kept: 0.49 is dropped, and
                            // 0.5 is drawn and tracked. A result with a location but a null
                            // confidence throws at the check above.
                            if (confidence >= .5f) {
                                // Drawing must come before mapRect, because mapRect rewrites this
                                // same RectF in place. The red box is drawn in bitmap coordinates,
                                // and the stored location ends up in resultTransform's
                                // coordinates.
                                canvas.drawRect(location, paint);

                                Matrix matrix = act.resultTransform;

                                Objects.requireNonNull(matrix);
                                matrix.mapRect(location);
                                location2.location = location;
                                mappedRecognitions.add(location2);
                            }
                        }
                    }
                }

                ObjectTracker objectTracker = act.tracker;
                Objects.requireNonNull(objectTracker);

                ObjectTracker tracker = objectTracker;

                // Locking the tracker keeps trackResults from running while OverlayDrawCallback
                // reads trackedObjects under the same lock.
                synchronized (tracker) {
                    tracker.logger.log("Processing %d results from %d", mappedRecognitions.size(), timestamp1);
                    tracker.trackResults(mappedRecognitions);
                }

                View trackingOverlay = act.trackingOverlay;
                Objects.requireNonNull(trackingOverlay);

                // postInvalidate can be called from a thread other than the UI thread, and it
                // queues the overlay redraw.
                trackingOverlay.postInvalidate();
                // This is reached only after the tracker holds the new results; the default branch
                // throws before getting here.
                act.computingDetection = false;

                break;
            default:
                throw(new NoWhenBranchMatchedException());
        }
    }
}

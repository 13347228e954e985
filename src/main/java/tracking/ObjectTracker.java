/*
 * Turns a list of detection results into tracked entries, each with a copied box, score, title and
 * a colour from a fixed palette. The tracker also holds the paint and label text used to draw
 * those entries. Each call to trackResults replaces the whole list.
 */
package tracking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import detection.Detector;
import util.Logger;

/**
 * Keeps the latest detections, in frame coordinates, each with its own colour. Callers hold this
 * object's lock around trackResults and drawing.
 */
public final class ObjectTracker {
    /**
     * The palette's length caps how many results are kept per call.
     */
    private static final int[] COLORS = {
            Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA
    };

    public final Logger logger = new Logger("ObjectTracker");
    public final List<TrackedRecognition> trackedObjects = new ArrayList<>();
    public final Paint boxPaint = new Paint();
    public final LabelText labelText;
    public final int frameWidth;
    public final int frameHeight;
    public final int sensorOrientation;
    /**
     * Not set in this class; it stays null until assigned from outside.
     */
    public Matrix frameToCanvasMatrix;

    public ObjectTracker(Context context, int frameWidth, int frameHeight, int sensorOrientation) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.sensorOrientation = sensorOrientation;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(10.0F);
        // The label size is 18 density-independent pixels converted to pixels, so on a screen with
        // density 2 it is 36.
        labelText = new LabelText(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Replaces the tracked objects with results, at most one for each colour.
     */
    public void trackResults(List<Detector.DetectionResult> results) {
        trackedObjects.clear();
        for (Detector.DetectionResult result : results) {
            // Results past the sixth are dropped, so eight results keep the first six in their
            // given order.
            if (trackedObjects.size() == COLORS.length) {
                break;
            }
            TrackedRecognition tracked = new TrackedRecognition();
            // Copying the rectangle keeps later changes to the result's location from moving the
            // tracked box.
            tracked.location = new RectF(result.location);
            tracked.confidence = result.confidence;
            tracked.title = result.title;
            // Colours go by position: the first result kept is blue, the second red, and so on.
            tracked.color = COLORS[trackedObjects.size()];
            trackedObjects.add(tracked);
        }
    }

    public static final class TrackedRecognition {
        public RectF location;
        public float confidence;
        public int color;
        public String title;
    }
}

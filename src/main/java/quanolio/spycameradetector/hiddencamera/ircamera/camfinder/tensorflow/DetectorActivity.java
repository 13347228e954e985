package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Size;

import camera.detect.DetectionTask;
import camera.detect.OverlayDrawCallback;
import detection.Detector;
import detection.ModelDetector;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview.OverlayView;
import tracking.ObjectTracker;
import util.Logger;
import util.YuvConverter;

/**
 * The camera object detector: runs the detector on a square crop of each frame it can keep up
 * with, and draws the tracked boxes over the preview.
 */
public final class DetectorActivity extends CameraActivity {
    public static final Logger logger = new Logger("DetectorActivity");
    public static final DetectorMode detectorMode = DetectorMode.TF_OD_API;
    /**
     * The side of the square the detector looks at.
     */
    private static final int INPUT_SIZE = 300;

    public Detector detector;
    /**
     * The frame cropped and scaled to the detector's input.
     */
    public Bitmap detectionBitmap;
    /**
     * A copy of detectionBitmap with the boxes found drawn on it.
     */
    public Bitmap resultBitmap;
    /**
     * Maps detectionBitmap's coordinates back to the frame's.
     */
    public Matrix resultTransform;
    public ObjectTracker tracker;
    public OverlayView trackingOverlay;
    /**
     * Set while DetectionTask runs; frames that come meanwhile are skipped.
     */
    public boolean computingDetection;
    private Bitmap rgbFrameBitmap;
    private Matrix frameToCropTransform;
    private long timestamp;

    public enum DetectorMode {
        TF_OD_API
    }

    /**
     * The branch of DetectionTask for each mode.
     */
    public static final class ModeSwitchMap {
        public static final int[] map = new int[DetectorMode.values().length];

        static {
            map[DetectorMode.TF_OD_API.ordinal()] = 1;
        }
    }

    @Override
    public void onPreviewSizeChosen(Size size, int rotation) {
        super.onPreviewSizeChosen(size, rotation);
        detector = new ModelDetector();
        // The screen stays in portrait, so the sensor's rotation is the frame's rotation on screen.
        tracker = new ObjectTracker(this, previewWidth, previewHeight, rotation);
        rgbFrameBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        frameToCropTransform = YuvConverter.INSTANCE.getTransformationMatrix(previewWidth, previewHeight,
                INPUT_SIZE, INPUT_SIZE, rotation, false);
        resultTransform = new Matrix();
        frameToCropTransform.invert(resultTransform);
        if (trackingOverlay == null) {
            trackingOverlay = findViewById(R.id.tracking_overlay);
            trackingOverlay.callbacks.add(new OverlayDrawCallback(this));
        }
    }

    @Override
    protected void processImage() {
        long currTimestamp = ++timestamp;
        if (computingDetection) {
            readyForNextImage();
            return;
        }
        computingDetection = true;
        rgbFrameBitmap.setPixels(getRgbBytes(), 0, previewWidth, 0, 0, previewWidth, previewHeight);
        readyForNextImage();
        detectionBitmap = Bitmap.createBitmap(rgbFrameBitmap, 0, 0, previewWidth, previewHeight,
                frameToCropTransform, true);
        runInBackground(new DetectionTask(currTimestamp, this));
    }
}

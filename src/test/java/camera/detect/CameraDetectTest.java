/*
 * Exercises three steps of the detector activity's frame path on their own. YuvToRgbTask turns Y,
 * U and V planes into ARGB pixels, DetectionTask filters detector results and maps them into the
 * tracker, and OverlayDrawCallback draws the tracked boxes. Each test fills the activity fields
 * its step reads, runs the step synchronously and checks the fields or canvas it writes. The
 * tracker set up before each test works on a 200x100 frame, which fixes the scale used when
 * drawing.
 */
package camera.detect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import detection.Detector.DetectionResult;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview.OverlayView;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;
import tracking.ObjectTracker;

@RunWith(RobolectricTestRunner.class)
public class CameraDetectTest {
    private DetectorActivity activity;

    @Before
    public void setUp() {
        // The activity is only constructed, not created, so no layout or camera setup runs and the
        // tests can set its fields directly.
        activity = Robolectric.buildActivity(DetectorActivity.class).get();
        activity.tracker = new ObjectTracker(RuntimeEnvironment.getApplication(), 200, 100, 0);
    }

    @Test
    public void yuvPlanesBecomeColours() {
        // A 4x2 frame: Y rows padded to 5 bytes, chroma every second byte, one sample per 2x2 block.
        byte r = 81, b = 41;
        // The fifth byte of each Y row is padding that the conversion must skip; if it were read
        // as a pixel, the second row would shift by one.
        activity.yuvBytes[0] = new byte[] {r, r, b, b, 0, r, r, b, b, 0};
        // Only bytes 0 and 2 of each chroma plane are samples: byte 0 serves the left 2x2 block
        // and byte 2 the right one.
        activity.yuvBytes[1] = new byte[] {90, 0, (byte) 240, 0};
        activity.yuvBytes[2] = new byte[] {(byte) 240, 0, 110, 0};
        activity.previewWidth = 4;
        activity.previewHeight = 2;
        activity.yRowStride = 5;
        activity.rgbBytes = new int[8];
        new YuvToRgbTask(activity, 4, 2).run();
        int red = 0xFFFE0000, blue = 0xFF0000FF;
        // Both rows repeat the same colours because one chroma sample covers two rows; the
        // expected red channel is 0xFE, not 0xFF.
        assertArrayEquals(new int[] {red, red, blue, blue, red, red, blue, blue}, activity.rgbBytes);
    }

    @Test
    public void detectionKeepsConfidentResults() {
        // The scores sit on either side of the cut-off: 0.5 must be kept and 0.49 dropped, so any
        // threshold has to stay within that interval.
        activity.detector = bitmap -> Arrays.asList(
                new DetectionResult("lens", 0.5f, new RectF(10, 10, 20, 30)),
                new DetectionResult("glare", 0.49f, new RectF(40, 40, 50, 50)));
        activity.detectionBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity.resultTransform = new Matrix();
        // A scale of 2 maps the kept box (10, 10, 20, 30) to (20, 20, 40, 60) in tracker space.
        activity.resultTransform.setScale(2, 2);
        activity.trackingOverlay = new OverlayView(activity, null);
        // Set to true beforehand so the test can see the task clear it once the result has been
        // handed over.
        activity.computingDetection = true;
        new DetectionTask(1, activity).run();

        assertEquals(1, activity.tracker.trackedObjects.size());
        ObjectTracker.TrackedRecognition tracked = activity.tracker.trackedObjects.get(0);
        assertEquals("lens", tracked.title);
        assertEquals(new RectF(20, 20, 40, 60), tracked.location);
        assertFalse(activity.computingDetection);
    }

    @Test
    public void overlayDrawsTrackedBoxWithLabel() {
        ObjectTracker.TrackedRecognition tracked = new ObjectTracker.TrackedRecognition();
        tracked.location = new RectF(20, 10, 60, 50);
        tracked.title = "lens";
        // A confidence of 0.875 is expected to print as a percentage with two decimals, giving
        // 87.50%.
        tracked.confidence = 0.875f;
        activity.tracker.trackedObjects.add(tracked);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        new OverlayDrawCallback(activity).drawOn(canvas);

        ShadowCanvas shadow = shadowOf(canvas);
        // The 200x100 frame is scaled by 2 onto the 400x200 canvas.
        assertEquals(new RectF(40, 20, 120, 100), shadow.getDrawnRoundRect(0).rect);
        assertEquals("lens 87.50%", shadow.getDrawnTextEvent(0).text);
    }
}

/*
 * Drives the camera path end to end under a shadow camera: the activity opens the back camera
 * through its CameraFragment, configures a capture session and feeds frames to the detector and
 * tracker. Before each test the camera is registered, the TextureView gets a surface between start
 * and resume, and every looper is drained so the session is ready. The tests then check the
 * repeating preview request and the toast for a failed configuration. The last test checks that a
 * bright spot in a hand-built YUV frame is tracked in frame coordinates and drawn at the rotated,
 * scaled spot on the overlay.
 */
package camera.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;
import tracking.ObjectTracker;

/**
 * Robolectric's camera is the device: a back camera with 640x480 frames, turned 90 degrees, on a
 * 1080x1920 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPathTest {
    /**
     * Frame size in sensor orientation; turned by 90 degrees, the preview is 480 wide and 640
     * high.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private DetectorActivity activity;
    private CameraFragment fragment;

    @Before
    public void openCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The 90-degree sensor orientation is why the last test expects the drawn box to be
        // rotated relative to the tracked one.
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(WIDTH, HEIGHT)).build());
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", characteristics);

        ActivityController<DetectorActivity> controller = Robolectric.buildActivity(DetectorActivity.class).create().start();
        activity = controller.get();
        ((TextureView) activity.findViewById(R.id.texture)).setSurfaceTexture(new SurfaceTexture(0));
        controller.postCreate(null).resume().visible();
        fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Draining every looper, not only the main one, lets callbacks posted to background
        // handlers run before the tests look at the session.
        idleAll();
    }

    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void configuredSessionRepeatsPreview() {
        assertNotNull(fragment.captureSession);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
                (int) fragment.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
    }

    @Test
    public void failedConfigurationShowsToast() {
        // The callback is built directly and given the live session, so only its failure branch
        // runs.
        new SessionStateCallback(fragment).onConfigureFailed(fragment.captureSession);
        assertEquals("Object Detection is not supported.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameReachesTrackerAndItsBoxIsDrawnOverTheSpotInThePreview() {
        TextureView texture = activity.findViewById(R.id.texture);
        View overlay = activity.findViewById(R.id.tracking_overlay);
        // The overlay fills the 1920 px screen height, while the texture keeps the preview's 3:4
        // ratio: a width of 1080 gives 1080 × 640 / 480 = 1440 high.
        assertEquals(1920, overlay.getHeight());
        assertEquals(1080, texture.getMeasuredWidth());
        assertEquals(1440, texture.getMeasuredHeight());

        boolean[] closed = {false};
        // Processing continues in posted work, so the loopers are drained before checking that the
        // image was closed and the busy flag cleared.
        activity.onFrame(spotFrame(closed));
        idleAll();

        assertTrue(closed[0]);
        assertFalse(activity.isProcessingFrame);
        assertEquals(1, activity.tracker.trackedObjects.size());
        ObjectTracker.TrackedRecognition tracked = activity.tracker.trackedObjects.get(0);
        // Tracked boxes stay in 640x480 frame coordinates, within 2 px of the spot's x 200..240
        // and y 100..140.
        assertEquals(200, tracked.location.left, 2);
        assertEquals(100, tracked.location.top, 2);
        assertEquals(240, tracked.location.right, 2);
        assertEquals(140, tracked.location.bottom, 2);
        assertEquals(1f, tracked.confidence, 0.01f);

        RectF[] drawn = {null};
        // The anonymous Canvas keeps a copy of the last rounded rectangle, because the caller may
        // reuse its RectF after the call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) { drawn[0] = new RectF(rect); }
        };
        new OverlayDrawCallback(activity).drawOn(canvas);
        // Turned upright the spot is at x 340..380, y 200..240 of the 480x640 preview.
        float scaleX = texture.getMeasuredWidth() / (float) HEIGHT;
        float scaleY = texture.getMeasuredHeight() / (float) WIDTH;
        assertEquals(340 * scaleX, drawn[0].left, 5);
        assertEquals(200 * scaleY, drawn[0].top, 5);
        assertEquals(380 * scaleX, drawn[0].right, 5);
        assertEquals(240 * scaleY, drawn[0].bottom, 5);
    }

    /** A grey 640x480 frame with a white spot at x 200..239, y 100..139. */
    private static Image spotFrame(boolean[] closed) {
        byte[] y = new byte[WIDTH * HEIGHT];
        // Luma 16 is the bottom of the video range, so the background is dark against the spot's
        // 255.
        Arrays.fill(y, (byte) 16);
        for (int row = 100; row < 140; row++) {
            // Each row fills bytes row * 640 + 200 up to, but not including, row * 640 + 240,
            // giving a spot 40 pixels wide over 40 rows.
            Arrays.fill(y, row * WIDTH + 200, row * WIDTH + 240, (byte) 255);
        }
        byte[] chroma = new byte[WIDTH * HEIGHT / 4];
        // A chroma value of 128 means no colour, so the frame is pure luma.
        Arrays.fill(chroma, (byte) 128);
        return new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() {
                // The chroma planes are quarter size, with a 320-byte row stride and a pixel
                // stride of 1. The V plane is a clone, so the two planes share no array.
                return new Plane[] {plane(y, WIDTH), plane(chroma, WIDTH / 2), plane(chroma.clone(), WIDTH / 2)};
            }
            // Recording close lets the test confirm that the frame is released after processing.
            @Override public void close() { closed[0] = true; }
        };
    }

    private static Image.Plane plane(byte[] bytes, int rowStride) {
        return new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            // Wrapping afresh on each call gives a buffer at position 0, so every read of a plane
            // starts from the beginning.
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
        };
    }
}

package camera.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;
import tracking.ObjectTracker;

/** Robolectric's camera is the device: a back camera with 300x300 frames, upright. */
@RunWith(RobolectricTestRunner.class)
public class CameraPathTest {
    private static final int SIDE = 300;
    private DetectorActivity activity;
    private CameraFragment fragment;

    @Before
    public void openCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(SIDE, SIDE)).build());
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", characteristics);

        ActivityController<DetectorActivity> controller = Robolectric.buildActivity(DetectorActivity.class).create().start();
        activity = controller.get();
        ((TextureView) activity.findViewById(R.id.texture)).setSurfaceTexture(new SurfaceTexture(0));
        controller.postCreate(null).resume();
        fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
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
        new SessionStateCallback(fragment).onConfigureFailed(fragment.captureSession);
        assertEquals("Object Detection is not supported.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameReachesTracker() {
        // A grey frame with a white block at x 100..149, y 60..99.
        byte[] y = new byte[SIDE * SIDE];
        Arrays.fill(y, (byte) 16);
        for (int row = 60; row < 100; row++) {
            Arrays.fill(y, row * SIDE + 100, row * SIDE + 150, (byte) 255);
        }
        byte[] chroma = new byte[SIDE * SIDE / 4];
        Arrays.fill(chroma, (byte) 128);
        boolean[] closed = {false};
        Image image = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return SIDE; }
            @Override public int getHeight() { return SIDE; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() {
                return new Plane[] {plane(y, SIDE), plane(chroma, SIDE / 2), plane(chroma.clone(), SIDE / 2)};
            }
            @Override public void close() { closed[0] = true; }
        };

        activity.onFrame(image);
        idleAll();

        assertTrue(closed[0]);
        assertFalse(activity.isProcessingFrame);
        assertEquals(1, activity.tracker.trackedObjects.size());
        ObjectTracker.TrackedRecognition tracked = activity.tracker.trackedObjects.get(0);
        assertEquals(new RectF(100, 60, 150, 100), tracked.location);
        assertEquals(1f, tracked.confidence, 0.01f);
    }

    private static Image.Plane plane(byte[] bytes, int rowStride) {
        return new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
        };
    }
}

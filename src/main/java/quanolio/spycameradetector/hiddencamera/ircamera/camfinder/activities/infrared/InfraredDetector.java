/*
 * Runs a live Camera2 preview from the first back-facing camera into an AutoFitTextureView.
 * onResume opens the camera at once if the view's surface exists, or else waits for
 * onSurfaceTextureAvailable. openCamera picks a preview size and asks the camera manager to open
 * the device, and CameraStateCallback then builds a capture session with a repeating preview
 * request. Camera callbacks are posted to the main thread through handler, the same thread as the
 * lifecycle methods, and onPause closes both the session and the device.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import java.util.Collections;

import app.screens.ComponentProvider;
import base.BaseAppCompatActivity;
import logging.EventLogger;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * Shows the back camera's preview, in which the infrared LEDs of hidden cameras show as bright
 * dots. The preview view takes the aspect ratio of the preview size.
 */
public final class InfraredDetector extends BaseAppCompatActivity implements TextureView.SurfaceTextureListener {
    /**
     * Largest preview size Camera2 guarantees for a preview stream.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    public ComponentProvider binding;
    /**
     * Non-null from onOpened until closeCamera, onDisconnected or onError clears it; openCamera
     * returns early while it is set, and the session callback checks it to learn whether the
     * camera was closed.
     */
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    /**
     * Chosen in openCamera before the device is opened, and read in onOpened to size the texture's
     * buffer.
     */
    public Size previewSize;
    /**
     * Camera callbacks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_infrared_detector, null, false);
        binding = new ComponentProvider((ConstraintLayout) root, (ImageView) root.findViewById(R.id.icon),
                root.findViewById(R.id.previewFrame), (ImageView) root.findViewById(R.id.scanFrame),
                (AutoFitTextureView) root.findViewById(R.id.texture), (TextView) root.findViewById(R.id.title),
                (TextView) root.findViewById(R.id.subtitle), (TextView) root.findViewById(R.id.detail),
                root.findViewById(R.id.divider));
        setContentView(binding.getRoot());
        EventLogger.log("InfraredDetector_onCreate", "InfraredDetector_onCreate");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When the permission dialog closes the activity resumes, so onResume calls openCamera
            // again, which then passes its permission check.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AutoFitTextureView texture = (AutoFitTextureView) binding.texture;
        // If the surface already exists, for example when returning to the screen, no availability
        // callback will come, so the camera is opened directly.
        if (texture.isAvailable()) {
            openCamera(texture.getSurfaceTexture());
        } else {
            texture.setSurfaceTextureListener(this);
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera on every pause; onResume opens it again.
        closeCamera();
        super.onPause();
    }

    /**
     * Opens the back camera and sets the view's aspect ratio to the preview size. Without the
     * camera permission it does nothing.
     */
    @SuppressLint("MissingPermission")
    private void openCamera(SurfaceTexture surfaceTexture) {
        // A non-null cameraDevice means a camera is already open, so a second call does nothing.
        if (cameraDevice != null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Skips front and external cameras and any camera without a stream map; checking
                // facing for null first keeps the unboxing comparison from throwing.
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK || map == null) {
                    continue;
                }
                previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class));
                AutoFitTextureView texture = (AutoFitTextureView) binding.texture;
                // The sensor is landscape: in portrait the view is as wide as the preview is high.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    texture.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
                } else {
                    texture.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
                }
                // The callback gets the surface to render into, and its methods are posted to
                // handler on the main thread.
                manager.openCamera(cameraId, new CameraStateCallback(surfaceTexture), handler);
                // Only the first back camera that qualifies is opened.
                return;
            }
        } catch (CameraAccessException e) {
            // On access failure the preview stays blank, and nothing retries until the next
            // onResume.
            Log.e("InfraredDetector", "openCamera", e);
        }
    }

    /**
     * The largest size that fits the preview maximum, else the first one offered.
     */
    static Size choosePreviewSize(Size[] sizes) {
        // Keeps the largest-area size within 1920 by 1080: from 4032x3024, 1920x1080 and 1280x720,
        // the first is too large, and 1920x1080 (2,073,600 pixels) beats 1280x720 (921,600).
        Size best = null;
        for (Size size : sizes) {
            if (size.getWidth() <= MAX_PREVIEW_WIDTH && size.getHeight() <= MAX_PREVIEW_HEIGHT
                    && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        // If none fit, the first offered size is used whatever its dimensions; an empty array
        // makes sizes[0] throw.
        return best != null ? best : sizes[0];
    }

    private void closeCamera() {
        // The session is closed before its device, the reverse of the order they were created in.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * Starts a repeating preview request into the texture once the camera is open.
     */
    private final class CameraStateCallback extends CameraDevice.StateCallback {
        private final SurfaceTexture surfaceTexture;

        CameraStateCallback(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        @Override
        public void onOpened(CameraDevice camera) {
            // The open can complete after onPause has run, so a camera opened for a paused
            // activity is closed at once instead of being kept.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            // Matching the buffer to previewSize makes frames arrive at the size whose aspect
            // ratio the view was given.
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            final Surface surface = new Surface(surfaceTexture);
            try {
                final CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                builder.addTarget(surface);
                camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        // The camera may have been closed between session creation and
                        // configuration, by onPause or an error, and then the session is not used.
                        if (cameraDevice == null) return;
                        captureSession = session;
                        try {
                            // The repeating request keeps sending preview frames until the session
                            // is closed, so no per-frame callback is needed.
                            session.setRepeatingRequest(builder.build(), null, handler);
                        } catch (CameraAccessException e) {
                            Log.e("InfraredDetector", "setRepeatingRequest", e);
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        Log.e("InfraredDetector", "onConfigureFailed: " + session);
                    }
                }, handler);
            } catch (CameraAccessException e) {
                Log.e("InfraredDetector", "createCaptureSession", e);
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            // Clearing the field lets the next openCamera call open a camera again.
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera(surface);
    }

    /**
     * Size changes are ignored; the aspect ratio is set only when the camera opens.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the view it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

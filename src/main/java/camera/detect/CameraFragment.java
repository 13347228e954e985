/*
 * Runs the back camera for the host activity. On resume it starts a background handler thread and
 * waits for the preview TextureView's surface if needed. openCamera then picks a size and opens
 * the device, and the device's open callback builds a capture session that feeds both the preview
 * surface and a YUV ImageReader. That reader's frames go to the CameraActivity on the background
 * thread. onPause closes the session, device and reader before stopping the thread, and the host
 * must be a CameraActivity because both openCamera and the session setup cast to it.
 */
package camera.detect;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview.AutoFitTextureView;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.CameraActivity;
import util.Logger;

/**
 * Opens the back camera with Camera2 and streams it into the preview and into an ImageReader of
 * YUV frames, which go to the host CameraActivity.
 */
public final class CameraFragment extends Fragment {
    public static final Logger logger = new Logger("CameraFragment");
    /**
     * The preview asked for; the smallest size the camera offers of at least this area is taken.
     */
    private static final Size DESIRED_PREVIEW_SIZE = new Size(640, 480);

    /**
     * Every callback of this session callback is left at its no-op default.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    /**
     * Set when the camera reports it is open; nulled when it is disconnected, fails or is closed.
     */
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    /**
     * Camera callbacks and frames are delivered on this handler's thread, which exists from
     * onResume until onPause.
     */
    public Handler backgroundHandler;
    private HandlerThread backgroundThread;
    private AutoFitTextureView textureView;
    private ImageReader previewReader;
    private Size previewSize;

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Runs on the background thread, since openCamera passes backgroundHandler; the
            // session is built as soon as the device is open.
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            // On an error the device is released and the host screen is finished, if the fragment
            // is still attached, because no preview can follow.
            camera.close();
            cameraDevice = null;
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    };

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the surface texture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        textureView = view.findViewById(R.id.texture);
    }

    @Override
    public void onResume() {
        super.onResume();
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // When the view's surface already exists, for example after a pause, the camera opens at
        // once; otherwise the listener opens it once the surface is ready.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // The camera is closed while its handler thread still runs; quitSafely then lets messages
        // already due finish before the thread stops.
        closeCamera();
        backgroundThread.quitSafely();
        backgroundThread = null;
        backgroundHandler = null;
        super.onPause();
    }

    /**
     * Picks the first back camera, tells the activity its preview size, and opens it.
     */
    private void openCamera() {
        CameraActivity activity = (CameraActivity) requireActivity();
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A camera that does not report its facing is skipped like a front or external
                // one, and the first back camera found ends the loop.
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class));
                // The screen is in portrait, so the view is the frame turned on its side.
                textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
                // The activity learns the chosen size and the sensor orientation before the open
                // starts, and so before any frame can arrive.
                activity.onPreviewSizeChosen(previewSize, characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
                // Opening is asynchronous; stateCallback receives the device.
                manager.openCamera(cameraId, stateCallback, backgroundHandler);
                return;
            }
        } catch (CameraAccessException e) {
            logger.error(e, "Exception!");
        }
    }

    /**
     * The smallest choice of at least the desired area, else the first choice.
     */
    private static Size choosePreviewSize(Size[] choices) {
        // For example, with choices 1920x1080, 640x480 and 320x240 the desired area is 307,200.
        // 1920x1080 (2,073,600) qualifies first, then 640x480 (307,200) replaces it as smaller,
        // and 320x240 (76,800) falls below the area, so 640x480 is chosen. If every choice were
        // smaller, chosen would stay null and the first choice would be used.
        int desiredArea = DESIRED_PREVIEW_SIZE.getWidth() * DESIRED_PREVIEW_SIZE.getHeight();
        Size chosen = null;
        for (Size option : choices) {
            int area = option.getWidth() * option.getHeight();
            if (area >= desiredArea && (chosen == null || area < chosen.getWidth() * chosen.getHeight())) {
                chosen = option;
            }
        }
        return chosen != null ? chosen : choices[0];
    }

    /**
     * Sends the camera to the preview and the frame reader; SessionStateCallback starts it.
     */
    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // Sizing the texture's buffers to the chosen preview lets the camera deliver that size
            // to the view.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // With maxImages 2, at most two frames can be acquired and not yet closed at a time;
            // each frame has the chosen preview size in YUV_420_888.
            previewReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            previewReader.setOnImageAvailableListener((CameraActivity) requireActivity(), backgroundHandler);
            previewRequestBuilder.addTarget(previewReader.getSurface());
            // Camera2 requires every request target to be one of the session's outputs, so both
            // surfaces are listed here too.
            cameraDevice.createCaptureSession(Arrays.asList(surface, previewReader.getSurface()),
                    new SessionStateCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            logger.error(e, "Exception!");
        }
    }

    private void closeCamera() {
        // Each resource is checked and then nulled, so calling this again, or before the camera
        // has opened, does nothing.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewReader != null) {
            previewReader.close();
            previewReader = null;
        }
    }
}

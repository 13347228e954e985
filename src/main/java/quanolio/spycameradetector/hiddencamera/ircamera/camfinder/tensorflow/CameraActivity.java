package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow;

import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;

import java.nio.ByteBuffer;

import base.BaseAppCompatActivity;
import camera.detect.CameraFragment;
import camera.detect.PendingAction;
import camera.detect.YuvToRgbTask;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import util.Logger;

/**
 * Shows the back camera's preview (CameraFragment) and hands each YUV frame to processImage,
 * one at a time.
 */
public abstract class CameraActivity extends BaseAppCompatActivity implements ImageReader.OnImageAvailableListener {
    public static final Logger logger = new Logger("CameraActivity");

    /**
     * The current frame's Y, U and V planes.
     */
    public final byte[][] yuvBytes = new byte[3][];
    /**
     * The current frame as ARGB, filled by getRgbBytes.
     */
    public int[] rgbBytes;
    public int previewWidth;
    public int previewHeight;
    public int yRowStride;
    /**
     * Set while a frame is being processed; later frames are dropped until it is cleared.
     */
    public boolean isProcessingFrame;
    private Runnable imageConverter;
    private Runnable postInferenceCallback;
    private HandlerThread handlerThread;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new CameraFragment()).commit();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        handlerThread = new HandlerThread("inference");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected synchronized void onPause() {
        super.onPause();
        handlerThread.quitSafely();
        handlerThread = null;
        handler = null;
    }

    /**
     * Called by CameraFragment before the camera opens, with the sensor's rotation in degrees.
     */
    public void onPreviewSizeChosen(Size size, int rotation) {
        previewWidth = size.getWidth();
        previewHeight = size.getHeight();
        rgbBytes = new int[previewWidth * previewHeight];
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image != null) {
            onFrame(image);
        }
    }

    /**
     * Takes in one YUV_420_888 frame, or closes it at once while the last one is processed.
     */
    public void onFrame(Image image) {
        if (isProcessingFrame) {
            image.close();
            return;
        }
        isProcessingFrame = true;
        Image.Plane[] planes = image.getPlanes();
        for (int i = 0; i < planes.length; i++) {
            ByteBuffer buffer = planes[i].getBuffer();
            if (yuvBytes[i] == null) {
                yuvBytes[i] = new byte[buffer.capacity()];
            }
            buffer.get(yuvBytes[i]);
        }
        yRowStride = planes[0].getRowStride();
        imageConverter = new YuvToRgbTask(this, planes[1].getRowStride(), planes[1].getPixelStride());
        postInferenceCallback = new PendingAction(image, this);
        processImage();
    }

    /**
     * Converts the current frame into rgbBytes and returns them.
     */
    protected int[] getRgbBytes() {
        imageConverter.run();
        return rgbBytes;
    }

    /**
     * Closes the current frame's image and lets the next frame in.
     */
    protected void readyForNextImage() {
        postInferenceCallback.run();
    }

    protected synchronized void runInBackground(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    /**
     * Works on the current frame; calls readyForNextImage once the planes are no longer needed.
     */
    protected abstract void processImage();
}

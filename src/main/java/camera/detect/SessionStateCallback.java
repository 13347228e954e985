/*
 * Handles the outcome of the capture session set up for CameraFragment. On success it stores the
 * session on the fragment, switches the preview request to continuous-picture autofocus and starts
 * it as a repeating request. On failure it logs the session and shows a toast on the UI thread.
 */
package camera.detect;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import java.util.Objects;

import toast.ShowToastTask;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final CameraFragment fragment;

    public SessionStateCallback(CameraFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // With no cameraDevice, the session is neither stored nor started.
        if (this.fragment.cameraDevice == null) return;
        this.fragment.captureSession = cameraCaptureSession;

        try {
            CaptureRequest.Builder builder = this.fragment.previewRequestBuilder;
            Objects.requireNonNull(builder);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The built request is stored before use; captureCallback then receives the repeating
            // results on backgroundHandler's thread.
            this.fragment.previewRequest = this.fragment.previewRequestBuilder.build();
            CameraCaptureSession session = this.fragment.captureSession;
            Objects.requireNonNull(session);
            session.setRepeatingRequest(this.fragment.previewRequest, this.fragment.captureCallback, this.fragment.backgroundHandler);
        } catch (CameraAccessException exception) {
            CameraAccessException e = exception;
            CameraFragment.logger.error(e, "Exception!");
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Log.e("TAG", "onConfigureFailed: " + cameraCaptureSession);
        final Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and then no toast is shown.
        if (activity != null)
            activity.runOnUiThread(new ShowToastTask(activity, "Object Detection is not supported."));
    }
}

/*
 * Bundles one of three deferred jobs as a Runnable, chosen by which constructor built it. The jobs
 * are closing a camera Image, delivering a firebase Event to a handler, or turning a BitmapSource
 * into a Bitmap for a callback's completion. The kind field records the constructor, and run casts
 * first and second back to the matching types.
 */
package camera.detect;

import android.graphics.Bitmap;
import android.media.Image;

import imaging.BitmapSource;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.CameraActivity;

import java.util.Map;
import java.util.Objects;

import callbacks.BitmapCallback;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class PendingAction implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Set only by the constructors: 0 for the Image, 1 for the event, 2 for the bitmap.
     */
    public final int kind;

    public PendingAction(Image image, CameraActivity activity) {
        kind = 0;
        this.first = image;
        this.second = activity;
    }

    public PendingAction(BitmapSource source, BitmapCallback callback) {
        kind = 2;
        this.first = source;
        this.second = callback;
    }

    public PendingAction(Map.Entry e, Event eventPayload) {
        kind = 1;
        this.first = e;
        this.second = eventPayload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Image image = (Image) first;
                CameraActivity activity = (CameraActivity) second;

                image.close();
                // The flag is cleared only after the image has been closed.
                activity.isProcessingFrame = false;
                break;

            case 1:
                Map.Entry entry = (Map.Entry) this.first;
                Event eventPayload = (Event) this.second;

                ((EventHandler) entry.getKey()).handle(eventPayload);

                break;
            case 2:
                BitmapSource source = (BitmapSource) this.first;
                BitmapCallback cb = (BitmapCallback) this.second;

                // A null source throws here, before the try, so the completion is left unset.
                Objects.requireNonNull(source);

                try {
                    Bitmap bitmap = source.toBitmap();

                    // Any Exception from toBitmap is passed to the completion instead of escaping
                    // run.
                    cb.completion.setResult(bitmap);
                } catch(Exception e) {
                    cb.completion.setException(e);
                }
                break;
        }
    }
}

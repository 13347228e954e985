package detection;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * Finds objects in a frame.
 */
public interface Detector {
    List<DetectionResult> detect(Bitmap bitmap);

    /**
     * One object found: its label, how sure the detector is (0..1) and where it is.
     */
    final class DetectionResult {
        public final String title;
        public final Float confidence;
        public RectF location;

        public DetectionResult(String title, Float confidence, RectF location) {
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }
    }
}

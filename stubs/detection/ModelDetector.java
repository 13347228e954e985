// Stand-in for the TensorFlow Lite object-detection model (can't run here): reports the box around the frame's brightest pixels.
package detection;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

/**
 * Always returns exactly one result, with a fixed label and a score of the peak luma divided by
 * 255; no model is run.
 */
public final class ModelDetector implements Detector {
    @Override
    public List<DetectionResult> detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int brightest = -1;
        RectF box = new RectF();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int brightness = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            int x = i % width;
            int y = i / width;
            if (brightness > brightest) {
                brightest = brightness;
                box.set(x, y, x + 1, y + 1);
            } else if (brightness == brightest) {
                box.union(x, y, x + 1, y + 1);
            }
        }
        return Collections.singletonList(new DetectionResult("bright spot", brightest / 255f, box));
    }
}

// Stand-in for Firebase Messaging's image download: reads a Bitmap from a URL.
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapSource {
  private final URL url;

  public BitmapSource(URL url) {
    this.url = url;
  }

  public Bitmap toBitmap() throws IOException {
    try (InputStream in = url.openStream()) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        throw new IOException("Failed to decode image from " + url);
      }
      return bitmap;
    }
  }
}

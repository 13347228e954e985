// Stand-in for Firebase Messaging's image download callback: completes with the Bitmap.
package callbacks;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;

public class BitmapCallback {
  public final TaskCompletionSource<Bitmap> completion = new TaskCompletionSource<>();
}

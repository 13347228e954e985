/*
 * Checks both forms of PendingAction.run. One delivers an event to the listener that a map entry
 * pairs with an executor. The other turns a BitmapSource into a bitmap and completes a
 * BitmapCallback with that bitmap or with the exception thrown.
 */
package camera.detect;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.concurrent.Executor;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import callbacks.BitmapCallback;
import imaging.BitmapSource;

@RunWith(RobolectricTestRunner.class)
public class PendingActionTest {

  @Test
  public void kind1DeliversThePayloadToTheEntrysListener() {
    Event<String> payload = new Event<>(String.class, "payload");
    Event<?>[] got = new Event<?>[1];
    EventHandler<String> listener = p -> got[0] = p;
    // Runnable::run executes the delivery on the calling thread, so got is filled by the time run
    // returns.
    new PendingAction(new AbstractMap.SimpleEntry<>(listener, (Executor) Runnable::run), payload).run();
    assertSame(payload, got[0]);
  }

  @Test
  public void kind2CompletesWithTheBitmapOrTheException() {
    Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    BitmapCallback ok = new BitmapCallback();
    new PendingAction(new BitmapSource(null) {
      @Override
      public Bitmap toBitmap() {
        return bitmap;
      }
    }, ok).run();
    // The completion's task holds the same bitmap that toBitmap returned.
    assertSame(bitmap, ok.completion.getTask().getResult());

    IOException failure = new IOException("unreachable");
    BitmapCallback failed = new BitmapCallback();
    new PendingAction(new BitmapSource(null) {
      @Override
      public Bitmap toBitmap() throws IOException {
        throw failure;
      }
    }, failed).run();
    // run does not rethrow the IOException; the same instance ends up as the task's exception.
    assertSame(failure, failed.completion.getTask().getException());
  }
}

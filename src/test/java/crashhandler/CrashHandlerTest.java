/*
 * Checks the main-thread dispatch helpers. createHandler yields a handler whose sent messages are
 * asynchronous only when asked. HandlerScheduler posts dispatched blocks to its handler and runs
 * nothing until the looper is idled.
 */
package crashhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  private static boolean sendsAsync(Handler handler) {
    // The empty callback leaves nothing to run when the looper delivers the message; sending it
    // through an async handler is what sets the flag read back.
    Message message = Message.obtain(handler, () -> { });
    handler.sendMessage(message);
    return message.isAsynchronous();
  }

  @Test
  public void createHandlerGivesAnAsyncHandlerOnlyWhenAsked() {
    assertTrue(sendsAsync(MainHandlersKt.createHandler(Looper.getMainLooper(), true)));
    assertFalse(sendsAsync(MainHandlersKt.createHandler(Looper.getMainLooper(), false)));
  }

  @Test
  public void schedulerPostsToItsHandlerAndItsImmediateFormSkipsDispatchOnThatLooper() {
    HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), null, false);
    List<String> ran = new ArrayList<>();
    assertTrue(scheduler.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
    // The block is only queued, so ran stays empty until the main looper is idled.
    scheduler.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("block"));
    assertEquals(List.of(), ran);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("block"), ran);
    // The test runs on the main looper's thread, so the immediate form, bound to that same looper,
    // reports that no dispatch is needed.
    assertFalse(scheduler.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
  }
}

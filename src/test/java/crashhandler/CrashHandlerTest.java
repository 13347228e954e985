package crashhandler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  private static boolean sentAsync(Handler handler) {
    Message message = Message.obtain(handler, () -> { });
    handler.sendMessage(message);
    return message.isAsynchronous();
  }

  @Test
  public void createHandlerGivesAnAsyncHandlerOnlyWhenAsked() {
    assertTrue(sentAsync(MainHandlersKt.createHandler(Looper.getMainLooper(), true)));
    assertFalse(sentAsync(MainHandlersKt.createHandler(Looper.getMainLooper(), false)));
  }

  @Test
  public void schedulerPostsToItsHandlerAndItsImmediateFormRunsInPlace() {
    HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), null, false);
    AtomicBoolean ran = new AtomicBoolean();
    assertTrue(scheduler.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
    scheduler.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.set(true));
    assertFalse(ran.get());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ran.get());
    assertFalse(scheduler.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
  }

  @Test
  public void preHandlerIsAnExceptionHandlerThatDoesNothingOutsideApi26And27() {
    PreHandlerExceptionHandler handler = new PreHandlerExceptionHandler();
    assertSame(handler, handler.get(CoroutineExceptionHandler.Key));
    handler.handleException(EmptyCoroutineContext.INSTANCE, new IllegalStateException("boom"));
  }
}

/*
 * Checks that prepareThreadContext and restoreThreadContext call each ThreadContextElement in a
 * coroutine context. Updates run in the order the elements were added and restores run in reverse,
 * each restore receiving the state its update returned. A context with no such element yields the
 * shared NO_THREAD_ELEMENTS marker and logs nothing.
 */
package coroutines.threadcontext;

import static coroutines.threadcontext.ThreadContextKt.prepareThreadContext;
import static coroutines.threadcontext.ThreadContextKt.restoreThreadContext;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElement;

public class ThreadContextTest {
  private final List<String> log = new ArrayList<>();

  final class Element extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
    final String name;

    Element(String name) {
      // Each element gets its own anonymous key; with a shared key, plus would let later elements
      // replace earlier ones instead of keeping all three.
      super(new CoroutineContext.Key<Element>() {});
      this.name = name;
    }

    @Override
    public String updateThreadContext(CoroutineContext context) {
      log.add("update " + name);
      // The returned state is what the matching restore receives, which the log shows as "restore
      // old" followed by the name.
      return "old " + name;
    }

    @Override
    public void restoreThreadContext(CoroutineContext context, String oldState) {
      log.add("restore " + oldState);
    }
  }

  private void prepareAndRestore(CoroutineContext context) {
    restoreThreadContext(context, prepareThreadContext(context, null));
  }

  @Test
  public void preparesAndRestoresNoneOneOrSeveralElementsInReverse() {
    CoroutineContext plain = new CoroutineName("plain");
    assertSame(ThreadContextKt.getNO_THREAD_ELEMENTS(), prepareThreadContext(plain, null));
    prepareAndRestore(plain);
    assertEquals(asList(), log);

    // CoroutineName is not a thread-context element, so only a is updated and restored.
    prepareAndRestore(new Element("a").plus(plain));
    assertEquals(asList("update a", "restore old a"), log);

    log.clear();
    prepareAndRestore(new Element("a").plus(new Element("b")).plus(new Element("c")));
    assertEquals(asList("update a", "update b", "update c", "restore old c", "restore old b", "restore old a"), log);
  }
}

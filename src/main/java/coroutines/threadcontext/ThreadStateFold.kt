/*
 * Folded over a context with a fresh ThreadState, it calls updateThreadContext on each
 * ThreadContextElement in fold order and records the element and its returned old value at the
 * next index.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadStateFold : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
            // Values and elements share one index, so restoreThreadContext can pair them again
            // when it walks them in reverse.
            state.values[state.index] = oldValue
            state.elements[state.index] = element as ThreadContextElement<Any?>
            state.index++
        }
        return state
    }
}

package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * Restores the thread context after [prepareThreadContext], where [oldState] is the value that
 * [prepareThreadContext] returned for the same [context].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when there are no thread context elements in the scope
        oldState is ThreadState -> { // slow path
            // restore the elements in reverse order of their update
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> { // fast path -- there was only one thread context element
            // With exactly one element, the first ThreadContextElement found by the fold is that
            // same element.
            @Suppress("UNCHECKED_CAST")
            (context.fold<ThreadContextElement<*>?>(null, ThreadElementFold) as ThreadContextElement<Any?>)
                .restoreThreadContext(context, oldState)
        }
    }
}

private fun threadContextCount(context: CoroutineContext): Any = context.fold(0, ThreadCountFold)!!

/**
 * Updates the thread context elements of [context] and returns the state to pass to [restoreThreadContext].
 */
internal fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is reused as the count or element from an earlier pass, which skips the
    // counting fold.
    val countOrElement = oldState ?: threadContextCount(context)
    return when {
        // The result takes one of three forms: the marker when there are no elements, a
        // ThreadState when there are two or more, or the single element's previous value.
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), ThreadStateFold)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

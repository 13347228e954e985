package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread context elements of [context] that were updated, each with the value it replaced, in
 * update order; [index] is the next free slot.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any?>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}

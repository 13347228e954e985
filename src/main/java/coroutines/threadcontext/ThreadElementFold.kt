/*
 * Folded from null over a context, it returns the first ThreadContextElement it meets and keeps
 * it, or null if there is none.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadElementFold :
    Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(
        lastElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? =
        lastElement ?: (element as? ThreadContextElement<*>)
}

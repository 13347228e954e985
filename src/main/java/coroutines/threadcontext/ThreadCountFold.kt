/*
 * Counts ThreadContextElements in a context fold started at 0: none leaves 0, exactly one yields
 * that element itself, and more yield an Int count.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadCountFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? = when {
        element is ThreadContextElement<*> -> {
            // A stored element stands for 1, so elements A then B fold as 0, A, 2.
            val count = if (countOrElement is Int) countOrElement else 1
            if (count == 0) element else count + 1
        }
        else -> countOrElement
    }
}

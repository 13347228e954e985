/*
 * Runs coroutine work on an Android Handler's thread by posting Runnables to it; delays use
 * postDelayed and are cancelled by removing the posted Runnable.
 */
package crashhandler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * A main dispatcher on [handler]: blocks are posted to it. When [invokeImmediately] is set, a block
 * that is already on the handler's looper runs in place.
 */
internal class HandlerScheduler(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    /**
     * The immediate twin shares the handler and name, so both post to the same thread.
     */
    override val immediate: HandlerScheduler =
        if (invokeImmediately) this else HandlerScheduler(handler, name, true)

    /**
     * For example, with invokeImmediately set and the caller already on the handler's looper, this
     * is false and the block runs in place.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Capped at half of Long.MAX_VALUE so the delay added to the current uptime inside
        // postDelayed cannot overflow.
        handler.postDelayed(resume, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    override fun toString(): String = (name ?: handler.toString()) + if (invokeImmediately) ".immediate" else ""
}

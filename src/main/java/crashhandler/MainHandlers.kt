/*
 * Builds main-thread Handlers, preferring async ones where the platform allows it.
 * mainHandlerOrNull is built once when the file initializes and is null if any step throws.
 */
package crashhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

private val mainHandlerOrNull = try {
    HandlerScheduler(Looper.getMainLooper().createHandler(async = true), null, false)
} catch (t: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

fun Looper.createHandler(async: Boolean): Handler = when {
    !async -> Handler(this)
    // On API 28 and up, the static createAsync(Looper) is called by reflection, hence the null
    // receiver.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
        val constructor = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        constructor.invoke(null, this) as Handler
    }

    else -> {
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
        } catch (throwable: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(this)
        }
        // Older releases use the hidden (Looper, Callback, Boolean) constructor with async set to
        // true.
        constructor.newInstance(this, null, true)
    }
}

package logging

import android.util.Log

/**
 * The app's analytics events. Firebase Analytics is not part of this build, so each event goes to
 * the Android log under the "EventLogger" tag.
 */
object EventLogger {
    @JvmStatic
    fun log(name: String, value: String) {
        Log.i("EventLogger", "$name: $value")
    }
}

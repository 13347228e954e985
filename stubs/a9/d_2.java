// Stand-in for Crashlytics' logger (not served): writes to the Android log under the Crashlytics tag.
package a9;

import android.util.Log;

public final class d_2 {
    /**
     * The default logger.
     */
    public static final d_2 a = new d_2("FirebaseCrashlytics");

    private final String tag;

    public d_2(String tag) {
        this.tag = tag;
    }

    /**
     * Debug message, written only when debug logging is on for the tag.
     */
    public void b(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /**
     * Warning.
     */
    public void e(String message) {
        Log.w(tag, message);
    }
}

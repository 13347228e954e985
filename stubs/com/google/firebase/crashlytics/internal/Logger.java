// Stand-in for Crashlytics' logger (not served): writes to the Android log under the Crashlytics tag.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * The default logger.
     */
    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    /**
     * Debug message, written only when debug logging is on for the tag.
     */
    public void d(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /**
     * Warning.
     */
    public void w(String message) {
        Log.w(tag, message);
    }
}

package util;

import android.util.Log;

/**
 * The camera detector's logger: it writes to the Android log under its tag. The camera and
 * detector activities, the camera fragment and the tracker each have their own.
 */
public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Logs format, filled with args when there are any, as info.
     */
    public void log(String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }

    public void error(Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }
}

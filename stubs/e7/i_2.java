// Stand-in for Play Billing's internal helper (obfuscated e7.i_2): store answers and logging.
package e7;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    /**
     * The processor count: the size of the client's request pool.
     */
    public static final int a = Runtime.getRuntime().availableProcessors();

    /**
     * The response code of a store answer; a missing one means OK.
     */
    public static int a(Bundle answer, String tag) {
        return answer.getInt("RESPONSE_CODE", 0);
    }

    /**
     * The debug message of a store answer, empty if none.
     */
    public static String d(Bundle answer, String tag) {
        String message = answer.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}

// Stand-in for Firebase Messaging's wake-lock holder (not served): completing a wakeful intent takes off its wakeful mark.
package ca;

import android.content.Intent;

public final class k0_2 {
    /**
     * The extra that marks an intent as holding a wake lock.
     */
    public static final String WAKEFUL_EXTRA = "ca.k0_2.wakefulintent";

    private k0_2() {
    }

    public static void b(Intent intent) {
        intent.removeExtra(WAKEFUL_EXTRA);
    }
}

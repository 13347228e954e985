// Stand-in for Firebase Messaging's wake-lock holder (not served): completing a wakeful intent takes off its wakeful mark.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockHolder {
    /**
     * The extra that marks an intent as holding a wake lock.
     */
    public static final String WAKEFUL_EXTRA = "com.google.firebase.messaging.WakeLockHolder.wakefulintent";

    private WakeLockHolder() {
    }

    public static void completeWakefulIntent(Intent intent) {
        intent.removeExtra(WAKEFUL_EXTRA);
    }
}

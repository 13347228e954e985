// Stand-in for Firebase Remote Config's fetch handler (not served): its fetch back-off table and its fetch response.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    /**
     * Minutes to wait after each further failed fetch.
     */
    public static final int[] j_3 = {2, 4, 8, 16, 32, 64, 128, 256};

    private a_2() {
    }

    /**
     * The outcome of one fetch.
     */
    public static final class a_3 {
    }
}

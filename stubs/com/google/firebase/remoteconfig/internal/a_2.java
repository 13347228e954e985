// Stand-in for Firebase Remote Config's fetch handler (not served): its fetch response.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    private a_2() {
    }

    /**
     * The outcome of one fetch.
     */
    public static final class a_3 {
    }
}

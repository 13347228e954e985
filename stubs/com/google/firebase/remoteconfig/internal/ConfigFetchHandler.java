// Stand-in for Firebase Remote Config's fetch handler (not served): its fetch response.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    /**
     * The outcome of one fetch.
     */
    public static final class FetchResponse {
    }
}

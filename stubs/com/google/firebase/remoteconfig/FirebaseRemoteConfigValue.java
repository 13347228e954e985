// Stand-in for Firebase Remote Config's value: a config string read as a boolean.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /**
     * A missing value is false; "true" and "1" (any case) are true.
     */
    public boolean asBoolean() {
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }
}

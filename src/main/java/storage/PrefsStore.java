/*
 * Wraps the app's default SharedPreferences so screens can read and write flags by key.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key-value store: its default SharedPreferences.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        // Default preferences belong to the package, so the same file is used whichever context is
        // passed.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key has never been written.
        return preferences.getBoolean(key, defaultValue);
    }
}

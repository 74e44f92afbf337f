package app.core.helper;

import android.content.Context;

import app.storage.prefs.PreferenceStore;

/**
 * String preferences of the screens, kept in the app's one key-value store.
 */
public class ActivityHelper {

    public ActivityHelper(Context context) {
    }

    public String getPreference(String key) {
        return PreferenceStore.get(key);
    }

    public void setPreference(String key, String value) {
        PreferenceStore.put(key, value);
    }
}

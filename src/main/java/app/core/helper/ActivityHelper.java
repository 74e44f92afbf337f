package app.core.helper;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * String preferences of the screens, kept in the app's one key-value store.
 */
public class ActivityHelper {

    public ActivityHelper(Context context) {
    }

    public String getPreference(String key) {
        return Hawk.get(key);
    }

    public void setPreference(String key, String value) {
        Hawk.put(key, value);
    }
}

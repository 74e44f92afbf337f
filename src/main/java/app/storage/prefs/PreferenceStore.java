package app.storage.prefs;

import com.orhanobut.hawk.Hawk;

/**
 * The app's persistent key-value store. It reads and writes Hawk, so a value put here is the value
 * that direct Hawk calls see under the same key, and it outlives the process.
 */
public class PreferenceStore {

    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static <T> void put(String key, T value) {
        Hawk.put(key, value);
    }

    public static void remove(String key) {
        Hawk.delete(key);
    }

    public static boolean contains(String key) {
        return Hawk.contains(key);
    }

    public static boolean isReady() {
        return Hawk.isBuilt();
    }
}

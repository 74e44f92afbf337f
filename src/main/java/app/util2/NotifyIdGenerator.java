package app.util2;

import app.storage.prefs.PreferenceStore;

public class NotifyIdGenerator {
    public int nextNotifyId() {
        int count = PreferenceStore.get("NotifyID", 0).intValue();
        // Returns 0 to 49 in turn, then wraps to 0, so ids repeat every 50 calls.
        if (count >= 50) count = 0;
        PreferenceStore.put("NotifyID", count + 1);
        return count;
    }
}

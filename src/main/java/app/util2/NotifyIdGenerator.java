/*
 * Returns notification ids 0 through 49 in a cycle, keeping the next value in Hawk across runs.
 */
package app.util2;

import com.orhanobut.hawk.Hawk;

public class NotifyIdGenerator {
    public int nextNotifyId() {
        int count = Hawk.get("NotifyID", 0).intValue();
        if (count >= 50) count = 0;
        Hawk.put("NotifyID", count + 1);
        return count;
    }
}

/*
 * Builds a PendingIntent that opens DeepLinkActivity, carrying a push flag, an optional action
 * pair and an optional data URI, all set through chained setters before build.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvovex.moneyback.activity.DeepLinkActivity;

public final class DeepLinkPendingIntentBuilder {

    public final Context context;

    public String action = "";
    public String actionType = "";
    public boolean isPush = false;
    public Uri data = Uri.EMPTY;

    public DeepLinkPendingIntentBuilder(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public PendingIntent build() {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        intent.putExtra("isPush", isPush);

        // Both values must be non-empty to be attached; if either is still empty, neither extra is
        // added.
        if (!action.isEmpty() && !actionType.isEmpty()) {
            intent.putExtra("action", action);
            intent.putExtra("actionType", actionType);
        }

        // This is a reference comparison, so data is set only when the field holds a Uri object
        // other than Uri.EMPTY.
        if (data != Uri.EMPTY) {
            intent.setData(data);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Intents that differ only in extras share one PendingIntent under request code 0, and
        // FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A null argument leaves the earlier value in place instead of clearing it; note that
     * actionType comes first.
     */
    public DeepLinkPendingIntentBuilder setAction(@Nullable String actionType, @Nullable String action) {
        if (actionType != null) {
          this.actionType = actionType;
        }
        if (action != null) {
          this.action = action;
        }
        return this;
    }

    public DeepLinkPendingIntentBuilder setPush(boolean val) {
        this.isPush = val;
        return this;
    }
}

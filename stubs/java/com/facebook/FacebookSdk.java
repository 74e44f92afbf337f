// Stand-in for the Facebook SDK's FacebookSdk (facebook-core): starts nothing and reaches no server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}

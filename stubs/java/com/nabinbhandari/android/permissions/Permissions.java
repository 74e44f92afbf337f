// Stand-in for nabinbhandari's Android permissions Permissions: grants at once what the app holds, else asks the system and reports a denial.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Permissions {
    public static class Options {
    }

    private Permissions() {
    }

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        check(context, new String[]{permission}, rationale, null, handler);
    }

    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 6937);
        }
        // Called straight after the request, before the user answers; the library waits for the
        // answer and calls onGranted if it is given.
        handler.onDenied(context, denied);
    }
}

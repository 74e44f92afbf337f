// Stand-in for an unidentified obfuscated SDK class (app.util.a) that MyApplication starts with the
// API base address; nothing else in the app calls it, and nothing here reaches a server.
package app.util;

import android.content.Context;

public class a {
    public static String baseUrl;

    public static void b(Context context, String url) {
        baseUrl = url;
    }
}

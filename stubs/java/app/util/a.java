// Stand-in for an unidentified obfuscated SDK (app.util.a) that MyApplication starts with the API's base URL; it can't be had, so it does nothing.
package app.util;

import android.content.Context;

public class a {
    public static void b(Context context, String baseUrl) {
    }
}

/*
 * Gives code that has no Context the application instance to use as one.
 */
package common.app;

import android.content.Context;

import com.telvovex.moneyback.MyApplication;

public class AppContextHolder {

    public static Context getAppContext() {
        return MyApplication.getInstance();
    }
}

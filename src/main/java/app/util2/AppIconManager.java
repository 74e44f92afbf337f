package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.asw.moneyback.R;

import com.orhanobut.hawk.Hawk;

/**
 * Switches the launcher icon: each variant is an activity-alias of the launcher activity named
 * &lt;package&gt;.&lt;variant&gt; in the manifest, and only the chosen one is enabled.
 */
public class AppIconManager {

    public enum AppIconVariant {
        APP_ICON_DEFAULT, APP_ICON_CN_NEW_YEAR, APP_ICON_NEW_YEAR, APP_ICON_CNY_2022, APP_ICON_XMAS,
        APP_ICON_15000_STORE, APP_ICON_XMAS_2021
    }

    // The variant waiting to be switched to, set by the AppIconEvent handler.
    public static AppIconVariant iconVariant;

    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void switchIcon(Context context, AppIconVariant variant) {
        PackageManager packageManager = context.getPackageManager();
        for (AppIconVariant each : AppIconVariant.values()) {
            packageManager.setComponentEnabledSetting(
                    new ComponentName(context.getPackageName(), context.getPackageName() + "." + each.name()),
                    each == variant ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    // Records the variant now shown, so it is not switched again.
    public static void applyIcon(Context context, AppIconVariant variant) {
        Hawk.put("APP_ICON_VARIANT", variant.name());
        iconVariant = null;
    }

    public static int getIconResId() {
        return R.mipmap.ic_launcher;
    }
}

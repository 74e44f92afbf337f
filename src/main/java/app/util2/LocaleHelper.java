/*
 * Switches the app between English and the Taiwan locale by updating shared AppState fields and
 * the resource configuration, then posting events on the application bus. The entry points resolve
 * a null or empty language, store the result under PREVIOUS_LANGUAGE with Hawk, and call
 * applyLanguage, which goes through setLocaleAndNotify. Every call to applyLanguage posts a
 * LanguageUpdateEvent, and only setLanguage and saveAndSetLanguage also post
 * RecallAPIAfterChangeLanguageEvent.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

public class LocaleHelper {
    public static void setLanguage(Context context, String language) {
        LocaleHelper.applyLanguage(context, language, true);
    }

    /**
     * Only the exact string en selects English. Any other value, such as fr, selects zt and the
     * Taiwan locale, and a null language throws on equals. The English branch clears the primary
     * terms, privacy and terms-of-use content, while the other branch clears their Backup
     * counterparts.
     */
    public static void applyLanguage(Context context, String language, boolean autoRecall) {
        if (language.equals("en")) {
            AppState.languageCode = "en";
            AppState.shareWebsiteUrlKey = AppState.shareWebsiteUrlEnKey;
            AppState.tandCContent = null;
            AppState.privacyContent = null;
            AppState.termsOfUse = null;
            LocaleHelper.setLocale(context, Locale.ENGLISH);
        } else {
            AppState.languageCode = "zt";
            AppState.shareWebsiteUrlKey = AppState.shareWebsiteUrlZtKey;
            AppState.tandCContentBackup = null;
            AppState.privacyContentBackup = null;
            AppState.termsOfUseBackup = null;
            LocaleHelper.setLocale(context, Locale.TAIWAN);
        }


        if (autoRecall) {
            MyApplication.getInstance().eventBus.post(new RecallAPIAfterChangeLanguageEvent());
        }
    }

    /**
     * A null language falls back to the device language, mapping zh or zt to zt and anything else
     * to en. An empty string falls back to the stored PREVIOUS_LANGUAGE, or zt if none is stored.
     * The resolved value is saved before it is applied with the API recall event.
     */
    public static void saveAndSetLanguage(Context context, String language) {
        if (language == null) {
            String current = Locale.getDefault().getLanguage();
            if (current.equals("zt") || current.equals("zh")) {
                language = "zt";
            } else {
                language = "en";
            }
        } else {
            if (TextUtils.isEmpty(language)) {
                language = Hawk.get("PREVIOUS_LANGUAGE", "zt");
            }
        }

        Hawk.put("PREVIOUS_LANGUAGE", language);

        setLanguage(context, language);
    }

    /**
     * Resolves and stores the language exactly as saveAndSetLanguage does, but applies it without
     * the recall event. setLocale still posts the LanguageUpdateEvent.
     */
    public static void setLanguageQuietly(Context context, String language) {

        if (language == null) {
            String current = Locale.getDefault().getLanguage();
            if (current.equals("zt") || current.equals("zh")) {
                language = "zt";
            } else {
                language = "en";
            }
        } else {
            if (TextUtils.isEmpty(language)) {
                language = Hawk.get("PREVIOUS_LANGUAGE", "zt");
            }
        }

        Hawk.put("PREVIOUS_LANGUAGE", language);

        LocaleHelper.applyLanguage(context, language, false);
    }

    /**
     * Uses the same resolution, storage and recall-free application as setLanguageQuietly.
     */
    public static void restoreLanguage(Context context, String language) {
        if (language == null) {
            String current = Locale.getDefault().getLanguage();
            if (current.equals("zt") || current.equals("zh")) {
                language = "zt";
            } else {
                language = "en";
            }
        } else {
            if (TextUtils.isEmpty(language)) {
                language = Hawk.get("PREVIOUS_LANGUAGE", "zt");
            }
        }

        Hawk.put("PREVIOUS_LANGUAGE", language);

        LocaleHelper.applyLanguage(context, language, false);
    }

    /**
     * Reapplies AppState.languageCode to the resources without posting any event. Any code other
     * than en maps to the Taiwan locale.
     */
    public static void refreshLocale(Context context) {
        Resources res = context.getResources();
        // Change locale settings in the app.
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (AppState.languageCode.equals("en")) {
            conf.locale = Locale.ENGLISH;
        } else {
            conf.locale = Locale.TAIWAN;
        }

        res.updateConfiguration(conf, dm);
    }

    public static void setLocale(Context context, Locale locale) {
        LocaleHelper.setLocaleAndNotify(context, locale, true);
    }

    /**
     * Changes the Configuration returned by getResources in place and pushes it back with
     * updateConfiguration. The flag controls only whether the LanguageUpdateEvent is posted.
     */
    public static void setLocaleAndNotify(Context context, Locale locale, boolean notifySubscribers) {
        Resources res = context.getResources();
        // Change locale settings in the app.
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();

        conf.locale = locale;

        res.updateConfiguration(conf, dm);

        if (notifySubscribers) {
            MyApplication.getInstance().eventBus.post(new LanguageUpdateEvent());
        }
    }


}

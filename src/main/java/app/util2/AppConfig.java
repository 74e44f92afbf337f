/*
 * Looks up string and integer settings in an app-config response cached in Hawk under
 * "APP_CONFIG". The cache is read once in the constructor, so a new AppConfig is needed to see a
 * later update. Each lookup is a linear scan of the entries.
 */
package app.util2;

import com.telvovex.moneyback.rest.model.response.AppConfigResponse;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

// Reads values from the cached app config
public class AppConfig {
    /**
     * Stays an empty list when nothing is cached, so lookups then return their defaults.
     */
    public ArrayList<AppConfigResponse.Data> configData = new ArrayList<>();

    public AppConfig() {
        if (Hawk.get("APP_CONFIG") != null) {
            AppConfigResponse config = (AppConfigResponse) Hawk.get("APP_CONFIG");
            configData = config.getData();
        }
    }

    /**
     * The loop does not stop at a match, so if a key appears more than once the last entry's value
     * wins. A missing key gives "".
     */
    public String getConfigValue(String key) {
        String value = "";
        for (int i = 0; i < configData.size(); i++) {
            if (configData.get(i).getKey().equals(key)) {
                value = configData.get(i).getValue();
            }
        }
        return value;
    }

    /**
     * Uses the same scan as getConfigValue, then parses the value. "15" gives 15. A missing key
     * ("") or text such as "1.5" fails parsing and gives 0, so 0 cannot be told apart from a
     * missing value.
     */
    public Integer getConfigInt(String key) {
        int value = 0;
        String valueString = "";
        for (int i = 0; i < configData.size(); i++) {
            if (configData.get(i).getKey().equals(key)) {
                valueString = configData.get(i).getValue();
            }
        }
        try {
            value = Integer.parseInt(valueString);
        } catch (NumberFormatException nfe) {
        }
        return value;
    }
}

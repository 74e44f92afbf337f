/*
 * Callback that receives the key of the setting the user tapped.
 */
package app.client.core.fragment.setting;

public interface SettingClickHandler {
    void onSettingClick(String key);
}

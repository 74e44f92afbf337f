/*
 * Picks privacy content by language. The language code "en" uses AppState.privacyContent, any
 * other code uses privacyContentBackup, and a null response leaves the empty list. getContentByKey
 * scans that list.
 */
package app.util2;

import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.model.response.PrivacyContentResponse;

import java.util.ArrayList;

public class PrivacyContent {
    public ArrayList<StaticContentModel> contents = new ArrayList<>();

    public PrivacyContent() {
        if (AppState.languageCode.equals("en")) {
            PrivacyContentResponse response = AppState.privacyContent;
            if (response != null) {
                this.contents = response.getData();
            }
        } else {
            PrivacyContentResponse response = AppState.privacyContentBackup;
            if (response != null) {
                this.contents = response.getData();
            }
        }
    }

    /**
     * Scans the whole list and keeps the last matching entry, so with duplicate keys the later
     * content wins; if there is no match, the result is an empty string.
     */
    public String getContentByKey(String key) {
        String content = "";
        for (int i = 0; i < this.contents.size(); i++) {
            if (this.contents.get(i).getKey().equals(key)) {
                content = this.contents.get(i).getContent();
            }
        }
        return content;
    }
}

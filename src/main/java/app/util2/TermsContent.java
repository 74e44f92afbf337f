/*
 * Picks terms content by language. The language code "en" uses AppState.tandCContent, any other
 * code uses tandCContentBackup, and a null response leaves the empty list. getContentByKey looks
 * entries up in that list.
 */
package app.util2;

import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.model.response.TandCContentResponse;

import java.util.ArrayList;

public class TermsContent {
    public ArrayList<StaticContentModel> contents =new ArrayList<>();
    public TermsContent() {
        if (AppState.languageCode.equals("en")) {
            TandCContentResponse response = AppState.tandCContent;
            if (response != null) {
                this.contents = response.getData();
            }
        } else {
            TandCContentResponse response = AppState.tandCContentBackup;
            if (response != null) {
                this.contents = response.getData();
            }
        }
    }

    /**
     * Returns the content of the last entry whose key equals the given key, or an empty string
     * when no entry matches.
     */
    public String getContentByKey(String key){
        String content = "";
        for(int i = 0; i < this.contents.size(); i++){
            if(this.contents.get(i).getKey().equals(key)){
                content = this.contents.get(i).getContent();
            }
        }
        return content;
    }
}

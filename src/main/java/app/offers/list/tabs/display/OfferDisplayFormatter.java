package app.offers.list.tabs.display;

import android.content.Context;

import com.telvovex.moneyback.fragment.offerRedesign.EarnAndRedeemOfferAbstractFragment.OfferTab;
import com.telvovex.moneyback.model.SortItem;
import com.telvovex.moneyback.model.SortModel;

import java.util.ArrayList;

/**
 * Display helpers of the offer and brand lists: offer tabs by code, filter sections, index letters.
 */
public class OfferDisplayFormatter {

    // The offer tab whose code is given; an unknown code gives the "All" tab.
    public static OfferTab format(Context context, String code) {
        for (OfferTab tab : OfferTab.values()) {
            if (tab.getCode2().equals(code)) {
                return tab;
            }
        }
        return OfferTab.All;
    }

    // One filter section: every entry is both the key and the label, none selected.
    public static SortModel createSortModel(String title, String[] entries, boolean selectMore) {
        SortModel sortModel = new SortModel();
        sortModel.setSortTitle(title);
        sortModel.setSelectMore(selectMore);
        ArrayList<SortItem> items = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            SortItem item = new SortItem();
            item.setKey(entries[i]);
            item.setValue(entries[i]);
            item.setId(i);
            items.add(item);
        }
        sortModel.setSortItems(items);
        return sortModel;
    }

    // The index letters A to Z, then "#" for the rest.
    public static ArrayList<String> getLetters() {
        ArrayList<String> letters = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            letters.add(String.valueOf(letter));
        }
        letters.add("#");
        return letters;
    }
}

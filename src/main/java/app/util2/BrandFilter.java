/*
 * Returns a brand list from GlobalDataStore chosen by sort type, optionally narrowed to brands
 * whose offer tag title is one of the given tags. The sort type is compared with localized string
 * resources, so callers must pass the exact resource text. A null or unknown sort type, or a null
 * or empty cached list, yields a new empty list. toStringArray is a separate list-to-array copy.
 */
package app.util2;

import android.content.Context;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.BrandListItem;

import java.util.ArrayList;

public class BrandFilter {

    /**
     * Copies the items in order into a new array of the same size. An empty list gives an empty
     * array.
     */
    public static String[] toStringArray(ArrayList<String> arrList) {
        String[] arr = new String[arrList.size()];
        for (int i = 0; i < arrList.size(); i++) {
            arr[i] = arrList.get(i);
        }
        return arr;
    }

    /**
     * With no tags, the cached list itself is returned rather than a copy, so changes made by the
     * caller alter GlobalDataStore's list. With tags, an item is added once for each tag equal to
     * its offer tag title, so repeated tags repeat the item, and items keep the cached order.
     * filterTags must not be null.
     */
    public static ArrayList<BrandListItem> filterBrands(Context context, String sortType, ArrayList<String> filterTags, String freeText) {
        if (sortType != null) {
            String sortCheck = "" + sortType;
            // The three branches differ only in which GlobalDataStore list they read: A to Z,
            // popular or latest.
            if (sortType.equals(context.getString(R.string.filter_type_a_to_z))) {
                ArrayList<BrandListItem> outItems = new ArrayList<>();
                if (GlobalDataStore.getAtoZBrands() != null && GlobalDataStore.getAtoZBrands().size() > 0) {
                    if (filterTags.size() == 0) {
                        outItems = GlobalDataStore.getAtoZBrands();
                    } else {
                        for (BrandListItem item : GlobalDataStore.getAtoZBrands()) {
                            for (int i = 0; i < filterTags.size(); i ++) {
                                // Uses an exact, case-sensitive title match. For tags ["Food",
                                // "Travel"], a brand tagged "Food" is kept and one tagged "food"
                                // is not.
                                if (item.getOfferTag().getTitle().equals(filterTags.get(i))) {
                                    outItems.add(item);
                                }
                            }
                        }
                    }
                    return outItems;
                } else {
                    return new ArrayList<>();
                }
            } else if (sortType.equals(context.getString(R.string.filter_type_popular))) {
                ArrayList<BrandListItem> outItems = new ArrayList<>();
                if (GlobalDataStore.getPopularBrands() != null && GlobalDataStore.getPopularBrands().size() > 0) {
                    if (filterTags.size() == 0) {
                        outItems = GlobalDataStore.getPopularBrands();
                    } else {
                        for (BrandListItem item : GlobalDataStore.getPopularBrands()) {
                            for (int i = 0; i < filterTags.size(); i ++) {
                                if (item.getOfferTag().getTitle().equals(filterTags.get(i))) {
                                    outItems.add(item);
                                }
                            }
                        }
                    }
                    return outItems;
                } else {
                    return new ArrayList<>();
                }
            } else if (sortType.equals(context.getString(R.string.filter_type_latest))) {
                ArrayList<BrandListItem> outItems = new ArrayList<>();
                if (GlobalDataStore.getLatestBrands() != null && GlobalDataStore.getLatestBrands().size() > 0) {
                    if (filterTags.size() == 0) {
                        outItems = GlobalDataStore.getLatestBrands();
                    } else {
                        for (BrandListItem item : GlobalDataStore.getLatestBrands()) {
                            for (int i = 0; i < filterTags.size(); i ++) {
                                if (item.getOfferTag().getTitle().equals(filterTags.get(i))) {
                                    outItems.add(item);
                                }
                            }
                        }
                    }
                    return outItems;
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }
}

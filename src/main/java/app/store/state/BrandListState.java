/*
 * Holds a list of brand list items, with no listener attached.
 */
package app.store.state;

import com.telvovex.moneyback.model.BrandListItem;

import java.util.List;

public class BrandListState {
    public List<BrandListItem> brands;
}

package app.core.main.ui.brand.listener;

import com.telvovex.moneyback.model.BrandListItem;

public interface BrandClickListener {
    void onBrandClick(BrandListItem brand);

    // A participating merchant's brand; screens that track it apart override this.
    default void onMerchantBrandClick(BrandListItem brand) {
        onBrandClick(brand);
    }
}

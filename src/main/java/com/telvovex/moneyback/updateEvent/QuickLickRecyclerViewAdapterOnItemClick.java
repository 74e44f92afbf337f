/*
 * Carries a quick-link click with two item slots, one typed QuickLinkAtWhatsHotResponse.Data and
 * one QuickLinkAtMyAccountResponse.Data, plus a key string and an isWhatshot flag. Nothing
 * enforces that only one slot is filled, or that the flag matches the filled slot. A receiver that
 * picks a slot by isWhatshot gets null if the sender filled the other one. All fields are public
 * and default to null or false.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.model.response.QuickLinkAtMyAccountResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;

public class QuickLickRecyclerViewAdapterOnItemClick {

    public QuickLinkAtWhatsHotResponse.Data mQuickLinkItem;
    public QuickLinkAtMyAccountResponse.Data mQuickLinkItemAccount;
    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isWhatshot;

    public boolean isWhatshot() {
        return isWhatshot;
    }

    public void setWhatshot(boolean whatshot) {
        isWhatshot = whatshot;
    }

    public QuickLinkAtWhatsHotResponse.Data getmQuickLinkItem() {

        return mQuickLinkItem;
    }

    public void setmQuickLinkItem(QuickLinkAtWhatsHotResponse.Data mQuickLinkItem) {
        this.mQuickLinkItem = mQuickLinkItem;
    }

    public QuickLinkAtMyAccountResponse.Data getmQuickLinkItemAccount() {
        return mQuickLinkItemAccount;
    }

    public void setmQuickLinkItemAccount(QuickLinkAtMyAccountResponse.Data
                                                 mQuickLinkItemAccount) {
        this.mQuickLinkItemAccount = mQuickLinkItemAccount;
    }
}

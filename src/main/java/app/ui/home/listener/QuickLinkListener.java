/*
 * Callback for quick link sections that reports a clicked link or a request to edit one.
 */
package app.ui.home.listener;

import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

/**
 * callback listener
 */

public interface QuickLinkListener {
    void onQuickLinkClick(QuickLinkItem quickLinkItem);
    void onQuickLinkEdit(QuickLinkItem quickLinkItem);
}

/*
 * Holds quick link items from a REST response model together with their QuickLinkListener.
 */
package app.store.state;

import app.ui.home.listener.QuickLinkListener;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

import java.util.ArrayList;

public class QuickLinkState {
    public ArrayList<QuickLinkItem> links;
    public QuickLinkListener parent;
}

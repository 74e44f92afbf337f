/*
 * Holds an offer list, its listener and three display flags (expanded, visible, selected), each
 * reached through a getter and setter.
 */
package app.store.state;

import app.ui.home.listener.OfferListener;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.List;

public class OfferDetailState implements Cloneable {
    public OfferListener source;
    public boolean expanded;
    public boolean visible;
    public boolean selected;
    public List<OfferDetailItem> offers;

    @Override
    public OfferDetailState clone() {
        OfferDetailState cloneState = null;
        try {
            cloneState = (OfferDetailState) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneState;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSource(OfferListener source) {
        this.source = source;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOffers(List<OfferDetailItem> offers) {
        this.offers = offers;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

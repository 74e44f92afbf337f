/*
 * Carries offer-list results together with identifiers and paging state. Every field is public and
 * set on its own, so nothing here keeps page, hasNextPage or totalCount consistent with the
 * response.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferListResponse;

public class OfferListEvent extends BaseEvent {

    public String id;

    public String key;

    /**
     * This defaults to 0 until setPage runs.
     */
    public int page;

    /**
     * This defaults to false, and its getter is named isHasNextPage.
     */
    public boolean hasNextPage;

    public OfferListResponse response;
    
    /**
     * This defaults to false. It is written through setHome and read through isHome.
     */
    public boolean isHome;
    
    public int totalCount;

    public OfferListEvent() {
        super();
    }
    
    public String getId() {
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public OfferListResponse getResponse() {
        return this.response;
    }

    public void setResponse(OfferListResponse response) {
        this.response = response;
    }
    
    public boolean isHome() {
        return this.isHome;
    }
    
    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

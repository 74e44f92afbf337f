package com.telvovex.moneyback.rest.model.response;

/**
 * A product of the Telvovex shop: the same fields as a Watsons product, plus pharmacy notes.
 */
public class TelvovexProductResponse extends WatsonsProductResponse {
    public String igcPhamacy;

    public String getIgcPhamacy() {
        return igcPhamacy;
    }
}

/*
 * Holder type targeted by the matching _ViewBinding class; it declares no view fields and only a
 * protected constructor.
 */
package com.telvovex.moneyback.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class WhatsHotRecommendedProductAdapter$RecommendedProductViewHolder extends RecyclerView.ViewHolder {

    protected WhatsHotRecommendedProductAdapter$RecommendedProductViewHolder() {
        super(null);
    }
}

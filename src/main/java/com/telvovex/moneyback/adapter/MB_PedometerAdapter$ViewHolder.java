package com.telvovex.moneyback.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.ViewHolder subclass with a single protected no-argument constructor.
 */
public class MB_PedometerAdapter$ViewHolder extends RecyclerView.ViewHolder {

  protected MB_PedometerAdapter$ViewHolder() {
    super( null );
  }

}

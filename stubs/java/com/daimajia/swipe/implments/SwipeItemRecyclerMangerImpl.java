// Stand-in for daimajia's SwipeItemRecyclerMangerImpl: keeps which row's SwipeLayout is open, one at a time, across recycling.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

public class SwipeItemRecyclerMangerImpl {
    private final RecyclerSwipeAdapter<?> adapter;
    private int openPosition = -1;

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bindView(View view, final int position) {
        SwipeLayout layout = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout == null) return;
        layout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout l) {
                int previous = openPosition;
                openPosition = position;
                if (previous >= 0 && previous != position) adapter.notifyItemChanged(previous);
            }

            @Override
            public void onClose(SwipeLayout l) {
                if (openPosition == position) openPosition = -1;
            }
        });
        if (position == openPosition) layout.open();
        else layout.close();
    }

    /**
     * Closes the given layout itself, unlike the library, which closes the other shown layouts and
     * leaves this one.
     */
    public void removeShownLayouts(SwipeLayout layout) {
        layout.close();
    }

    public void closeAllItems() {
        int previous = openPosition;
        openPosition = -1;
        if (previous >= 0) adapter.notifyItemChanged(previous);
    }
}

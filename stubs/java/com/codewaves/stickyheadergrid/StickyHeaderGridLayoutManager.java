// Stand-in for codewaves' StickyHeaderGridLayoutManager: a grid where each section header takes a whole row (headers scroll, they do not stick).
package com.codewaves.stickyheadergrid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int section, int position);
    }

    private StickyHeaderGridAdapter adapter;
    private SpanSizeLookup sectionLookup;
    private int headerBottomOverlapMargin;

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        super.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) return 1;
                int section = adapter.getAdapterPositionSection(position);
                int offset = adapter.getItemSectionOffset(section, position);
                if (offset < 0) return getSpanCount();
                return sectionLookup == null ? 1 : Math.min(sectionLookup.getSpanSize(section, offset), getSpanCount());
            }
        });
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        sectionLookup = lookup;
    }

    /**
     * The margin is only stored and changes no layout here, while the library uses it to let a
     * header's bottom overlap the content below it.
     */
    public void setHeaderBottomOverlapMargin(int margin) {
        headerBottomOverlapMargin = margin;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        RecyclerView.Adapter a = view.getAdapter();
        adapter = a instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) a : null;
    }
}

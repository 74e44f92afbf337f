/*
 * A grid layout manager whose measuring sums the heights of the items at positions 0, spanCount,
 * 2·spanCount and so on, one per row. If that sum is below the offered height, the view wraps its
 * rows instead of taking all the space. measureItem writes each size into the shared itemSizes
 * array, and onMeasure reads the height right after each call. Otherwise GridLayoutManager's own
 * measuring runs.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PhotoLayoutManage extends GridLayoutManager
{
    /**
     * Scratch output of measureItem, with width at index 0 and height at index 1, both including
     * margins, so it needs at least two slots.
     */
    public int[] itemSizes;
    /**
     * Step between measured positions, separate from the span count passed to the constructor; it
     * must be positive for onMeasure's loop to advance.
     */
    public int spanCount;

    // Measures the item at the given position and stores its width and height, margins included.
    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // The view is taken from the recycler and handed back by recycleView once its size is
        // read.
        View view = recycler.getViewForPosition(position);
        super.measureChildWithMargins(view, 0, 0);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, (((super.getPaddingLeft() + super.getPaddingRight()) + super.getDecoratedLeft(view)) + super.getDecoratedRight(view)), p.width), ViewGroup.getChildMeasureSpec(heightSpec, (((super.getPaddingTop() + super.getPaddingBottom()) + super.getPaddingBottom()) + super.getDecoratedBottom(view)), p.height));
            // For example, a decorated width of 100 with margins of 8 and 8 gives 116.
            measuredDimension[0] = ((super.getDecoratedMeasuredWidth(view) + p.leftMargin) + p.rightMargin);
            measuredDimension[1] = ((super.getDecoratedMeasuredHeight(view) + p.bottomMargin) + p.topMargin);
            recycler.recycleView(view);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int height = 0;
        int pos = 0;
        while (pos < getItemCount()) {
            // Both specs are UNSPECIFIED, so each item measures at its own size.
            measureItem(recycler, pos, View.MeasureSpec.makeMeasureSpec(pos, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(pos, View.MeasureSpec.UNSPECIFIED), this.itemSizes);
            height += this.itemSizes[1];
            // With spanCount 3 and seven items, positions 0, 3 and 6 are measured, giving three
            // rows.
            pos += this.spanCount;
        }
        if (height < heightSize) {
            int i;
            // An exact height is kept, otherwise the summed row height is used.
            if (heightMode != View.MeasureSpec.EXACTLY) {
                i = height;
            } else {
                i = heightSize;
            }
            setMeasuredDimension(widthSize, i);
            return;
        }
        // Rows that reach or exceed the offered height fall back to the grid's default sizing.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    protected PhotoLayoutManage() {
        // GridLayoutManager gets no Context and a span count of 1.
        super(null, 1);
    }
}

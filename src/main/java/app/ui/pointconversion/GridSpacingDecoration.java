/*
 * Insets grid cells so that each gap between columns is spacing pixels wide, the outer edges get
 * none, and every row except the first gets spacing above it. Each cell's share of the parent
 * width is compared with its target width, and the difference is split across the cell's left and
 * right insets. Middle columns rely on the leftPending flag set by the item measured just before
 * them, so the result depends on the order in which positions are measured.
 */
package app.ui.pointconversion;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;
    public boolean leftPending = false;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // Example with spacing 10, spanCount 3 and a 300-pixel parent: total gaps are 20, target
        // width is (300-20)/3 = 93, the column share is 100, so left is 7.
        float totalSpacing = spacing * (spanCount - 1);
        float child = parent.getWidth();
        int width = (int) ((child - totalSpacing) / (float) spanCount);
        int childWidth = parent.getWidth() / spanCount;
        int left = childWidth - width;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params.getViewAdapterPosition();
        if (pos < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // In that example, position 0 gets left 0 and right 7, position 1 gets 3 and 3, and
        // position 2 gets 7 and 0, which makes each gap 7 + 3 = 10.
        if (pos % spanCount == 0) {
            outRect.left = 0;
            outRect.right = left;
            leftPending = true;
        } else if ((pos + 1) % spanCount == 0) {
            leftPending = false;
            outRect.right = 0;
            outRect.left = left;
        } else if (leftPending) {
            leftPending = false;
            outRect.left = spacing - left;
            // check the right is last or not
            if ((pos + 2) % spanCount == 0) {
                outRect.right = spacing - left;
            } else {
                outRect.right = spacing / 2;
            }
        } else {
            if ((pos + 2) % spanCount == 0) {
                leftPending = false;
                outRect.left = spacing / 2;
                outRect.right = spacing - left;
            } else {
                leftPending = false;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        outRect.bottom = 0;
    }
}

/*
 * Adds a fixed pixel margin, read once from a dimension resource, on all four sides of every item
 * of a RecyclerView.
 */
package app.main.core.ui.rating;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space (a dimension resource) around every cell of a grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(Context context, @DimenRes int spacingRes) {
        spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each cell gets the margin on every side, so two neighbours end up twice the spacing
        // apart: 8 px gives 16 px between cells and 8 px at the outer edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}

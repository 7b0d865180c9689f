/*
 * Item decoration that gives every cell the same pixel margin on all four sides, worked out once
 * from a dp value.
 */
package carrefour.com.drive.product.ui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of the given size (dp) around each cell of the product grid.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public DividerItemDecoration(Context context, int spaceDp) {
        // The dp value becomes pixels through the screen density, rounded to the nearest pixel: 4
        // dp at density 2.0 gives 8 px, and 3 dp at 1.5 gives 4.5, rounded to 5.
        mSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each cell adds its own margin, so two neighbouring cells end up 2 × mSpace apart (16 px
        // in the 4 dp example), while the outer edges get a single mSpace.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}

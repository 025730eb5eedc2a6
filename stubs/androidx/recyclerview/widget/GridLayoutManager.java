// Stand-in for AndroidX RecyclerView's GridLayoutManager: spanCount rows for HORIZONTAL, filled
// column by column, or spanCount columns otherwise.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.GridLayout;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;
    private final int orientation;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    void arrange(GridLayout grid) {
        if (orientation == RecyclerView.HORIZONTAL) {
            grid.setOrientation(GridLayout.VERTICAL);
            grid.setRowCount(spanCount);
        } else {
            grid.setOrientation(GridLayout.HORIZONTAL);
            grid.setColumnCount(spanCount);
        }
    }
}

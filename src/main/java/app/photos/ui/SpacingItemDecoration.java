package app.photos.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal strip: {@code inner} between items, {@code start} before the first,
 * {@code end} after the last, and {@code top}/{@code bottom} above and below every item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int inner;
    private final int start;
    private final int top;
    private final int end;
    private final int bottom;

    public SpacingItemDecoration(int inner, int start, int top, int end, int bottom) {
        this.inner = inner;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        outRect.left = position == 0 ? start : inner;
        outRect.right = position == count - 1 ? end : 0;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}

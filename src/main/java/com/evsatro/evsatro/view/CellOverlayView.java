/*
 * FrameLayout overlay that finds its favorite and share icon children once inflation finishes and
 * shows or hides them on request.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evsatro.vodafone.R;

public class CellOverlayView extends FrameLayout {
    private View favoriteIcon = null;
    private View shareIcon = null;

    private boolean selected = false;
    private boolean shared = false;

    public CellOverlayView(Context context) {
        super(context);
    }

    public CellOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup happens only here, so a view built in code, or one without these ids, keeps
        // nulls. setIconsVisible then only records the flags.
        favoriteIcon = findViewById(R.id.favoriteIcon);
        shareIcon = findViewById(R.id.shareIcon);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
    }

    /**
     * Safe to call before inflation completes, because the null checks skip icons that have not
     * been found yet.
     */
    public void setIconsVisible(boolean selected, boolean shared) {
        this.selected = selected;
        this.shared = shared;

        if (favoriteIcon != null) {
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the frame.
            favoriteIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        if (shareIcon != null) {
            shareIcon.setVisibility(shared ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows or hides two status icons over a cell; the icon views are looked up once after inflation,
 * and state updates only change their image and visibility.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evsatro.vodafone.R;

public class CellOverlayView extends FrameLayout {

    private ImageView favoriteIcon = null;
    private View shareIcon = null;

    //region Init view
	@SuppressWarnings("unused")
	public CellOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        favoriteIcon = (ImageView) findViewById(R.id.favoriteIcon);

        shareIcon = findViewById(R.id.shareIcon);
    }
    //endregion

    //region Public methods
    public void updateState(boolean favoriteVisibility, boolean shareVisibility, boolean processing) {
        // Each icon is checked for null because the lookup in onFinishInflate finds nothing when
        // the layout lacks that id.
        if (favoriteIcon != null) {
            if (processing) {
                favoriteIcon.setImageResource(R.drawable.ic_fileitem_processing);
            } else {
                favoriteIcon.setImageResource(R.drawable.ic_fileitem_offline);
            }
            // Processing forces the icon visible: favoriteVisibility false with processing true
            // still shows the processing image.
            favoriteIcon.setVisibility(favoriteVisibility || processing ? View.VISIBLE : View.GONE);
        }
        if (shareIcon != null) {
            shareIcon.setVisibility(shareVisibility ? View.VISIBLE : View.GONE);
        }
    }
    //endregion
}

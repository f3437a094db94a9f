/*
 * Builds three stacked layers of repeated cloud images across the view's width and starts or stops
 * them as a group. Building runs in a posted task that waits for a non-zero width, adds the layers
 * and records that width in lastWidth. When a later layout finds the view wider, the layers are
 * replaced, and the animating flag decides whether animation is started again.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.c.a_2;
import com.c.c_2;
import com.c.d;
import com.evsatro.vodafone.R;

public class InfiniteCloudsView extends FrameLayout {

    private Handler handler = new Handler();

    private c_2 layer45;
    private c_2 layer70;
    private c_2 layer100;

    private int lastWidth = 0;
    private boolean animating = false;

    //region Init view
	@SuppressWarnings("unused")
	public InfiniteCloudsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // lastWidth stays 0 until the first build has run, so layouts before then leave the work
        // to the pending task.
        if (lastWidth == 0) return;

        //Rebuild the tiles when the view got wider than when they were built
        final int width = getWidth();
        // Only growth triggers a rebuild; a narrower view keeps its existing, wider tiles.
        if (width > 0 && width > lastWidth) {
            //save current animation state
            final boolean doAnimate = animating;
            if (animating) stopAnimation();

            removeAllViews();
            initClouds();

            //continue animation from last state
            if (doAnimate) startAnimation();
        }
    }

    private void initClouds() {
        //retry until the view has been laid out with a non-zero width
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int width = getWidth();
                if (width <= 0) {
                    handler.postDelayed(this, 100);
                    return;
                }

                int tile_width = getResources().getInteger(R.integer.home_clouds_tile_width),
                    tile_height = getResources().getInteger(R.integer.home_clouds_tile_height);

                // Tile count starts at 2 and grows until the tiles cover the width: tile width 400
                // and view width 1080 gives 2*400=800 < 1080, then 3*400=1200 ends the loop at 3.
                int layers_count = 2;

                while (layers_count * tile_width < width) layers_count++;

                layer45 = createLayer(tile_width, tile_height, layers_count, R.drawable.home_clouds_45);
                layer70 = createLayer(tile_width, tile_height, layers_count, R.drawable.home_clouds_70);
                layer100 = createLayer(tile_width, tile_height, layers_count, R.drawable.home_clouds_100);

                // FrameLayout draws children in the order they were added, so layer100 ends up on
                // top.
                addView(layer45);
                addView(layer70);
                addView(layer100);

                lastWidth = width;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initClouds();
    }
    //endregion

    //region Public methods
    public void startAnimation() {
        stopAnimation();

        // The layers are null until the first build has run, hence the checks.
        if (layer45 != null) layer45.a(true, 1);
        if (layer70 != null) layer70.a(false, 1);
        if (layer100 != null) layer100.a(true, 2);

        animating = true;
    }

    public void stopAnimation() {
        if (layer45 != null) layer45.a();
        if (layer70 != null) layer70.a();
        if (layer100 != null) layer100.a();

        animating = false;
    }
    //endregion

    //region Layer creator
    private c_2 createLayer(int tileWidth, int tileHeight, int numTiles, int layerImage) {
        d drawerParams = new d(tileWidth, tileHeight);
        c_2 tiledLayer = new c_2(getContext(), drawerParams);

        // Turning off click and focus keeps this decorative layer from taking touches or focus.
        tiledLayer.setClickable(false);
        tiledLayer.setFocusableInTouchMode(false);

        for (int tileCounter = 0; tileCounter < numTiles; tileCounter++) {
            a_2 imageTile = new a_2(getContext());
            // Each tile carries its index both as its id and as its tag.
            imageTile.setId(tileCounter);
            imageTile.setImageResource(layerImage);
            imageTile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageTile.setTag(tileCounter);

            tiledLayer.a(imageTile);
        }
        return tiledLayer;
    }
    //endregion
}

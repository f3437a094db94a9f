/*
 * Holds three scrolling cloud layers built on the main handler after inflation, each filled with
 * repeated image tiles. startClouds and stopClouds start and stop every layer that exists and
 * track whether they are animating. On layout, once cachedWidth is non-zero and the view grows
 * wider than it, all children are removed and a rebuild is posted. Animation is paused around the
 * rebuild and started again if it was running.
 */
package com.evsatro.evsatro.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.clouds.CloudImageView;
import com.clouds.CloudLayer;
import com.clouds.CloudLayerParams;

public class InfiniteCloudsView extends FrameLayout {
  Handler handler;
  CloudLayer leftLayer;
  CloudLayer centerLayer;
  CloudLayer rightLayer;
  /**
   * While this is 0, onLayout skips the width check entirely.
   */
  int cachedWidth;
  private boolean animating;

  public InfiniteCloudsView(Context context) {
    super(context);
    this.handler = new Handler();
    this.cachedWidth = 0;
    this.animating = false;
  }

  public InfiniteCloudsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.handler = new Handler();
    this.cachedWidth = 0;
    this.animating = false;
  }

  public InfiniteCloudsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.handler = new Handler();
    this.cachedWidth = 0;
    this.animating = false;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (this.cachedWidth != 0) {
      int width = this.getWidth();
      // Only growth beyond the cached width triggers a rebuild; for example, a cached width of 720
      // with a new width of 1080 rebuilds, while a narrower layout keeps the current layers.
      if (width > 0 && width > this.cachedWidth) {
        // The flag is captured first because stopClouds clears it.
        boolean animating = this.animating;
        if (animating) {
          this.stopClouds();
        }

        this.removeAllViews();
        this.scheduleBuild();
        if (animating) {
          // The build is only posted, so this restart acts on the layer fields that exist before
          // the rebuild runs.
          this.startClouds();
        }
      }
    }

  }

  private void scheduleBuild() {
    // Posting defers the build until after the current inflate or layout pass has finished.
    this.handler.post(new CloudsBuilder(this));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.scheduleBuild();
  }

  public void startClouds() {
    // Every layer is stopped first, so calling start twice restarts scrolling from a stopped
    // state.
    this.stopClouds();
    if (this.leftLayer != null) {
      this.leftLayer.startScrolling(true, 1);
    }

    if (this.centerLayer != null) {
      this.centerLayer.startScrolling(false, 1);
    }

    if (this.rightLayer != null) {
      this.rightLayer.startScrolling(true, 2);
    }

    this.animating = true;
  }

  public void stopClouds() {
    if (this.leftLayer != null) {
      this.leftLayer.stopScrolling();
    }

    if (this.centerLayer != null) {
      this.centerLayer.stopScrolling();
    }

    if (this.rightLayer != null) {
      this.rightLayer.stopScrolling();
    }

    this.animating = false;
  }

  final CloudLayer createLayer(int width, int tileSize, int tilesCount, int resId) {
    CloudLayerParams cloudLayerParams = new CloudLayerParams(width, tileSize);
    CloudLayer layer = new CloudLayer(this.getContext(), cloudLayerParams);
    layer.setClickable(false);
    layer.setFocusableInTouchMode(false);

    // Tiles get ids and tags from 0 to tilesCount - 1 and all show the same image, cropped to
    // fill.
    for(int i = 0; i < tilesCount; ++i) {
      CloudImageView img = new CloudImageView(this.getContext());
      img.setId(i);
      img.setImageResource(resId);
      img.setScaleType(ImageView.ScaleType.CENTER_CROP);
      img.setTag(Integer.valueOf(i));
      layer.addTile(img);
    }

    return layer;
  }
}

/*
 * Image view built on e that gives bitmaps set through setRecycleableBitmap the thumbnail corner
 * radius from resources, and sets the radius to 0 whenever an image arrives through
 * setImageResource or setImageDrawable. Each such bitmap is registered with the app-wide
 * BitmapCache under cacheKey and screenId, and the previous bitmap is removed when it is replaced.
 * Recycled bitmaps are cleared instead of drawn, and the bitmap can be released on detach.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.util.cache.BitmapCache;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;
import com.g.a.b.g_2;

public class RecycleableRoundedImageView extends com.e.e {
    private Bitmap bitmap = null;

    public int cacheState = 0;
    public String cacheKey = "Undefined";
    public int screenId = -1;
    private boolean releaseBitmapAfterDetach = false;

    public RecycleableRoundedImageView(Context context) {
        super(context);
    }

    public RecycleableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The radius is set after the superclass has taken the new image, so resource images end
        // up with square corners.
        setCornerRadius(0);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // As with resources, a drawable passed here is left with a radius of 0.
        setCornerRadius(0);
    }

    public void setRecycleableBitmap(Bitmap bitmap) {
        // The radius is read from the app-wide resources on every call, including the release call
        // from onDetachedFromWindow.
        int radius = App.getInstance().getResources().getInteger(R.integer.item_list_thumbnail_corner_radius);


        // Set before the bitmap is handed over, so the new bitmap is shown with this radius.
        setCornerRadius(radius);

        BitmapCache cache = AppUtils.getBitmapCache();


        // The old bitmap is removed from the cache before the field loses it; the g_2.a() call
        // runs only when an old bitmap exists.
        if (this.bitmap != null) {
            g_2.a();
            if (cache != null) {
                cache.remove(this.bitmap);
            }
        }

        this.bitmap = bitmap;
        setImageBitmap(this.bitmap);

        if (cache != null) {
            // cacheKey and screenId are read here, so they must be set before this call; a null
            // bitmap also reaches both puts.
            cache.put(this.bitmap, cacheKey);
            cache.put(screenId, this.bitmap);
        }
    }

    public void setShouldReleaseBitmapAfterDetach(boolean value) {
        releaseBitmapAfterDetach = value;
    }

    public void setImageCacheScreenId(int screenId) {
        this.screenId = screenId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) getDrawable();
            // Canvas cannot draw a recycled bitmap, so the image is cleared and this draw pass
            // ends early.
            if (bd.getBitmap() != null && bd.getBitmap().isRecycled()) {
                AppLog.warn("MemoryCache", "Prevent draw recycled bitmap!");
                setImageBitmap(null);
                return;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (releaseBitmapAfterDetach) {
            // Release goes through setRecycleableBitmap, so the cache entry is removed just as on
            // replacement.
            setRecycleableBitmap(null);

        }
    }
}

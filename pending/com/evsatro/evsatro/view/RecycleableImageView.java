/*
 * ImageView that holds one bitmap at a time and registers it with the app-wide BitmapCache under
 * both cacheKey and screenId, removing the previous bitmap from the cache when it is replaced. A
 * recycled bitmap that reaches drawing is cleared instead of drawn, and the bitmap can optionally
 * be released when the view leaves the window. cacheKey and screenId are read when the bitmap is
 * stored, so they must be set before setRecycleableBitmap.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.util.cache.BitmapCache;
import com.g.a.b.g_2;

public class RecycleableImageView extends ImageView {
    private Bitmap bitmap = null;

    public int cacheState = 0;
    /**
     * Used as the cache key for any bitmap stored before this field is assigned.
     */
    public String cacheKey = "Undefined";
    public int screenId = -1;
    private boolean releaseBitmapAfterDetach = false;

    public RecycleableImageView(Context context) {
        super(context);
    }

    public RecycleableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRecycleableBitmap(Bitmap bitmap) {
        // With no cache, the method only swaps the displayed bitmap.
        BitmapCache cache = AppUtils.getBitmapCache();


        // The old bitmap is removed before the field is overwritten, since it cannot be found
        // afterwards; the g_2.a() call runs only when there was a previous bitmap.
        if (this.bitmap != null) {
            g_2.a();
            if (cache != null) {
                cache.remove(this.bitmap);
            }
        }

        this.bitmap = bitmap;
        setImageBitmap(this.bitmap);

        if (cache != null) {
            // A null bitmap, as passed from onDetachedFromWindow, still reaches both put calls.
            cache.put(this.bitmap, cacheKey);
            cache.put(screenId, this.bitmap);
        }
    }

    public void setShouldReleaseBitmapAfterDetach(boolean value) {
        releaseBitmapAfterDetach = value;
    }

    /**
     * Affects only the next setRecycleableBitmap call; the bitmap already stored is not registered
     * again.
     */
    public void setImageCacheScreenId(int screenId) {
        this.screenId = screenId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) getDrawable();
            // Canvas throws when asked to draw a recycled bitmap, so the drawable is cleared and
            // this frame is skipped.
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
            // Releasing through setRecycleableBitmap removes the cache entry in the same way a
            // replacement does.
            setRecycleableBitmap(null);

        }
    }
}

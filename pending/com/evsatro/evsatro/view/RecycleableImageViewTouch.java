/*
 * Image view built on a_2 that holds one bitmap at a time and registers it with the app-wide
 * BitmapCache under cacheKey and screenId, removing the old bitmap from the cache when it is
 * replaced. Recycled bitmaps are cleared instead of drawn, and the bitmap can be released on
 * detach. It has only the constructor used when inflating from a layout.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.util.cache.BitmapCache;
import com.g.a.b.g_2;

public class RecycleableImageViewTouch extends b.a.a.a.a.a_2 {
    private Bitmap bitmap = null;

    public int cacheState = 0;
    public String cacheKey = "Undefined";
    public int screenId = -1;
    private boolean releaseBitmapAfterDetach = false;

    public RecycleableImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecycleableBitmap(Bitmap bitmap) {
        // With no cache, only the displayed bitmap changes.
        BitmapCache cache = AppUtils.getBitmapCache();


        // The previous bitmap must be removed before the field is overwritten; the g_2.a() call
        // runs only in that case.
        if (this.bitmap != null) {
            g_2.a();
            if (cache != null) {
                cache.remove(this.bitmap);
            }
        }

        this.bitmap = bitmap;
        setImageBitmap(this.bitmap);

        if (cache != null) {
            // Both keys are read at this moment, so cacheKey and screenId must already be set; a
            // null bitmap from detach still reaches these calls.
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
            // Drawing a recycled bitmap makes Canvas throw, so the image is cleared and nothing is
            // drawn this frame.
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
            // Going through setRecycleableBitmap(null) removes the bitmap from the cache as well
            // as from the view.
            setRecycleableBitmap(null);

        }
    }
}

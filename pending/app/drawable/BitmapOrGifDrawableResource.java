/*
 * Holds a decoded drawable as a cache resource whose teardown, pre-draw warming and byte count
 * follow the kind fixed at construction. For the animated kind, recycle stops playback, then walks
 * the frame loader and its decoder, handing bitmaps and arrays back to their pools and dropping
 * references; the plain kind does nothing on recycle. getSize reads the decoder's buffers, so it
 * is meant to run before recycle.
 */
package app.drawable;

import gif.FrameTarget;
import app.gif.GifDrawable;
import app.gif.GifFrameLoader;

import gifdecoder.GifDecoder;

import pool.ArrayPool;
import pool.BitmapPool;

import pools.GifDecoderPools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

// Kind 0 wraps any drawable, any other kind wraps a GifDrawable.
public final class BitmapOrGifDrawableResource extends DrawableResource {
    /**
     * Only 0 is treated as plain; initialize singles out 1, so any other value is recycled and
     * sized as animated but warmed through the instanceof checks.
     */
    public final int kind;

    public BitmapOrGifDrawableResource(Drawable drawable, int i) {
        super(drawable);
        this.kind = i;
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                break;
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
                gifFrameLoader.pendingFrames.clear();
                // Nulling the pending bitmap after pooling it keeps a second recycle from pooling
                // it twice; the three targets below follow the same rule.
                Bitmap pendingBitmap = gifFrameLoader.pendingBitmap;
                if (pendingBitmap != null) {
                    gifFrameLoader.bitmapPool.put(pendingBitmap);
                    gifFrameLoader.pendingBitmap = null;
                }
                gifFrameLoader.loading = false;
                FrameTarget firstTarget = gifFrameLoader.firstTarget;
                RequestManager requestManager = gifFrameLoader.requestManager;
                // Each of the three targets, when set, is passed to the request manager's m and
                // then dropped.
                if (firstTarget != null) {
                    requestManager.m(firstTarget);
                    gifFrameLoader.firstTarget = null;
                }
                FrameTarget secondTarget = gifFrameLoader.secondTarget;
                if (secondTarget != null) {
                    requestManager.m(secondTarget);
                    gifFrameLoader.secondTarget = null;
                }
                FrameTarget thirdTarget = gifFrameLoader.thirdTarget;
                if (thirdTarget != null) {
                    requestManager.m(thirdTarget);
                    gifFrameLoader.thirdTarget = null;
                }
                GifDecoder gifDecoder = (GifDecoder) gifFrameLoader.decoder;
                gifDecoder.lastFrame = null;
                byte[] workBuffer = gifDecoder.workBuffer;
                GifDecoderPools gifDecoderPools = gifDecoder.pools;
                // Arrays go to the array pool only when both the array and the pool exist; the
                // bitmap pool is used without a null check.
                if (workBuffer != null) {
                    ArrayPool arrayPool = (ArrayPool) gifDecoderPools.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(workBuffer);
                    }
                }
                int[] pixels = gifDecoder.pixels;
                if (pixels != null) {
                    ArrayPool arrayPool2 = (ArrayPool) gifDecoderPools.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(pixels);
                    }
                }
                Bitmap decoderBitmap = gifDecoder.bitmap;
                if (decoderBitmap != null) {
                    ((BitmapPool) gifDecoderPools.bitmapPool).put(decoderBitmap);
                }
                gifDecoder.bitmap = null;
                gifDecoder.rawData = null;
                gifDecoder.headerInfo = null;
                byte[] tempBuffer = gifDecoder.tempBuffer;
                if (tempBuffer != null) {
                    ArrayPool arrayPool3 = (ArrayPool) gifDecoderPools.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(tempBuffer);
                    }
                }
                // Marking the loader cleared comes last, once all its memory has been handed back.
                gifFrameLoader.cleared = true;
                break;
        }
    }

    @Override
    public final void initialize() {
        // Warms the current bitmap before drawing; drawables that are neither BitmapDrawable nor
        // GifDrawable are left alone.
        int kind = this.kind;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 1:
                ((GifDrawable) drawable).state.frameLoader.pendingBitmap.prepareToDraw();
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).state.frameLoader.pendingBitmap.prepareToDraw();
                }
                return;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        int kind = this.kind;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0:
                // Four bytes per pixel at intrinsic size, e.g. 100 by 50 gives 20000; the max
                // floors the result at 1, so a side reported as -1 (100 × -1 × 4 = -400) still
                // yields 1.
                int intrinsicWidth = drawable.getIntrinsicWidth();
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            default:
                GifFrameLoader gifFrameLoader = ((GifDrawable) drawable).state.frameLoader;
                // Sums four bytes per decoded pixel, the raw data limit, the work buffer length
                // and the loader's size: 1000 pixels, 2048 data bytes, a 4096-byte buffer and size
                // 0 give 4000 + 6144 = 10144.
                GifDecoder gifDecoder = (GifDecoder) gifFrameLoader.decoder;
                int bufferSize = gifDecoder.rawData.limit() + gifDecoder.workBuffer.length;
                return gifDecoder.pixels.length * 4 + bufferSize + gifFrameLoader.size;
        }
    }
}

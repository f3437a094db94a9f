/*
 * Opens a PDF file through a lazily built PdfRenderer and turns pages into bitmaps scaled to the
 * screen width. Each page's target size is computed once and kept in pageSizes. Render failures
 * are posted to errorState, which errors exposes as the same object. The dispatcher runs its work
 * on a single thread, one task after another.
 */
package com.evsatro.evsatro.ui.files.open.pdf;

import kotlin.Lazy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.util.Size;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class PdfEngine {
    public final CoroutineScope scope;

    public final PdfPageCache cache;

    public final ExecutorCoroutineDispatcher dispatcher;

    public final MutableLiveData<Throwable> errorState;

    public final MutableLiveData<Throwable> errors;

    public final Lazy rendererLazy;

    public final HashMap<Integer, Size> pageSizes;

    public PdfEngine(File file, LifecycleCoroutineScope scope) {
        this.scope = scope;
        this.cache = new PdfPageCache();
        ExecutorCoroutineDispatcher t_2 = ExecutorsKt.from(Executors.newSingleThreadExecutor());
        this.dispatcher = t_2;
        MutableLiveData<Throwable> n_2 = new MutableLiveData<>();
        this.errorState = n_2;
        this.errors = n_2;
        this.rendererLazy = kotlin.LazyKt.lazy(new PdfRendererFactory(file, this));
        this.pageSizes = new HashMap<>();
    }

    public static final Bitmap renderPage(PdfEngine pdfEngine, PdfRenderer pdfRenderer, int index) {
        HashMap hashMap = pdfEngine.pageSizes;
        PdfRenderer.Page page = null;
        try {
            page = pdfRenderer.openPage(index);
            if (!hashMap.containsKey(Integer.valueOf(index))) {
                // Scale the page to the screen width, keeping its aspect ratio.
                int height = page.getHeight() * com.evsatro.evsatro.tool.AppUtils.getScreenWidth() / page.getWidth();
                hashMap.put(Integer.valueOf(index), new Size(com.evsatro.evsatro.tool.AppUtils.getScreenWidth(), height));
            }
        } catch (Throwable th) {
            // The failure goes to errorState, the page is closed if it was opened, and the
            // failure is rethrown.
            pdfEngine.errorState.postValue(th);
            if (page != null) {
                page.close();
            }
            throw th;
        }
        Size size = (Size) hashMap.get(Integer.valueOf(index));
        int width = size != null ? size.getWidth() : 0;
        Size size2 = (Size) hashMap.get(Integer.valueOf(index));
        Bitmap createBitmap = Bitmap.createBitmap(width, size2 != null ? size2.getHeight() : 0, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // -1 is opaque white, so transparent parts of the page show as white.
        canvas.drawColor(-1);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
        if (page != null) {
            // Mode 1 is RENDER_MODE_FOR_DISPLAY.
            page.render(createBitmap, null, null, 1);
        }
        if (page != null) {
            // PdfRenderer allows only one open page at a time, so the page is closed before the
            // next openPage.
            page.close();
        }
        return createBitmap;
    }

    public final int pageCount() {
        // The first call opens the renderer; a null renderer gives a count of 0.
        PdfRenderer pdfRenderer = (PdfRenderer) this.rendererLazy.getValue();
        if (pdfRenderer != null) {
            return pdfRenderer.getPageCount();
        }
        return 0;
    }
}

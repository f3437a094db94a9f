/*
 * Builds the scanner's image browser screen. It remembers the screen's state holders (loading and
 * changing flags, a selected page and a progress count), the scan folders, a selection object and
 * one coroutine scope. It also observes the image and page folders and drives a pager whose length
 * comes from the image list. A top bar gets the back action and the PDF-saving callback, and the
 * body gets the pager and most of the state holders. ChangingEffect shows a dialog while the
 * changing flag is set, and the three small helpers read or write values in those holders.
 */
package com.evsatro.evsatro.ui.docs.scanner;

import B.s_2;

import H9.r_2;

import android.content.Context;

import androidx.compose.material.u_2;
import androidx.compose.ui.platform.i_2;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

import lc.A_2;
import lc.B_2;

import state.E0_2;
import state.U_2;
import state.d0_2;
import state.l_2;

import y0.p_2;

public abstract class ImageBrowserKt {
    public static final Pb.c_2 fileDateTimeFormat$delegate;

    static {
        fileDateTimeFormat$delegate = kotlin.a_2.c(ImageBrowserKt$fileDateTimeFormat$2.instance);
    }

    /**
     * Shows a dialog only while show is true; its content receives progress and onChange, and
     * dismissing it calls onDismiss through a remembered wrapper.
     */
    public static final void ChangingEffect(boolean show, int progress, ac.a_2 onDismiss, ac.c_2 onChange, o0.h_2 composer, int changed) {
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.V(-1208287877);
        // Compose change flags for each parameter
        int dirty;
        // Each parameter owns three bits of the flags, starting at bit 1 (masks 14, 112, 896,
        // 7168); when the caller left a slot empty, the composer is consulted and the slot gets
        // its higher code (4, 32, 256, 2048) or its lower one (2, 16, 128, 1024).
        if ((changed & 14) == 0) {
            dirty = (composerImpl.h(show) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.e(progress) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImpl.i(onChange) ? 2048 : 1024;
        }
        // If every slot holds its lower code, the flags equal 2+16+128+1024 = 1170, and the body
        // is skipped when the composer allows it.
        if ((dirty & 5851) == 1170 && composerImpl.B()) {
            composerImpl.P();
        } else if (show) {
            composerImpl.U(-89260184);
            // The dismiss wrapper is rebuilt only when onDismiss carries code 256 or nothing is
            // stored yet; otherwise the stored wrapper is reused.
            boolean dismissChanged = (dirty & 896) == 256;
            Object dismissValue = composerImpl.K();
            if (dismissChanged || dismissValue == o0.g_2.X) {
                dismissValue = new ImageBrowserKt$ChangingEffect$1$1(onDismiss);
                composerImpl.g0(dismissValue);
            }
            ac.a_2 dismissRequest = (ac.a_2) dismissValue;
            composerImpl.t(false);
            androidx.compose.ui.window.b_2.a(dismissRequest, new o1.a_2(true, true, 4),
                    B_2.c(composerImpl, 1454618249, new ImageBrowserKt$ChangingEffect$2(progress, onChange)), composerImpl, 432, 0);
        }
        // The registered lambda calls this function again with the same arguments and the original
        // flags, so the scope can redraw the dialog on its own.
        d0_2 recomposeScope = composerImpl.v();
        if (recomposeScope != null) {
            recomposeScope.d = new ImageBrowserKt$ChangingEffect$3(show, progress, onDismiss, onChange, changed);
        }
    }

    /**
     * Entry composable for the browser; back is its only parameter and is handed to system back
     * handling, the top bar, savePdf and the body.
     */
    public static final void ImageBrowser(ac.a_2 back, o0.h_2 composer, int changed) {
        P7.d_2.l("back", back);
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.V(1158649118);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (composerImpl.i(back) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With back carrying code 2 and no force bit, the masked value is 2 and the whole screen
        // may be skipped.
        if ((dirty & 11) == 2 && composerImpl.B()) {
            composerImpl.P();
        } else {
            Context context = (Context) composerImpl.m(i_2.b);
            composerImpl.U(1259839063);
            Object loadingValue = composerImpl.K();
            sa.e_2 empty = o0.g_2.X;
            E0_2 policy = E0_2.a;
            // Each state holder is created only on the first composition, while its slot is still
            // empty, and is read back afterward; loading and changing start false, selectedPage
            // and progress start at 0.
            if (loadingValue == empty) {
                loadingValue = r_2.r(Boolean.FALSE, policy);
                composerImpl.g0(loadingValue);
            }
            U_2 loading = (U_2) loadingValue;
            Object changingValue = v.c_2.c(composerImpl, false, 1259839124);
            if (changingValue == empty) {
                changingValue = r_2.r(Boolean.FALSE, policy);
                composerImpl.g0(changingValue);
            }
            U_2 changing = (U_2) changingValue;
            Object selectedPageValue = v.c_2.c(composerImpl, false, 1259839186);
            if (selectedPageValue == empty) {
                selectedPageValue = r_2.r(0, policy);
                composerImpl.g0(selectedPageValue);
            }
            U_2 selectedPage = (U_2) selectedPageValue;
            Object progressValue = v.c_2.c(composerImpl, false, 1259839234);
            if (progressValue == empty) {
                progressValue = r_2.r(0, policy);
                composerImpl.g0(progressValue);
            }
            U_2 progress = (U_2) progressValue;
            composerImpl.t(false);
            composerImpl.U(773894976);
            composerImpl.U(-492369756);
            // The scope is built once from an empty context and kept in a remembered holder, so
            // the launches in savePdf, the change handler and the body share one scope.
            Object scopeValue = composerImpl.K();
            if (scopeValue == empty) {
                qc.e_2 compositionScope = l_2.h(EmptyCoroutineContext.X, composerImpl);
                androidx.compose.runtime.e_2 scopeHolder = new androidx.compose.runtime.e_2(compositionScope);
                composerImpl.g0(scopeHolder);
                scopeValue = scopeHolder;
            }
            composerImpl.t(false);
            A_2 coroutineScope = ((androidx.compose.runtime.e_2) scopeValue).X;
            composerImpl.t(false);
            // Back navigation is blocked while loading
            androidx.activity.compose.a_2.a(!getBoolean(loading), back, composerImpl, (dirty << 3) & 112, 0);
            composerImpl.U(1259839397);
            // The folder paths are computed only on the first composition and reused afterward.
            Object imageFolderValue = composerImpl.K();
            if (imageFolderValue == empty) {
                imageFolderValue = ScanHelper.getImageFolder(context);
                composerImpl.g0(imageFolderValue);
            }
            File imageFolder = (File) imageFolderValue;
            Object pageFolderValue = v.c_2.c(composerImpl, false, 1259839473);
            if (pageFolderValue == empty) {
                pageFolderValue = ScanHelper.getPageFolder(context);
                composerImpl.g0(pageFolderValue);
            }
            File pageFolder = (File) pageFolderValue;
            Object workFolderValue = v.c_2.c(composerImpl, false, 1259839555);
            if (workFolderValue == empty) {
                workFolderValue = ScanHelper.getWorkFolder(context);
                composerImpl.g0(workFolderValue);
            }
            File workFolder = (File) workFolderValue;
            Object pdfFolderValue = v.c_2.c(composerImpl, false, 1259839631);
            if (pdfFolderValue == empty) {
                Executor executor = ScanHelper.executor;
                P7.d_2.l("<this>", context);
                // The PDF folder sits under the app's files directory, and mkdirs creates any
                // missing parents; its result is ignored, so a folder that already exists is fine.
                File pdfDir = new File(context.getFilesDir(), s_2.z("scan_temp_folder", File.separator, "pdf"));
                pdfFolderValue = pdfDir;
                pdfDir.mkdirs();
                composerImpl.g0(pdfFolderValue);
            }
            File pdfFolder = (File) pdfFolderValue;
            composerImpl.t(false);
            // images and pages come from observing the two folders and are read below as lists.
            U_2 images = ScannerComposables.observeFile(imageFolder, composerImpl);
            U_2 pages = ScannerComposables.observeFile(pageFolder, composerImpl);
            composerImpl.U(1259839812);
            Object selectionValue = composerImpl.K();
            if (selectionValue == empty) {
                selectionValue = new p_2();
                composerImpl.g0(selectionValue);
            }
            p_2 selection = (p_2) selectionValue;
            // savePdf is built once, so it captures the state holders themselves and reads their
            // values when it runs, not the values at first composition.
            Object savePdfValue = v.c_2.c(composerImpl, false, 1259839916);
            if (savePdfValue == empty) {
                savePdfValue = new ImageBrowserKt$ImageBrowser$savePDF$1$1(coroutineScope, loading, selection, context,
                        pdfFolder, workFolder, back, progress, pages, images);
                composerImpl.g0(savePdfValue);
            }
            ac.e_2 savePdf = (ac.e_2) savePdfValue;
            composerImpl.t(false);
            composerImpl.U(1259841057);
            // The page-count lambda is rebuilt whenever the images holder differs from the stored
            // one, and the pager is created from it, so the pager length follows the image list,
            // not the page list.
            boolean imagesChanged = composerImpl.g(images);
            Object pageCountValue = composerImpl.K();
            if (imagesChanged || pageCountValue == empty) {
                pageCountValue = new ImageBrowserKt$ImageBrowser$pagerState$1$1(images);
                composerImpl.g0(pageCountValue);
            }
            ac.a_2 pageCount = (ac.a_2) pageCountValue;
            composerImpl.t(false);
            androidx.compose.foundation.pager.d_2 pagerState = androidx.compose.foundation.pager.e_2.a(pageCount, composerImpl);
            List pageList = (List) pages.getValue();
            f0.p_2 scrollPosition = pagerState.d;
            // Reading the current page here makes it part of the key below: with three page files
            // and the pager on index 1, the cached file is the second entry of the ordered list,
            // and moving to index 2 recomputes it.
            int currentPage = scrollPosition.b.j();
            composerImpl.U(1259841097);
            boolean currentChanged = composerImpl.g(pageList) | composerImpl.e(currentPage);
            Object currentFileValue = composerImpl.K();
            if (currentChanged || currentFileValue == empty) {
                List sortedPages = kotlin.collections.d_2.H0((Iterable) (List) pages.getValue(), new U0.h_2(8));
                currentFileValue = (File) kotlin.collections.d_2.t0(scrollPosition.b.j(), sortedPages);
                composerImpl.g0(currentFileValue);
            }
            File currentFile = (File) currentFileValue;
            composerImpl.t(false);
            // The first composable lambda receives back, loading and savePdf; the last receives
            // the pager, the folders, the current file and the remaining holders.
            u_2.b(null, null, B_2.c(composerImpl, 1183849593, new ImageBrowserKt$ImageBrowser$1(back, loading, savePdf)), null, null, null,
                    0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                    B_2.c(composerImpl, 48296224,
                    new ImageBrowserKt$ImageBrowser$2(pagerState, pages, progress, selectedPage, selection, imageFolder, workFolder, context,
                    pageFolder, back, loading, changing, currentFile, coroutineScope, images)), composerImpl, 384, 12582912, 131067);
            // Reading changing and progress here keeps the dialog in step with their current
            // values.
            boolean changingShown = (Boolean) changing.getValue();
            int progressCount = getInt(progress);
            composerImpl.U(1259852835);
            Object dismissValue = composerImpl.K();
            // The dismiss lambda depends only on the changing holder, whose identity never
            // changes, so it is stored once with no key.
            if (dismissValue == empty) {
                dismissValue = new ImageBrowserKt$ImageBrowser$3$1(changing);
                composerImpl.g0(dismissValue);
            }
            ac.a_2 dismiss = (ac.a_2) dismissValue;
            composerImpl.t(false);
            // The change handler gets the same scope, progress, loading, selection and work folder
            // holders that savePdf received.
            ChangingEffect(changingShown, progressCount, dismiss,
                    new ImageBrowserKt$ImageBrowser$4(coroutineScope, changing, progress, loading, selection, workFolder), composerImpl, 384);
            // The loading dialog is drawn last and follows the same loading flag that disables
            // back navigation above.
            ScannerComposables.showLoadingDialog((Boolean) loading.getValue(), composerImpl, 0);
        }
        // Registers a lambda that calls ImageBrowser again with the same back action and flags.
        d0_2 recomposeScope = composerImpl.v();
        if (recomposeScope != null) {
            recomposeScope.d = new ImageBrowserKt$ImageBrowser$5(back, changed);
        }
    }

    /**
     * Unboxes the held value, so a null or non-Boolean value throws instead of giving false.
     */
    public static final boolean getBoolean(U_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Any held Number works, for example an Integer or a Long, and the value is converted through
     * intValue.
     */
    public static final int getInt(U_2 state) {
        return ((Number) state.getValue()).intValue();
    }

    /**
     * Boxes value and stores it in the holder.
     */
    public static final void setBoolean(U_2 state, boolean value) {
        state.setValue(value);
    }
}

/*
 * Builds bitmap previews for uploaded content: an image preview that is decoded at reduced
 * resolution and turned upright, and a PDF preview made by drawing the first page onto a white
 * bitmap of the requested width. The image path opens the URI three separate times, in a fixed
 * order: a bounds-only decode to learn the source size, a sampled decode that uses that size, then
 * an EXIF read to pick a rotation. Each descriptor is closed through closeFinally on both the
 * normal and the failing path. Checked exceptions escape unwrapped through sneakyThrow.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileDescriptor;

import kotlin.Pair;

public final class PreviewUtilsKt {
    // Largest power of two that still keeps both halved dimensions at or above the requested size
    private static final int calculateInSampleSize(Pair<Integer, Integer> pair, int reqWidth, int reqHeight) {
        // Worked example: a 4000x3000 source with a 1000x750 request halves to 2000x1500. Both
        // halves fit at 1, so the size doubles to 2. At 2 they give 1000x750, still fitting, so it
        // doubles to 4. At 4 they give 500 < 1000 and the loop stops, returning 4 for a 1000x750
        // decode.
        int width = ((Number) pair.getFirst()).intValue();
        int height = ((Number) pair.getSecond()).intValue();
        int inSampleSize = 1;
        // A source already within both requested dimensions keeps 1, so images are never upscaled.
        // A (0,0) pair from a missing descriptor also yields 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static final Bitmap createImagePreview(Context context, Uri uri, int previewWidth) {
        try {
            int previewHeight;
            Bitmap bitmap;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            // Stays (0,0) when the first descriptor cannot be opened, which forces a full-size
            // decode later.
            Pair<Integer, Integer> pair = new Pair<>(0, 0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor != null) {
                try {
                    FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                    // Bounds-only mode fills outWidth and outHeight without allocating pixels, so
                    // an image of any size can be measured cheaply.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    // Height keeps the source aspect ratio at the preview width, e.g.
                    // 3000*400/4000 = 300 for a 4000x3000 source and a width of 400.
                    previewHeight = (int) ((float) (options.outHeight * previewWidth) / options.outWidth);
                    pair = new Pair<>(options.outWidth, options.outHeight);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(openFileDescriptor, e);
                    }
                }
                CloseableKt.closeFinally(openFileDescriptor, null);
            } else {
                // Without a descriptor the aspect ratio is unknown, so a square target is assumed.
                previewHeight = previewWidth;
            }
            // A fresh Options object leaves inJustDecodeBounds false, so this decode produces real
            // pixels.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            ParcelFileDescriptor openFileDescriptor2 = context.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor2 != null) {
                try {
                    FileDescriptor fileDescriptor2 = openFileDescriptor2.getFileDescriptor();
                    // Sampling is computed against the preview size, so the decoded bitmap is at
                    // least that large in both dimensions but may still be bigger than the
                    // preview.
                    options2.inSampleSize = calculateInSampleSize(pair, previewWidth, previewHeight);
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor2, null, options2);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(openFileDescriptor2, e);
                    }
                }
                CloseableKt.closeFinally(openFileDescriptor2, null);
            } else {
                bitmap = null;
            }
            // Null covers both an unopened descriptor and content BitmapFactory could not decode.
            if (bitmap == null) {
                return null;
            }
            ParcelFileDescriptor openFileDescriptor3 = context.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor3 != null) {
                try {
                    FileDescriptor fileDescriptor3 = openFileDescriptor3.getFileDescriptor();
                    // Standard EXIF orientation values 3, 6 and 8 mean the image must be turned by
                    // 180, 90 and 270 degrees clockwise to stand upright. Any other value,
                    // including the mirrored ones and the default 1, leaves the bitmap as decoded.
                    int orientation = new ExifInterface(fileDescriptor3).getAttributeInt("Orientation", 1);
                    if (orientation == 3) {
                        bitmap = rotateBitmap(bitmap, 180.0f);
                    } else if (orientation == 6) {
                        bitmap = rotateBitmap(bitmap, 90.0f);
                    } else if (orientation == 8) {
                        bitmap = rotateBitmap(bitmap, 270.0f);
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(openFileDescriptor3, e);
                    }
                }
                CloseableKt.closeFinally(openFileDescriptor3, null);
                return bitmap;
            }
            // Reached when the third open fails, so an already decoded bitmap is discarded.
            return null;
        } catch (Throwable undeclared) {
            // Rethrows the original exception type, including checked ones such as
            // FileNotFoundException from openFileDescriptor.
            throw sneakyThrow(undeclared);
        }
    }

    public static final Bitmap createPdfPreview(Context context, Uri uri, int previewWidth) {
        try {
            Bitmap bitmap = null;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor != null) {
                try {
                    PdfRenderer pdfRenderer = new PdfRenderer(openFileDescriptor);
                    try {
                        PdfRenderer.Page openPage = pdfRenderer.openPage(0);
                        try {
                            // Width is fixed and height follows the page ratio, e.g. a 612x792
                            // page at width 300 gives 792/612*300 = 388.
                            int height = (int) ((float) openPage.getHeight() / openPage.getWidth() * previewWidth);
                            bitmap = Bitmap.createBitmap(previewWidth, height, Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                            Canvas canvas = new Canvas(bitmap);
                            // Fills the bitmap with opaque white, since page rendering leaves
                            // unpainted areas as they were.
                            canvas.drawColor(-1);
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                            // Null clip and transform stretch the page over the whole bitmap; mode
                            // 1 is PdfRenderer's display mode.
                            openPage.render(bitmap, null, null, 1);
                        } finally {
                            // Closes the page before the renderer, and the renderer before the
                            // descriptor; PdfRenderer allows only one open page and requires it to
                            // be closed first.
                            openPage.close();
                        }
                    } finally {
                        pdfRenderer.close();
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(openFileDescriptor, e);
                    }
                }
                CloseableKt.closeFinally(openFileDescriptor, null);
            }
            // Null only when the descriptor could not be opened; other failures throw.
            return bitmap;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static final Bitmap rotateBitmap(Bitmap bitmap, float f) {
        Matrix matrix = new Matrix();
        matrix.postRotate(f);
        // The filter flag smooths the result. For 90 and 270 degrees the output's width and height
        // are swapped relative to the input.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(rotated, "createBitmap(...)");
        return rotated;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

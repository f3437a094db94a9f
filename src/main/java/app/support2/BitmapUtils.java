/*
 * Decodes images and PDF pages from content URIs or streams into bitmaps scaled toward a target
 * width and turned upright by EXIF orientation. calculateInSampleSize supplies the power-of-two
 * subsampling for both image loaders, and rotateBitmap does the turning. loadScaledBitmap opens
 * the URI three times in turn: first for the dimensions only, then for the subsampled pixels, then
 * for the orientation tag. Each descriptor is closed through closeFinally on both normal and
 * failing paths.
 */
package app.support2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import androidx.exifinterface.media.ExifInterface;
import kotlin.io.CloseableKt;
import com.evsatro.evsatro.tool.AppUtils;
import kotlin.Pair;

public final class BitmapUtils {

    /**
     * Doubles while both source halves, divided by the factor, still reach the request, so the
     * result stays at least reqWidth by reqHeight. Example: 4000x3000 against 1080x810 has halves
     * 2000x1500; factor 1 passes, but at 2 the width gives 1000 < 1080, so 2 is returned. A source
     * already within the request gets 1.
     */
    public static int calculateInSampleSize(@NonNull Pair size, int reqWidth, int reqHeight) {
        int width = ((Number) size.getFirst()).intValue();
        int height = ((Number) size.getSecond()).intValue();
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * With pair as the source width and height, the target is the screen width at the source
     * aspect ratio, so 4000x3000 on a 1080-wide screen asks for 1080x810; a null pair decodes at
     * full size. Only the 90, 180 and 270 values rotate; other orientations, flips included,
     * return the bitmap as decoded, and a failed decode returns null.
     */
    public static Bitmap decodeOriented(@NonNull InputStream inputStream, int orientation, Pair pair) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (pair != null) {
            int screenWidth = AppUtils.getScreenWidth();
            options.inSampleSize = calculateInSampleSize(pair, screenWidth, (int) ((((Number) pair.getSecond()).intValue() * screenWidth) / ((float) ((Number) pair.getFirst()).intValue())));
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        if (bitmap == null) {
            return null;
        }
        if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return rotateBitmap(bitmap, 90.0f);
            }
            if (orientation != ExifInterface.ORIENTATION_ROTATE_270) {
                return bitmap;
            }
            return rotateBitmap(bitmap, 270.0f);
        }
        return rotateBitmap(bitmap, 180.0f);
    }

    /**
     * Renders the first page only, with the height scaled by its aspect ratio: a 612x792 page at
     * width 1080 gives (792/612)*1080, truncated to 1397. A null descriptor yields null, and so
     * does any Throwable while rendering, which is logged first.
     */
    public static Bitmap renderPdfPage(@NonNull Uri pdfUri, int width) throws FileNotFoundException {
        ParcelFileDescriptor descriptor = AppUtils.getContext().getContentResolver().openFileDescriptor(pdfUri, "r");
        if (descriptor != null) {
            Bitmap bitmap;
            try {
                PdfRenderer pdfRenderer = new PdfRenderer(descriptor);
                try {
                    PdfRenderer.Page page = pdfRenderer.openPage(0);
                    try {
                        bitmap = Bitmap.createBitmap(width, (int) ((page.getHeight() / ((float) page.getWidth())) * width), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // -1 is opaque white as an ARGB int, so the page renders over white rather
                        // than over transparency.
                        canvas.drawColor(-1);
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                        // Mode 1 is the display render mode; the nested finally blocks close the
                        // page before the renderer.
                        page.render(bitmap, null, null, 1);
                    } finally {
                        page.close();
                    }
                } finally {
                    pdfRenderer.close();
                }
            } catch (Throwable error) {
                try {
                    AppUtils.logError("BitmapUtils", "PdfRenderer error: " + error, error);
                } catch (Throwable logFailure) {
                    CloseableKt.closeFinally(descriptor, logFailure);
                    throw logFailure;
                }
                CloseableKt.closeFinally(descriptor, null);
                return null;
            }
            CloseableKt.closeFinally(descriptor, null);
            return bitmap;
        }
        return null;
    }

    /**
     * Example: 3000x4000 with reqWidth 750 gives reqHeight 1000; factors 1 and 2 pass (2000/2 =
     * 1000, 1500/2 = 750), so 4 is used and the decode is 750x1000. Without a bounds descriptor,
     * size stays 0x0 and the image decodes at full size.
     */
    public static Bitmap loadScaledBitmap(@NonNull Uri imageUri, int reqWidth) throws IOException {
        int reqHeight;
        Pair size = new Pair(0, 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Mode 1 means read access and -1 means denied, so a failed read check for the calling pid
        // and uid grants read access to this app's own package before the URI is opened.
        if (AppUtils.getContext().checkUriPermission(imageUri, Binder.getCallingPid(), Binder.getCallingUid(), 1) == -1) {
            AppUtils.getContext().grantUriPermission(AppUtils.getContext().getPackageName(), imageUri, 1);
        }
        ParcelFileDescriptor boundsDescriptor = AppUtils.getContext().getContentResolver().openFileDescriptor(imageUri, "r");
        if (boundsDescriptor != null) {
            try {
                FileDescriptor fileDescriptor = boundsDescriptor.getFileDescriptor();
                // Reads only outWidth and outHeight without allocating pixels; reqHeight keeps the
                // source aspect ratio.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                reqHeight = (int) ((float) (options.outHeight * reqWidth) / options.outWidth);
                size = new Pair(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
            } catch (Throwable error) {
                CloseableKt.closeFinally(boundsDescriptor, error);
                throw error;
            }
            CloseableKt.closeFinally(boundsDescriptor, null);
        } else {
            reqHeight = reqWidth;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        ParcelFileDescriptor decodeDescriptor = AppUtils.getContext().getContentResolver().openFileDescriptor(imageUri, "r");
        Bitmap bitmap = null;
        if (decodeDescriptor != null) {
            try {
                FileDescriptor fileDescriptor = decodeDescriptor.getFileDescriptor();
                decodeOptions.inSampleSize = calculateInSampleSize(size, reqWidth, reqHeight);
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, decodeOptions);
            } catch (Throwable error) {
                CloseableKt.closeFinally(decodeDescriptor, error);
                throw error;
            }
            CloseableKt.closeFinally(decodeDescriptor, null);
        }
        if (bitmap == null) {
            return null;
        }
        ParcelFileDescriptor exifDescriptor = AppUtils.getContext().getContentResolver().openFileDescriptor(imageUri, "r");
        if (exifDescriptor != null) {
            try {
                FileDescriptor fileDescriptor = exifDescriptor.getFileDescriptor();
                int orientation = new ExifInterface(fileDescriptor).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    bitmap = rotateBitmap(bitmap, 180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    bitmap = rotateBitmap(bitmap, 90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    bitmap = rotateBitmap(bitmap, 270.0f);
                }
            } catch (Throwable error) {
                CloseableKt.closeFinally(exifDescriptor, error);
                throw error;
            }
            CloseableKt.closeFinally(exifDescriptor, null);
            return bitmap;
        }
        return null;
    }

    /**
     * Returns a new filtered bitmap; at 90 or 270 degrees its width and height swap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotated;
    }
}

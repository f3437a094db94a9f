/*
 * PreviewState holding one bitmap, fixed when the state is created.
 */
package app.ui.listeners2;

import android.graphics.Bitmap;

public final class BitmapState extends PreviewState {
    public final Bitmap bitmap;

    public BitmapState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * DocState that carries a bitmap, which may be replaced after creation.
 */
package app.ui.listeners2;

import android.graphics.Bitmap;

public final class BitmapItem extends DocState {
    public Bitmap bitmap;
}

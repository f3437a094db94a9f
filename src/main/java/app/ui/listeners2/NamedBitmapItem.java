package app.ui.listeners2;

import android.graphics.Bitmap;

public final class NamedBitmapItem extends DocState {
    public final String name;
    public final Bitmap bitmap;

    // Set bits of the mask replace the matching argument with null
    public NamedBitmapItem(String str, Bitmap bitmap, int mask) {
        String resolvedName = (mask & 2) != 0 ? null : str;
        Bitmap resolvedBitmap = (mask & 4) != 0 ? null : bitmap;
        this.name = resolvedName;
        this.bitmap = resolvedBitmap;
    }
}

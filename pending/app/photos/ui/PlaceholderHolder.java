package app.photos.ui;

import app.ui.listeners.BaseViewHolder;

import android.view.View;

/**
 * Holder with no fields of its own; it only wraps the given view.
 */
public final class PlaceholderHolder extends BaseViewHolder {

    public PlaceholderHolder(View view) {
        super(view);
    }
}

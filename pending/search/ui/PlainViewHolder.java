package search.ui;

import app.ui.listeners.BaseViewHolder;

import android.view.View;

/**
 * Holder with no bound views, for rows that use only their root view.
 */
public final class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}

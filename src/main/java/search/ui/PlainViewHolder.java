/*
 * Minimal ViewHolder that wraps a given view, with no extra state or bindings.
 */
package search.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}

/*
 * Holds the view of a placeholder row for RecyclerView; it binds no data and keeps no state of its
 * own.
 */
package app.photos.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {

    public PlaceholderHolder(View view) {
        super(view);
    }
}

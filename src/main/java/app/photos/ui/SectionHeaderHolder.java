/*
 * View holder for a timeline section header, with fields for its title text and its selection
 * checkbox.
 */
package app.photos.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class SectionHeaderHolder extends RecyclerView.ViewHolder {

    public static final int HEADER_TYPE = 0;
    /**
     * Both view fields are still null after construction, so whoever creates the holder must
     * assign them before use.
     */
    public TextView titleView;
    public AppCompatCheckBox checkBox;

    public SectionHeaderHolder(View view) {
        super(view);
    }
}

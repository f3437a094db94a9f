/*
 * Binds nine views of layout fragment_link_type: three LinearLayoutCompat rows, three plain View
 * dividers and three AppCompatImageViews. bind resolves an ID array whose positions the
 * constructor reads back. Several fields are named differently from their IDs, so the pairing of
 * index to field is the only link between them.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_link_type (the files link's type screen). */
public final class FragmentLinkTypeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayoutCompat header;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final LinearLayoutCompat row2;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final LinearLayoutCompat row1;

    @NonNull
    public final View footer;

    @NonNull
    public final AppCompatImageView icon2;

    /**
     * Slot mapping: 0 headerRow goes to header, 4 divider2 to divider and 7 footerDivider to
     * footer. icon1, icon3 and icon2 sit at 2, 5 and 8, and row2 at 3 comes before row1 at 6.
     */
    private FragmentLinkTypeBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.header = (LinearLayoutCompat) views[0];
        // A cast to View cannot fail for these array elements, so slots 1, 4 and 7 accept any view
        // class found under their IDs.
        this.headerDivider = (View) views[1];
        this.icon1 = (AppCompatImageView) views[2];
        this.row2 = (LinearLayoutCompat) views[3];
        this.divider = (View) views[4];
        this.icon3 = (AppCompatImageView) views[5];
        this.row1 = (LinearLayoutCompat) views[6];
        this.footer = (View) views[7];
        this.icon2 = (AppCompatImageView) views[8];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkTypeBinding bind(@NonNull View rootView) {
        // Any edit to this list needs the same edit to the constructor indices; inserting one ID
        // shifts every later field by one slot.
        int[] ids = {R.id.headerRow, R.id.headerDivider, R.id.icon1, R.id.row2, R.id.divider2, R.id.icon3, R.id.row1, R.id.footerDivider, R.id.icon2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentLinkTypeBinding(rootView, views);
    }
}

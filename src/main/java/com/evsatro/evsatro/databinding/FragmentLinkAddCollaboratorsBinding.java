/*
 * Binds eight views of layout form_screen to fields with their own names: a text input, an icon,
 * three text views, two RecyclerViews and a LinearLayoutCompat container. bind collects the views
 * into an array indexed by the order of its ID list. The private constructor unpacks that array by
 * the same positions, so the list and the constructor must change together.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout form_screen as the files link's collaborators screen uses it. */
public final class FragmentLinkAddCollaboratorsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextInputEditText queryTxt;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final LinearLayoutCompat collaboratorsLayout;
    @NonNull
    public final RecyclerView firstList;

    /**
     * Slot i must hold the view for the i-th ID in bind. For example, 0 form_input becomes
     * queryTxt and 6 form_container becomes collaboratorsLayout.
     */
    private FragmentLinkAddCollaboratorsBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.queryTxt = (TextInputEditText) views[0];
        this.iconImage = (AppCompatImageView) views[1];
        this.titleText = (AppCompatTextView) views[2];
        this.footerText = (AppCompatTextView) views[3];
        this.subtitleText = (AppCompatTextView) views[4];
        this.secondList = (RecyclerView) views[5];
        this.collaboratorsLayout = (LinearLayoutCompat) views[6];
        this.firstList = (RecyclerView) views[7];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkAddCollaboratorsBinding bind(@NonNull View rootView) {
        // form_second_list sits at index 5 and form_first_list at 7, which is why the constructor
        // assigns secondList before firstList.
        int[] ids = {R.id.form_input, R.id.form_icon_image, R.id.form_title_text, R.id.form_footer_text,
                R.id.form_subtitle_text, R.id.form_second_list, R.id.form_container, R.id.form_first_list};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Any null aborts the whole bind with a NullPointerException, so the constructor never
            // receives a null slot.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentLinkAddCollaboratorsBinding(rootView, views);
    }
}

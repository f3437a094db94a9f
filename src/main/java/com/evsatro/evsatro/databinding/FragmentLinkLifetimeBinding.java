/*
 * Binds a CalendarView and eight AppCompatTextViews of layout fragment_link_lifetime to public
 * fields. bind looks up nine IDs into an array. The constructor assigns slot 0 to calendar and
 * slots 1 through 8 to the text fields in declaration order.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.calendar.CalendarView;

/** View binding of layout fragment_link_lifetime (the photos link's expiry screen). */
public final class FragmentLinkLifetimeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CalendarView calendar;

    /**
     * One declaration covers eight fields, all of type AppCompatTextView, including prevButton and
     * nextButton. Those two therefore expose TextView methods, not Button ones.
     */
    @NonNull
    public final AppCompatTextView headerTitle, headerSubtitle, prevButton, nextButton, todayLabel, selectedLabel,
            emptyLabel, footerLabel;

    private FragmentLinkLifetimeBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.calendar = (CalendarView) views[0];
        this.headerTitle = (AppCompatTextView) views[1];
        this.headerSubtitle = (AppCompatTextView) views[2];
        this.prevButton = (AppCompatTextView) views[3];
        this.nextButton = (AppCompatTextView) views[4];
        this.todayLabel = (AppCompatTextView) views[5];
        this.selectedLabel = (AppCompatTextView) views[6];
        this.emptyLabel = (AppCompatTextView) views[7];
        this.footerLabel = (AppCompatTextView) views[8];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkLifetimeBinding bind(@NonNull View rootView) {
        // Each ID's index equals its constructor slot; for example, R.id.todayLabel at index 5
        // feeds todayLabel.
        int[] ids = {R.id.calendar, R.id.headerTitle, R.id.headerSubtitle, R.id.prevButton, R.id.nextButton,
                R.id.todayLabel, R.id.selectedLabel, R.id.emptyLabel, R.id.footerLabel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The first missing ID ends the loop, and the thrown message names it, so at most
                // one absent view is reported per call.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentLinkLifetimeBinding(rootView, views);
    }
}

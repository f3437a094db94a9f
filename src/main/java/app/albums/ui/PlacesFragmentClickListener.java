/*
 * Handles the places screen's clicks with one listener: action code 0 logs an auto-upload click
 * event and then navigates to another destination, and any other code navigates back.
 */
package app.albums.ui;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.listeners.AnalyticsHolder;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.photos.albums.PlacesFragment;

public final class PlacesFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final PlacesFragment fragment;

    public PlacesFragmentClickListener(PlacesFragment placesFragment, int action) {
        this.action = action;
        this.fragment = placesFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseFragment placesFragment = this.fragment;
        switch (action) {
            case 0: {
                // Both branches throw NullPointerException when the fragment is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placesFragment, "this$0");
                // The event is logged before navigating, so it is recorded even if navigation then
                // fails.
                AnalyticsHolder.INSTANCE.logEvent("photos_album_places_auto_upload_click", null);
                NavHostFragment.findNavController(placesFragment).navigate(2131362596, null, null);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placesFragment, "this$0");
                placesFragment.navigateBackSafely();
                return;
            }
        }
    }
}

/*
 * Handles clicks on the flashbacks screen, choosing the behaviour by actionId. Id 0 navigates
 * back. Ids 1 and 2 make the currently shown photo the only selected item and open another
 * destination with backToFlashbacks set. Any other id logs an analytics event and opens a
 * destination in flashbacks mode for the album named in the fragment's navigation arguments. Every
 * branch acts on the same FlashbacksFragment and its selected-items map.
 */
package ui.flashbacks;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.auth.listeners.AnalyticsHolder;

import com.evsatro.evsatro.ui.photos.flashbacks.FlashbacksFragment;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FlashbacksClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 takes the default branch.
     */
    public final int actionId;
    public final FlashbacksFragment fragment;

    public FlashbacksClickListener(FlashbacksFragment flashbacksFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = flashbacksFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                FlashbacksFragment flashbacksFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(flashbacksFragment2, "this$0");
                flashbacksFragment2.navigateBackSafely();
                return;
            case 1:
                FlashbacksFragment flashbacksFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(flashbacksFragment3, "this$0");
                Bundle bundle2 = new Bundle();
                // Action 1 differs from action 2 only by this add_photos_on_start flag and the
                // destination id.
                bundle2.putBoolean("add_photos_on_start", true);
                bundle2.putBoolean("backToFlashbacks", true);
                // The selection is cleared first, so after the click it holds at most the current
                // photo, keyed by its id. With no current photo it stays empty, but navigation
                // still happens.
                flashbacksFragment3.getSelectedItems().clear();
                PhotoItem currentPhotoItem = flashbacksFragment3.getCurrentPhotoItem();
                if (currentPhotoItem != null) {
                    flashbacksFragment3.getSelectedItems().put(currentPhotoItem.getId(), currentPhotoItem);
                }
                NavController navController = NavHostFragment.findNavController(flashbacksFragment3);
                navController.navigate(2131362528, bundle2, null);
                return;
            case 2:
                FlashbacksFragment flashbacksFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(flashbacksFragment4, "this$0");
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("backToFlashbacks", true);
                flashbacksFragment4.getSelectedItems().clear();
                PhotoItem currentPhotoItem2 = flashbacksFragment4.getCurrentPhotoItem();
                if (currentPhotoItem2 != null) {
                    flashbacksFragment4.getSelectedItems().put(currentPhotoItem2.getId(), currentPhotoItem2);
                }
                NavController navController2 = NavHostFragment.findNavController(flashbacksFragment4);
                navController2.navigate(2131362607, bundle3, null);
                return;
            default:
                FlashbacksFragment flashbacksFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(flashbacksFragment5, "this$0");
                // The event is logged once per click, before navigating.
                AnalyticsHolder.INSTANCE.logEvent("flashback_list", null);
                NavController navController3 = NavHostFragment.findNavController(flashbacksFragment5);
                // albumId may be null, since FlashbacksFragmentArgs treats it as optional, and it
                // is passed on unchanged.
                FlashbacksFragmentArgs flashbacksFragmentArgs2 = flashbacksFragment5.navArgs.getValue();
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("flashbacksMode", true);
                bundle4.putBoolean("sharedLinkMode", false);
                bundle4.putString("albumId", flashbacksFragmentArgs2.albumId);
                // Both length bounds are passed as 0, together with flashbacksMode true and
                // sharedLinkMode false.
                bundle4.putInt("maxLength", 0);
                bundle4.putInt("minLength", 0);
                navController3.navigate(2131362582, bundle4, null);
                return;
        }
    }
}

/*
 * Handles clicks for the photos home screen, with one of seven actions chosen by the kind fixed at
 * construction, each working on the same fragment. Kind 0 clears the toolbar input. Kind 1 opens
 * settings and logs an event, and kind 2 shows a filter action sheet and logs an event that
 * depends on the mode. Kind 3 empties the search text, hides the clicked view, resets the query
 * and reopens the keyboard in the editable suggestions state. Kinds 4, 5 and the default move the
 * view pager to page 0, 1 or 2, but only while the fragment is active.
 */
package ui.photos.handlers;

import P7.d_2;

import app.auth.listeners.AnalyticsHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment;
import com.evsatro.evsatro.ui.photos.SearchTabState;
import com.evsatro.evsatro.ui.photos.timeline.TimelineFilterActionSheet;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import common.DbCursorUtil;

import hc.j_2;

public final class PhotosHomeClickListener implements View.OnClickListener {
    // Selects which of the click actions below this instance performs.
    public final int kind;
    public final PhotosHomeFragment fragment;

    public PhotosHomeClickListener(PhotosHomeFragment photosHomeFragment, int kind) {
        this.kind = kind;
        this.fragment = photosHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Shared by cases 1 onward; case 0 declares its own local instead.
        PhotosHomeFragment photosHomeFragment;
        switch (this.kind) {
            case 0: {
                PhotosHomeFragment fragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", fragment);
                fragment.clearToolbarInput();
                return;
            }
            case 1: {
                photosHomeFragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", photosHomeFragment);
                // Haptic feedback is given on the clicked view itself before navigating.
                view.performHapticFeedback(6);
                // Navigates to the settings destination with no arguments, then logs the settings
                // view event.
                DbCursorUtil.findNavController(photosHomeFragment).p(R.id.action_photosHomeFragment_to_settingsFragment, null, null);
                AnalyticsHolder.INSTANCE.logEvent("familycloud_settings_view", null);
                return;
            }
            case 2: {
                photosHomeFragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", photosHomeFragment);
                // A fresh action sheet is built on every click and shown under the tag
                // FilterActionSheet.
                DialogFragment timelineFilterActionSheet = new TimelineFilterActionSheet();
                androidx.fragment.app.e_2 activity = photosHomeFragment.i0();
                d_2.i(activity);
                timelineFilterActionSheet.l0(activity.R0.k(), "FilterActionSheet");
                // The event name follows the current mode: photos_filters_view in photos mode,
                // otherwise familycloud_filters_view.
                AnalyticsHolder.INSTANCE.logEvent(photosHomeFragment.isPhotosMode() ? "photos_filters_view" : "familycloud_filters_view", null);
                return;
            }
            case 3: {
                photosHomeFragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", photosHomeFragment);
                TextView textView = photosHomeFragment.toolbarInput;
                // If toolbarInput is null at either check, control falls through to the call
                // below, and the method then ends by throwing.
                if (textView != null) {
                    textView.setText((CharSequence) null);
                    // Hides the view that was clicked, so the clear control disappears once the
                    // text is gone.
                    UiExtensionsKt.setVisible(view, false);
                    photosHomeFragment.getRootVM().resetSearchQuery();
                    // The field is read and checked again before the keyboard is shown.
                    AppCompatEditText appCompatEditText = photosHomeFragment.toolbarInput;
                    if (appCompatEditText != null) {
                        AppUtils.showKeyboard(appCompatEditText);
                        // Switches the tab state only when it is not already SUGGESTIONS_EDITABLE;
                        // otherwise it returns without setting it.
                        if (photosHomeFragment.getRootVM().tabState.X.getValue() != SearchTabState.SUGGESTIONS_EDITABLE) {
                            photosHomeFragment.getRootVM().setSearchTabState(SearchTabState.SUGGESTIONS_EDITABLE);
                            return;
                        }
                        return;
                    }
                }
                d_2.W("toolbarInput");
                throw null;
            }
            case 4: {
                photosHomeFragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", photosHomeFragment);
                // Page changes happen only when isFragmentActive returns true; otherwise the click
                // does nothing.
                if (UiExtensionsKt.isFragmentActive(photosHomeFragment)) {
                    // Page 0 is selected through a different call than pages 1 and 2, with false
                    // as its second argument.
                    photosHomeFragment.getBinding().viewPager.c(0, false);
                    return;
                }
                return;
            }
            case 5: {
                photosHomeFragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", photosHomeFragment);
                if (UiExtensionsKt.isFragmentActive(photosHomeFragment)) {
                    photosHomeFragment.getBinding().viewPager.setCurrentItem(1);
                    return;
                }
                return;
            }
            // Covers kind 6 and any other kind not listed, selecting page 2.
            default: {
                photosHomeFragment = this.fragment;
                j_2[] properties = PhotosHomeFragment.viewBindingProperties;
                d_2.l("this$0", photosHomeFragment);
                if (UiExtensionsKt.isFragmentActive(photosHomeFragment)) {
                    photosHomeFragment.getBinding().viewPager.setCurrentItem(2);
                    return;
                }
                return;
            }
        }
    }
}

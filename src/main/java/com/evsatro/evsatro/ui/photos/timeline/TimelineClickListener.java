/*
 * Serves many buttons on TimelineFragment with a single listener class: the action code fixed at
 * construction selects what onClick does, and the clicked view is ignored. Several codes share a
 * reaction. Codes 2 to 6 all close onboarding, 0 and 7 both open the add-photos sheet, and 1 and
 * 11 both move onboarding to FAMILY_THIRD, while 10 moves it to FAMILY_SECOND. The remaining codes
 * open the photos sheet, navigate, check media permissions, handle the low-storage prompt or open
 * the system Wi-Fi settings.
 */
package com.evsatro.evsatro.ui.photos.timeline;

import android.content.Intent;
import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.OnboardingState;
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;

import androidx.navigation.fragment.NavHostFragment;
import com.evsatro.evsatro.AppHelpers;



public final class TimelineClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;
    /**
     * Any value outside 0 to 14 falls to the default branch, which opens the system Wi-Fi
     * settings.
     */
    public final int action;

    public TimelineClickListener(TimelineFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NavActivity activity = null;
        TimelineFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Each branch first asserts that the fragment is non-null, throwing a
                // NullPointerException labelled "this$0" if it is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showAddPhotosActionSheet(null, null);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getNavActivityViewModel().setOnboardingState(OnboardingState.FAMILY_THIRD);
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeOnboarding();
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeOnboarding();
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeOnboarding();
                break;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeOnboarding();
                break;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeOnboarding();
                break;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showAddPhotosActionSheet(null, null);
                break;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showPhotosSheet(false, null, false);
                break;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Navigates through the fragment's navigateOnceSafely helper, unlike code 14,
                // which calls the NavController directly.
                fragment.navigateOnceSafely(2131362597, null);
                break;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getNavActivityViewModel().setOnboardingState(OnboardingState.FAMILY_SECOND);
                break;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getNavActivityViewModel().setOnboardingState(OnboardingState.FAMILY_THIRD);
                break;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Logs the tap first. When online it opens the subscriptions screen; offline it
                // goes to the More home screen, but only if the hosting activity is a NavActivity,
                // and otherwise it does nothing.
                AppUtils.logEvent("CL-18267", "LOW_CLOUD_STORAGE clicked", null);
                if (AppUtils.isOnline()) {
                    AppHelpers.INSTANCE.getApp().showSubscriptions(true);
                } else {
                    Object host = fragment.getActivity();
                    if (host instanceof NavActivity) {
                        activity = (NavActivity) host;
                    }
                    if (activity != null) {
                        activity.navigateToMoreHome();
                    }
                }
                break;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The completion callback returns Unit and does nothing, so only the permission
                // check itself has an effect.
                fragment.checkMediaPermissions(false, () -> kotlin.Unit.INSTANCE);
                break;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Navigates with no arguments and no navigation options.
                NavHostFragment.findNavController(fragment).navigate(2131362596, null, null);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Starts the standard Android Wi-Fi settings screen through its action string.
                fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
    }
}

/*
 * Reacts to each navigation change in the nav activity. First it finishes the ActionMode returned
 * by the top fragment's getNavigationHost. Then it lifts the destination up to its tab and copies
 * the stored tab into prev_opened_fragment. When the tab really changed, it logs a view event,
 * stores the new tab and clears shared operation and error maps, depending on the tab entered.
 */
package app.ui.events;

import app.auth.listeners.AnalyticsHolder;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.BaseNavFragment;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.work.Prefs2;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {

    public final NavActivity navActivity;

    public NavDestinationListener(NavActivity navActivity) {
        this.navActivity = navActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavActivity weakActivity = this.navActivity;
        FragmentManager fragmentManager = weakActivity.getSupportFragmentManager();
        Fragment fragment = UiExtensionsKt.getTopFragment(fragmentManager);
        BaseNavFragment baseNavFragment = fragment instanceof BaseNavFragment
                ? (BaseNavFragment) fragment : null;
        // A top fragment that is missing or is not a BaseNavFragment skips the action mode step.
        if (baseNavFragment != null) {
            androidx.appcompat.view.ActionMode actionMode = baseNavFragment.getNavigationHost();
            if (actionMode != null) {
                actionMode.finish();
            }
        }

        // A screen inside a tab's own graph (the More tab) counts as that tab
        while (destination.getParent() != null && destination.getParent().getParent() != null) {
            // The loop stops at the node whose parent is the root graph. For root > More graph >
            // screen, it climbs once, from the screen to the More graph.
            destination = destination.getParent();
        }
        // -1 when the destination is not one of the tabs
        int tabNumber = NavActivity.tabIndexOf(destination.getId());
        // prev_opened_fragment gets the tab stored before this change, and is written before
        // last_opened_fragment is overwritten below.
        int lastOpenedFragment = Prefs2.getLastOpenedFragment();
        Prefs2.prefs
                .edit()
                .putInt("prev_opened_fragment", lastOpenedFragment)
                .apply();

        // Only a real tab switch goes on. For example, stored tab 2 and new tab 2 stop here, as
        // does a non-tab destination, after prev_opened_fragment was already written.
        if (tabNumber != Prefs2.getLastOpenedFragment() && tabNumber != -1) {
            int lowerId = destination.getId();
            // isReviewEnabled is set for every tab except the one with id 2131362529.
            if (lowerId != 2131362529) {
                App.isReviewEnabled = true;
            }
            // Three destination ids each log their own view event; other tabs log nothing.
            int id = destination.getId();
            if (id != 2131362529) {
                if (id != 2131362549) {
                    if (id == 2131362569) {
                        AnalyticsHolder.INSTANCE.logEvent("more_view", null);
                    }
                } else {
                    AnalyticsHolder.INSTANCE.logEvent("files_view", null);
                }
            } else {
                AnalyticsHolder.INSTANCE.logEvent("documents_view", null);
            }
            Prefs2.prefs
                    .edit()
                    .putInt("last_opened_fragment", tabNumber)
                    .apply();
            id = destination.getId();
            // The operations map is cleared on entering any tab but id 2131362549, and only while
            // no audio path is set.
            if (id != 2131362549) {
                if (App.currentAudioPath == null) {
                    AppHelpers.INSTANCE.getOperationsMap().clear();
                }
            }
            id = destination.getId();
            // The errors map is cleared on entering any tab except id 2131362585.
            if (id != 2131362585)
                AppHelpers.INSTANCE.getErrorsMap().clear();
        }
    }
}

package app.ui.events;

import app.auth.listeners.AnalyticsHolder;
import app.data.RoomQueryFactory;
import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.BaseNavFragment;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.work.Prefs2;

public final class NavDestinationListener implements t3.j_2 {

    public final NavActivity navActivity;

    public NavDestinationListener(NavActivity navActivity) {
        this.navActivity = navActivity;
    }

    @Override
    public final void a(androidx.navigation.e_2 controller, androidx.navigation.h_2 destination) {
        androidx.fragment.app.e_2 weakActivity = this.navActivity;
        androidx.fragment.app.h_2 fragmentManager = weakActivity.R0.k();
        androidx.fragment.app.d_2 fragment = UiExtensionsKt.getCurrentFragment(fragmentManager);
        BaseNavFragment baseNavFragment = fragment instanceof BaseNavFragment
                ? (BaseNavFragment) fragment : null;
        if (baseNavFragment != null) {
            // Action mode on the current fragment is switched off on every destination change,
            // including non-tab ones.
            baseNavFragment.setActionMode(false);
        }

        // -1 when the destination is not one of the tabs
        int tabNumber = RoomQueryFactory.getTabIndex(NavActivity.companion, destination.D0);
        // The current value is copied to prev_opened_fragment on every change, even when the
        // destination is not a tab.
        int lastOpenedFragment = Prefs2.getLastOpenedFragment();
        Prefs2.prefs
                .edit()
                .putInt("prev_opened_fragment", lastOpenedFragment)
                .apply();

        // This runs only for a tab destination that differs from the stored last tab, so
        // re-entering the same tab logs nothing and clears nothing.
        if (tabNumber != Prefs2.getLastOpenedFragment() && tabNumber != -1) {
            int lowerId = destination.D0;
            // Every tab except 2131362529 sets isReviewEnabled. It is never set back to false
            // here.
            if (lowerId != 2131362529) {
                App.isReviewEnabled = true;
            }
            int id = destination.D0;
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
            id = destination.D0;
            if (id != 2131362549) {
                // The operations map survives while on 2131362549 or while currentAudioPath is
                // non-null.
                if (App.currentAudioPath == null) {
                    AppHelpers.getOperationsMap().clear();
                }
            }
            id = destination.D0;
            // The errors map is cleared on entering any new tab except 2131362585.
            if (id != 2131362585)
                AppHelpers.getErrorsMap().clear();
        }
    }
}

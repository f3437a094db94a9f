/*
 * One click listener class serves several More-screen entries, each chosen by the index given at
 * construction. onClick switches on that index: most branches navigate the fragment's
 * NavController to a destination id, and some also log an analytics event. Index 0 instead records
 * a subscription click, flags the activity view model and asks the App instance to show
 * subscriptions. Any index other than 0 through 7 takes the default destination.
 */
package app.more;

import android.view.View;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.analytics.BaseAnalyticsManager;
import com.evsatro.evsatro.ui.more.MoreHomeFragment;

import app.auth.listeners.AnalyticsHolder;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

public final class MoreClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; it is fixed for the listener's life, so each entry needs its
     * own instance.
     */
    public final int index;
    public final MoreHomeFragment fragment;

    public MoreClickListener(MoreHomeFragment moreHomeFragment, int i) {
        this.index = i;
        this.fragment = moreHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MoreHomeFragment moreHomeFragment = this.fragment;

        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                AnalyticsHolder analytics = AnalyticsHolder.INSTANCE;
                // Index 0 reports the same event name twice, through AnalyticsHolder and through
                // BaseAnalyticsManager's trackEvent, before the flag is set and subscriptions are
                // shown.
                analytics.logEvent("more_subscription_click", null);
                BaseAnalyticsManager.Companion.trackEvent(analytics, "more_subscription_click");
                moreHomeFragment.getNavActivityViewModel().setShowSubscriptionsOnStart(true);
                App.instance.showSubscriptions(true);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                // Here navigation comes before the event is logged; cases 3 to 5 log first, and
                // cases 2, 6 and the default log nothing.
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362570, null, null);
                AnalyticsHolder.INSTANCE.logEvent("about_view", null);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362610, null, null);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                AnalyticsHolder.INSTANCE.logEvent("import_view", null);
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362573, null, null);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                AnalyticsHolder.INSTANCE.logEvent("contacts_view", null);
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362520, null, null);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                AnalyticsHolder.INSTANCE.logEvent("cleaning_view", null);
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362518, null, null);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362574, null, null);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362578, null, null);
                AnalyticsHolder.INSTANCE.logEvent("settings_view", null);
                return;
            }
            // Catches 8 and any unexpected index alike, so a wrong index still navigates to this
            // destination rather than failing.
            default: {
                Intrinsics.checkNotNullParameter(moreHomeFragment, "this$0");
                NavHostFragment.findNavController(moreHomeFragment).navigate(2131362577, null, null);
                return;
            }
        }
    }
}

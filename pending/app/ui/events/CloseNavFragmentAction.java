package app.ui.events;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import dispatch.Dispatcher;

import results.NoResult;

import settings.SettingsStore;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.BaseNavFragment;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

/**
 * Turns off action mode on the top nav fragment, then heads to the More home either by dispatching
 * an event or by direct navigation.
 */
public final class CloseNavFragmentAction implements Function0 {
    public final Activity activity;

    public CloseNavFragmentAction(androidx.fragment.app.e_2 hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        boolean isNavActivity = activity instanceof NavActivity;
        NavActivity navActivity;
        if (isNavActivity) {
            navActivity = (NavActivity) activity;
        } else {
            navActivity = null;
        }
        androidx.fragment.app.h_2 childFragmentManager;
        androidx.fragment.app.d_2 topFragment;
        // A host that is not a NavActivity, or a null fragment manager, leaves no top fragment, so
        // action mode is left untouched.
        if (navActivity != null && (childFragmentManager = navActivity.navHostFragment.k()) != null) {
            topFragment = UiExtensionsKt.getTopFragment(childFragmentManager);
        } else {
            topFragment = null;
        }
        BaseNavFragment baseNavFragment;
        if (topFragment instanceof BaseNavFragment) {
            baseNavFragment = (BaseNavFragment) topFragment;
        } else {
            baseNavFragment = null;
        }
        if (baseNavFragment != null) {
            baseNavFragment.setActionMode(false);
        }
        // The dispatch path runs even for a non-NavActivity host. On the other path such a host
        // gets no navigation at all.
        if (AppUtils.shouldDispatchEvent()) {
            Dispatcher.dispatch(SettingsStore.moreEntry);
        } else if (navActivity != null) {
            navActivity.navigateToMoreHome();
        }
        // The result is always NoResult.INSTANCE.
        return NoResult.INSTANCE;
    }
}

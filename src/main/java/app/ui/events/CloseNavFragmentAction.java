package app.ui.events;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.support2.OneShotValue;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.ui.BaseNavFragment;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

/**
 * Turns off action mode on the top nav fragment, then heads to the More home either by posting the
 * More navigation event or by direct navigation.
 */
public final class CloseNavFragmentAction implements Function0 {
    public final Activity activity;

    public CloseNavFragmentAction(FragmentActivity hostActivity) {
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
        FragmentManager childFragmentManager;
        Fragment topFragment;
        // A host that is not a NavActivity, or a null fragment manager, leaves no top fragment, so
        // action mode is left untouched.
        if (navActivity != null && (childFragmentManager = navActivity.getSupportFragmentManager()) != null) {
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
        // A host that is not the NavActivity posts the More event, which the NavActivity handles
        // once it is started; the NavActivity itself navigates at once.
        if (navActivity == null) {
            App.instance.getMoreNavigationEvent().setValue(new OneShotValue<>(true));
        } else {
            navActivity.navigateToMoreHome();
        }
        return kotlin.Unit.INSTANCE;
    }
}

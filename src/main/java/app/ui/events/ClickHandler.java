package app.ui.events;

import android.app.Dialog;
import android.view.View;

import com.evsatro.evsatro.ui.ActivityBase;
import com.evsatro.evsatro.ui.UpdateHardBlockActivity;
import com.evsatro.evsatro.ui.docs.create.DocsNoWalletFragment;
import com.evsatro.evsatro.ui.more.notifications.NotificationsFragment;
import com.evsatro.evsatro.ui.more.profile.statistic.StatisticFragment;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonsFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import androidx.navigation.fragment.NavHostFragment;

/**
 * One listener serves many buttons. `type` picks the action, and `target` must be the class that
 * case casts to, or the click throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        Object clickTarget = this.target;
        switch (clickType) {
            case 0:
                ActivityBase activityBase = (ActivityBase) clickTarget;
                activityBase.finish();
                return;
            // Type 1 closed a web view screen through a web view model the screens don't have.
            case 2:
                Dialog simpleDialog = (Dialog) clickTarget;
                // A null dialog is allowed here; the click then does nothing.
                if (simpleDialog != null) {
                    simpleDialog.dismiss();
                    return;
                }
                return;
            case 3:
                UpdateHardBlockActivity updateHardBlockActivity = (UpdateHardBlockActivity) clickTarget;
                UiExtensionsKt.goToStore(updateHardBlockActivity);
                return;
            // Types 4 to 9 were the cleaner screens' buttons, which those screens now handle
            // themselves.
            case 10:
                DocsNoWalletFragment docsNoWalletFragment = (DocsNoWalletFragment) clickTarget;
                NavHostFragment.findNavController(docsNoWalletFragment).navigate(2131362531, null, null);
                return;
            // Type 11 called a back handler that the files media viewer does not have.
            case 12:
                NotificationsFragment notificationsFragment = (NotificationsFragment) clickTarget;
                notificationsFragment.navigateBackSafely();
                return;
            case 13:
                StatisticFragment statisticFragment = (StatisticFragment) clickTarget;
                statisticFragment.navigateBackSafely();
                return;
            case 14:
                PersonsFragment personsFragment = (PersonsFragment) clickTarget;
                personsFragment.navigateBackSafely();
                return;
            // Types 15 and up were a date picker and text field end icons that the app doesn't
            // have.
        }
    }
}

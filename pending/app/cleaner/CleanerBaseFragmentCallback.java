/*
 * Handles a boolean permission result for a cleaner fragment. When the permission is granted, it
 * runs the action the fragment stored in pendingPermissionAction2. When it is refused, mode 0
 * shows a denial toast and any other mode opens an all-files-access dialog instead. Both modes
 * clear the stored action afterwards.
 */
package app.cleaner;

import checks.NullChecks;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.cleaner.CleanerBaseFragment;

import functions.Action;
import result.ResultCallback;

public final class CleanerBaseFragmentCallback implements ResultCallback {
    public final int mode;
    public final CleanerBaseFragment fragment;

    public CleanerBaseFragmentCallback(CleanerBaseFragment cleanerBaseFragment, int mode) {
        this.mode = mode;
        this.fragment = cleanerBaseFragment;
    }

    @Override
    public final void onConfirmed(Object obj) {
        int mode = this.mode;
        CleanerBaseFragment cleanerBaseFragment = this.fragment;
        // obj must be a Boolean: a null fails here with NullPointerException and any other type
        // with ClassCastException, before either branch runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (mode) {
            case 0:
                int flags = CleanerBaseFragment.NO_FLAGS;
                NullChecks.checkParameterNotNull("this$0", cleanerBaseFragment);
                if (booleanValue) {
                    // On a grant, only the action stored before the request runs; if none was
                    // stored, a grant does nothing visible.
                    Action pendingAction = cleanerBaseFragment.pendingPermissionAction2;
                    if (pendingAction != null) {
                        pendingAction.invoke();
                    }
                } else {
                    cleanerBaseFragment.showPermDeniedToast();
                }
                // Cleared after both outcomes, so a later result cannot rerun an action that
                // belonged to this request.
                cleanerBaseFragment.pendingPermissionAction2 = null;
                return;
            default:
                int otherFlags = CleanerBaseFragment.NO_FLAGS;
                NullChecks.checkParameterNotNull("this$0", cleanerBaseFragment);
                if (booleanValue) {
                    Action otherPendingAction = cleanerBaseFragment.pendingPermissionAction2;
                    if (otherPendingAction != null) {
                        otherPendingAction.invoke();
                    }
                } else {
                    // The dialog's buttons route to CleanerBaseFragmentActions in mode 0, whose
                    // cancel path opens the app settings and whose confirm path shows the same
                    // denial toast as mode 0 here.
                    DialogHelper.showDialog(cleanerBaseFragment.getHostActivity(), cleanerBaseFragment.getString(R.string.all_files_access_permission_dialog_title), cleanerBaseFragment.getString(R.string.all_files_access_permission_dialog_body), R.string.all_files_access_permission_dialog_button_positive, R.string.buttonCancel, new CleanerBaseFragmentActions(cleanerBaseFragment, 0), true);
                }
                cleanerBaseFragment.pendingPermissionAction2 = null;
                return;
        }
    }
}

/*
 * Dialog callback for a cleaner fragment, with mode choosing where cancel leads. In mode 0, which
 * CleanerBaseFragmentCallback uses for its all-files-access dialog, cancel opens this app's
 * settings page. In any other mode, cancel opens the device's main settings screen. Confirm shows
 * the permission-denied toast in every mode.
 */
package app.cleaner;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.evsatro.ui.cleaner.CleanerBaseFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import app.ui.events.DialogCallback;

public final class CleanerBaseFragmentActions implements DialogCallback {
    public final int mode;
    public final CleanerBaseFragment fragment;

    public CleanerBaseFragmentActions(CleanerBaseFragment cleanerBaseFragment, int mode) {
        this.mode = mode;
        this.fragment = cleanerBaseFragment;
    }

    @Override
    public final void onCancel() {
        int mode = this.mode;
        CleanerBaseFragment cleanerBaseFragment = this.fragment;
        switch (mode) {
            case 0:
                UiExtensionsKt.openAppSettings(cleanerBaseFragment);
                return;
            default:
                Intrinsics.checkNotNullParameter(cleanerBaseFragment, "<this>");
                // This action string is the platform's main settings screen; startActivity throws
                // ActivityNotFoundException if no activity handles it.
                cleanerBaseFragment.startActivity(new Intent("android.settings.SETTINGS"));
                return;
        }
    }

    @Override
    public final void onConfirm() {
        int mode = this.mode;
        CleanerBaseFragment cleanerBaseFragment = this.fragment;
        // Both branches do the same thing, so the mode does not change what confirm does.
        switch (mode) {
            case 0:
                int flags = CleanerBaseFragment.NO_FLAGS;
                cleanerBaseFragment.showPermDeniedToast();
                return;
            default:
                int otherFlags = CleanerBaseFragment.NO_FLAGS;
                cleanerBaseFragment.showPermDeniedToast();
                return;
        }
    }
}

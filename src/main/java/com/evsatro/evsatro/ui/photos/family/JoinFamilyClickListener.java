/*
 * Handles three kinds of click on JoinFamilyFragment, chosen by actionId. 0 navigates once to a
 * fixed destination. 1 submits join Credentials built from the invite link and the profile name,
 * then logs an analytics event. Any other value runs the fragment's back-pressed action.
 */
package com.evsatro.evsatro.ui.photos.family;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.auth.listeners.AnalyticsHolder;
import app.family.nav.JoinFamilyFragmentArgs;
import app.photos.action.Credentials;

import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.work.Prefs2;

import kotlin.reflect.KProperty;

public final class JoinFamilyClickListener implements View.OnClickListener {
    public final int actionId;
    public final JoinFamilyFragment fragment;

    public JoinFamilyClickListener(JoinFamilyFragment fragment, int index) {

        this.actionId = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        JoinFamilyFragment joinFamilyFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(joinFamilyFragment, "this$0");
                joinFamilyFragment.navigateOnceSafely(2131361947, null);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(joinFamilyFragment, "this$0");
                JoinFamilyFragmentArgs joinFamilyFragmentArgs = joinFamilyFragment.getNavArgs();
                // substringAfter splits at the first '=' and returns the whole link when there is
                // none: "code=AB=1" yields "AB=1", and "AB1" yields "AB1".
                String link = joinFamilyFragmentArgs.link;
                // The invite code is the part of the link after '='
                String inviteCode = kotlin.text.StringsKt.substringAfter(link, '=', link);
                PhotosBlockingOperationHandler companion = PhotosBlockingOperationHandler.INSTANCE;
                companion.handleCoroutineOperation(new Credentials(inviteCode, Prefs2.getProfileName()));
                // The join event is logged once per click of this control, right after the
                // operation is handed to the handler.
                AnalyticsHolder.INSTANCE.logEvent("familycloud_invite_join", null);
                break;
            default:
                Intrinsics.checkNotNullParameter(joinFamilyFragment, "this$0");
                joinFamilyFragment.getOnBackPressedAction().invoke();
                break;
        }
    }
}

/*
 * Handles clicks for several controls of SendInviteFragment with one listener class, where the
 * actionId fixed at construction picks the action: 0 navigates back, 1 empties the input field, 2
 * asks for the contacts-reading permission with a callback object built around the fragment, and
 * any other value submits a PhoneOrMailSignIn operation to the shared
 * PhotosBlockingOperationHandler. The listener keeps no state beyond its two final fields.
 */
package com.evsatro.evsatro.ui.photos.family;

import P7.d_2;

import android.view.View;
import android.widget.TextView;

import app.photos.action.PhoneOrMailSignIn;

import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import hc.j_2;

public final class SendInviteClickListener implements View.OnClickListener {
    public final int actionId;
    public final SendInviteFragment fragment;

    /**
     * The index passed here decides which branch of onClick runs for every later click on the
     * control this instance is attached to.
     */
    public SendInviteClickListener(SendInviteFragment fragment, int index) {

        this.actionId = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        j_2[] properties;
        SendInviteFragment sendInviteFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                properties = SendInviteFragment.delegatedProperties;
                d_2.l("this$0", sendInviteFragment);
                sendInviteFragment.navigateBackSafely();
                break;
            case 1:
                properties = SendInviteFragment.delegatedProperties;
                d_2.l("this$0", sendInviteFragment);
                // Setting empty text with the EDITABLE buffer type clears the field while keeping
                // its content editable.
                sendInviteFragment.getBinding().inputField.setText("", TextView.BufferType.EDITABLE);
                break;
            case 2:
                properties = SendInviteFragment.delegatedProperties;
                d_2.l("this$0", sendInviteFragment);
                // The callback object wraps the fragment and is passed along with the permission
                // array; a new one is made on every click.
                SendInviteFragment$setupUi$4$1 permissionCallback = new SendInviteFragment$setupUi$4$1(sendInviteFragment);
                sendInviteFragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, permissionCallback);
                break;
            default:
                properties = SendInviteFragment.delegatedProperties;
                d_2.l("this$0", sendInviteFragment);
                PhotosBlockingOperationHandler companion = PhotosBlockingOperationHandler.INSTANCE;
                Prefs2 prefs = Prefs2.INSTANCE;
                // The family id is read from Prefs2 at click time and turned into a string, so it
                // reflects the stored profile at the moment the button is pressed.
                String familyId = String.valueOf(Prefs2.getProfileFamilyId());
                String phoneOrEmail = ((SharedLinkItem.Collaborator) kotlin.collections.d_2.q0(sendInviteFragment.collaborators))
                        .getPhoneOrEmail();
                companion.handleCoroutineOperation(new PhoneOrMailSignIn(familyId, phoneOrEmail));
                break;
        }
    }
}

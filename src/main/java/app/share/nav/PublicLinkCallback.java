/*
 * Answers the dialog opened by the default action of EditPasswordClickListener. Cancel marks the
 * share config for reset, sets the link type to PUBLIC in ShareLinkHelper and leaves the edit
 * password screen. Confirm changes nothing.
 */
package app.share.nav;

import app.ui.events.DialogCallback;
import com.evsatro.evsatro.ui.files.share.EditPasswordFragment;
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper;
import com.evsatro.sdk.files.data.SharedLinkItem;

public final class PublicLinkCallback implements DialogCallback {
    public final EditPasswordFragment fragment;

    public PublicLinkCallback(EditPasswordFragment editPasswordFragment) {
        this.fragment = editPasswordFragment;
    }

    @Override
    public final void onCancel() {
        ShareLinkHelper.INSTANCE.setConfigReset(true);
        ShareLinkHelper.INSTANCE.setType(SharedLinkItem.Type.PUBLIC);
        this.fragment.navigateBackSafely();
    }

    @Override
    public final void onConfirm() {
    }
}

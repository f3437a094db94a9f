/*
 * Dialog callback used by the password-editing screen. Its cancel path sets the shared link type
 * to public, flags a config reset and navigates the fragment back, while its confirm path does
 * nothing.
 */
package app.share.ui;

import app.ui.events.DialogCallback;
import com.evsatro.evsatro.ui.photos.share.EditPasswordFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

public final class PublicLinkAction implements DialogCallback {
   public final EditPasswordFragment fragment;

   public PublicLinkAction(EditPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel() {
      ShareLinkHelper.INSTANCE.setConfigReset(true);
      ShareLinkHelper.INSTANCE.setLinkType(SharedLinkItem.Type.PUBLIC);
      this.fragment.navigateBackSafely();
   }

   @Override
   public final void onConfirm() {
   }
}

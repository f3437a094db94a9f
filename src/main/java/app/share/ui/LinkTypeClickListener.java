/*
 * Handles clicks on the link-type screen, with the behaviour chosen by an integer action code
 * fixed at construction. Codes 2 and 3, and any code outside 0 to 3, only record a type on the
 * fragment and refresh its icons. Code 1 commits the recorded type to ShareLinkHelper, flags a
 * config reset and navigates back. If the type is password-protected or a user list, code 1 then
 * opens a follow-up screen and forwards the same toolbar subtitle to it. Code 0 only navigates
 * back.
 */
package app.share.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;
import com.evsatro.evsatro.ui.photos.share.LinkTypeFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;
import androidx.navigation.fragment.NavHostFragment;

public final class LinkTypeClickListener implements View.OnClickListener {
   public final LinkTypeFragment fragment;
   public final int action;

   public LinkTypeClickListener(LinkTypeFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      LinkTypeFragment typeFragment;
      NavController navController;
      Bundle bundle;
      switch(this.action) {
         case 0:
            typeFragment = this.fragment;
            typeFragment.navigateBackSafely();
            return;
         case 1:
            typeFragment = this.fragment;
            SharedLinkItem.Type selectedType = typeFragment.getLinkType();
            // Code 1 expects a selection click to have set the type first. A null type throws
            // here, before any shared state is changed.
            Intrinsics.checkNotNull(selectedType);
            ShareLinkHelper.INSTANCE.setLinkType(selectedType);
            ShareLinkHelper.INSTANCE.setConfigReset(true);
            typeFragment.navigateBackSafely();
            // The type is read again from the fragment field after navigating back. A PUBLIC
            // choice matches neither branch, so it ends with the back navigation alone.
            SharedLinkItem.Type chosenType = typeFragment.getLinkType();
            // Continue to the follow-up screen for link types that need more setup
            if (chosenType == SharedLinkItem.Type.PASSWORD_PROTECTED) {
               navController = NavHostFragment.findNavController(typeFragment);
               // The args object only carries this screen's own subtitle forward. Its field goes
               // into a fresh Bundle under the same key that CreatePasswordFragmentArgs.fromBundle
               // reads.
               CreatePasswordFragmentArgs passwordArgs = new CreatePasswordFragmentArgs(typeFragment.getNavArgs().toolbarSubtitle);
               bundle = new Bundle();
               bundle.putString("toolbarSubtitle", passwordArgs.toolbarSubtitle);
               navController.navigate(2131362591, bundle, null);
            } else if (chosenType == SharedLinkItem.Type.LIST_OF_USERS) {
               navController = NavHostFragment.findNavController(typeFragment);
               // The user-list screen gets the same subtitle under the same key.
               CollaboratorsFragmentArgs userListArgs = new CollaboratorsFragmentArgs(typeFragment.getNavArgs().toolbarSubtitle);
               bundle = new Bundle();
               bundle.putString("toolbarSubtitle", userListArgs.toolbarSubtitle);
               navController.navigate(2131362590, bundle, null);
            }
            return;
         case 2:
            typeFragment = this.fragment;
            typeFragment.setLinkType(SharedLinkItem.Type.PUBLIC);
            typeFragment.updateIcons();
            return;
         case 3:
            typeFragment = this.fragment;
            typeFragment.setLinkType(SharedLinkItem.Type.PASSWORD_PROTECTED);
            typeFragment.updateIcons();
            return;
         // Every code other than 0 to 3, negative codes included, selects the user-list type.
         default:
            typeFragment = this.fragment;
            typeFragment.setLinkType(SharedLinkItem.Type.LIST_OF_USERS);
            typeFragment.updateIcons();
            return;
      }
   }
}

/*
 * Submit handler for CreateLinkFragment that sends the user to one of two destinations with the
 * toolbar subtitle. The choice depends on edit mode, ShareLinkHelper's reset state and the
 * password in the configuration given at construction.
 */
package app.share.nav;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import com.evsatro.evsatro.ui.files.share.CreateLinkFragment;
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper;
import com.evsatro.sdk.files.data.SharedLinkItem;


import androidx.navigation.fragment.NavHostFragment;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class CreateLinkSubmitListener implements View.OnClickListener {
    public final CreateLinkFragment fragment;
    /**
     * This configuration is checked on click as given; it is not read again from ShareLinkHelper.
     */
    public final SharedLinkItem.Configuration configuration;

    public CreateLinkSubmitListener(CreateLinkFragment fragment, SharedLinkItem.Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @Override public final void onClick(View v) {
        CreateLinkFragment fragment = this.fragment;
        // Only edit mode, with the configuration not reset and a null or blank password, goes to
        // 2131362555. Edit mode with a password or after a reset, and every non-edit case, go to
        // 2131362554.
        if (fragment.getArgs().editMode) {
            if (!ShareLinkHelper.INSTANCE.isConfigReset()) {
                String password = this.configuration.getPassword();

                if (password == null || StringsKt.isBlank(password)) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Pair subtitle = new Pair("toolbarSubtitle", fragment.getArgs().toolbarSubtitle);
                    navController.navigate(2131362555, BundleKt.bundleOf(subtitle), null);
                    return;
                }
            }
        }
        NavController navController = NavHostFragment.findNavController(fragment);
        Pair subtitle = new Pair("toolbarSubtitle", fragment.getArgs().toolbarSubtitle);
        navController.navigate(2131362554, BundleKt.bundleOf(subtitle), null);
    }
}

/*
 * Decides where the password option on the create-link screen leads. In edit mode, when
 * ShareLinkHelper.isConfigReset is false and the configuration given at construction has no
 * password, it opens the enable destination; in every other case it opens the enable-password
 * destination. Either way the toolbar subtitle is forwarded.
 */
package app.share.ui;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.photos.share.CreateLinkFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import kotlin.Pair;

public final class PasswordCheckClickListener implements View.OnClickListener {
    public final SharedLinkItem.Configuration configuration;
    public final CreateLinkFragment fragment;

    public PasswordCheckClickListener(CreateLinkFragment fragment, SharedLinkItem.Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @Override
    public final void onClick(View v) {
        CreateLinkFragment createLinkFragment = this.fragment;
        if (createLinkFragment.getNavArgs().editMode) {
            boolean configReset = ShareLinkHelper.INSTANCE.isConfigReset();
            if (!configReset) {
                // The configuration is the one captured when the listener was made, not a fresh
                // read from ShareLinkHelper, so later edits to the shared state are not seen here.
                SharedLinkItem.Configuration config = this.configuration;
                String password = config.getPassword();
                // A null, empty or whitespace-only password counts as none.
                if (password == null || StringsKt.isBlank(password)) {
                    NavController navController = NavHostFragment.findNavController(createLinkFragment);
                    Pair[] pairs = new Pair[1];
                    String subtitle = createLinkFragment.getNavArgs().toolbarSubtitle;
                    pairs[0] = new Pair<>("toolbarSubtitle", subtitle);

                    int enableShare = R.id.action_go_enable;
                    Bundle bundle = BundleKt.bundleOf(pairs);

                    navController.navigate(enableShare, bundle, null);
                    return;
                }
            }
        }

        // Reached when not in edit mode, after a reset, or when a password is set.
        NavController navController = NavHostFragment.findNavController(createLinkFragment);

        int enablePassword = R.id.action_go_enable_password;
        navController.navigate(enablePassword,
                BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getNavArgs().toolbarSubtitle)),
                null);
    }
}

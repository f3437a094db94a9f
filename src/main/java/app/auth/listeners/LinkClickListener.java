/*
 * Underlined clickable span whose click action depends on kind. Kind 0 starts PrivacyActivity and
 * kind 1 starts TermsActivity, both from the EnterPhoneFrg context. Any other kind navigates the
 * fragment's nav controller to a web view destination with a bundle built from
 * WebViewFragmentArgs.
 */
package app.auth.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.EnterPhoneFrg;
import com.evsatro.evsatro.ui.PrivacyActivity;
import com.evsatro.evsatro.ui.TermsActivity;
import spans.LinkSpan;
import app.more.WebViewFragmentArgs;

public final class LinkClickListener extends LinkSpan {
    public final int kind;
    public final Fragment fragment;

    /**
     * Parameter order is fragment, start, end, kind; start and end are stored in fields inherited
     * from LinkSpan.
     */
    public LinkClickListener(Fragment fragment, int start, int end, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
        this.start = start;
        this.end = end;
        underline = true;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 require the fragment to be an EnterPhoneFrg, and requireContext
                // throws if it is not attached.
                Context context = ((EnterPhoneFrg) fragment).requireContext();
                context.startActivity(new Intent(context, PrivacyActivity.class));
                return;
            }
            case 1: {
                Context context = ((EnterPhoneFrg) fragment).requireContext();
                context.startActivity(new Intent(context, TermsActivity.class));
                return;
            }
            default:
                // The import screen's policy link opens the web view inside the app's navigation.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                        .navigate(2131362614,
                        new WebViewFragmentArgs("https://developers.google.com/terms/api-services-user-data-policy", null, "", false,
                        false).toBundle());
                return;
        }
    }
}

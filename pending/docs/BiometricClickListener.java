/*
 * Routes a click on the biometric opt-in screen through the fragment's navigation host, with a
 * preference write added for one action code.
 */
package docs;

import android.view.View;

import com.evsatro.evsatro.ui.docs.DocsRootFragment;
import com.evsatro.evsatro.ui.docs.create.DocsUseBiometricFragment;
import com.evsatro.evsatro.work.Prefs2;

/**
 * Click handler for the biometric opt-in screen; every action continues to the document types,
 * case 1 first stores the biometric opt-in.
 */
public final class BiometricClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 and 1 take the default branch, which does
     * the same as 0.
     */
    public final int kind;
    public final DocsUseBiometricFragment fragment;

    public BiometricClickListener(DocsUseBiometricFragment docsUseBiometricFragment, int i) {
        this.kind = i;
        this.fragment = docsUseBiometricFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                fragment.getNavFragment().openScreen(DocsRootFragment.DocsRootScreens.TYPES);
                return;
            case 1:
                // The flag is written before openScreen is called, so it is already set by the
                // time the types screen is opened.
                com.evsatro.evsatro.work.Prefs2.setDocumentWalletUseBiometric(true);
                fragment.getNavFragment().openScreen(DocsRootFragment.DocsRootScreens.TYPES);
                return;
            default:
                fragment.getNavFragment().openScreen(DocsRootFragment.DocsRootScreens.TYPES);
                return;
        }
    }
}

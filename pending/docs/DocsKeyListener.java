/*
 * Submits a document-wallet password form from the keyboard; one listener class serves both the
 * create-password and sign-in fragments and picks the action by kind.
 */
package docs;

import android.view.KeyEvent;
import android.view.View;

import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment;
import com.evsatro.evsatro.ui.docs.create.DocsCreatePasswordFragment;
import com.evsatro.evsatro.ui.docs.signin.DocsSignInFragment;

public final class DocsKeyListener implements View.OnKeyListener {
    /**
     * 0 selects the create-password path; any other value selects the sign-in path.
     */
    public final int kind;
    public final DocsOpBaseFragment fragment;

    public DocsKeyListener(DocsOpBaseFragment docsOpBaseFragment, int i) {
        this.kind = i;
        this.fragment = docsOpBaseFragment;
    }

    // Acts when the Enter key (66) is released (action 1); the event is never consumed.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0: {
                // The fragment is cast to the type the kind implies, so pairing kind 0 with
                // another fragment type throws ClassCastException on the first key event of any
                // kind, not only Enter.
                DocsCreatePasswordFragment createPasswordFragment = (DocsCreatePasswordFragment) this.fragment;
                if (keyCode == 66 && event.getAction() == 1) {
                    createPasswordFragment.createPassword();
                }
                return false;
            }
            default: {
                DocsSignInFragment signInFragment = (DocsSignInFragment) this.fragment;
                if (keyCode == 66 && event.getAction() == 1) {
                    signInFragment.signIn(signInFragment.getViewModel().password, false);
                }
                return false;
            }
        }
    }
}

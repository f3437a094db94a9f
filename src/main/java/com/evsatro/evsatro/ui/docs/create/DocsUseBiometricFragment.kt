/*
 * Asks whether the document wallet should use biometrics. The use button stores true and moves to
 * the trial screen; skip stores false and moves to the pin screen. Both system back, through
 * getOnBackCallback, and the toolbar back button return to the types screen. onToolbarReady hides
 * the shared toolbar's title and wires its back button.
 */
package com.evsatro.evsatro.ui.docs.create

import android.os.Bundle
import android.view.View
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsUseBiometricBinding
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs
import com.google.android.material.appbar.MaterialToolbar

class DocsUseBiometricFragment : DocsOpBaseFragment() {

    override val toolbarLayoutRes: Int = R.layout.toolbar_children
    override val contentLayoutRes: Int = R.layout.fragment_docs_use_biometric
    /**
     * Back always goes to TYPES, not to the no-wallet screen that navigates here.
     */
    override fun getOnBackCallback(): (() -> Unit)? = {
        navFragment.showScreen(DocsRootFragment.DocsRootScreens.TYPES)
    }
    override val isLightStatusBar: Boolean = false

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        val title: TextView? = toolbar.findViewById(R.id.title)
        // Both toolbar views are looked up as nullable, so a toolbar layout without them is left
        // untouched.
        if (title != null) title.setVisible(false)
        val backButton = toolbar.findViewById<View?>(R.id.backButton)
        backButton?.setOnClickListener {
            navFragment.showScreen(DocsRootFragment.DocsRootScreens.TYPES)
        }
    }

    private val vb by viewBinding(FragmentDocsUseBiometricBinding::bind)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.useButton.setOnClickListener {
            // The flag is written before navigating so that the next screen sees the choice;
            // DocsNoWalletFragment sets it back to false each time it resumes.
            Prefs.documentWalletUseBiometric = true
            navFragment.showScreen(DocsRootFragment.DocsRootScreens.TRIAL)
        }
        vb.skipButton.setOnClickListener {
            Prefs.documentWalletUseBiometric = false
            navFragment.showScreen(DocsRootFragment.DocsRootScreens.PIN)
        }
    }
}

/*
 * Offers a settings row that toggles whether the document wallet uses biometrics, with the choice
 * stored in Prefs.isDocumentWalletUseBiometric. The toolbar gets a back button that pops the
 * navigation stack, plus a title. Tapping the row flips the switch and saves the new value at
 * once. onResume reloads the switch from Prefs, so it matches the stored value each time the
 * screen comes back.
 */
package com.evsatro.evsatro.ui.docs.settings

import com.evsatro.evsatro.tool.canUseBiometric
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsSettingsBinding
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs
import com.google.android.material.appbar.MaterialToolbar

class DocsSettingsFragment : DocsOpBaseFragment() {

    override val contentLayoutRes = R.layout.fragment_docs_settings

    /**
     * This binding is usable only while the view exists; both onViewReady and onResume read it.
     */
    val vb: FragmentDocsSettingsBinding by viewBinding(FragmentDocsSettingsBinding::bind)

    override val toolbarLayoutRes = R.layout.toolbar_back_title_white

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        // Either view may be missing from the toolbar layout, so each lookup is null-safe and a
        // missing view is simply skipped.
        toolbar.findViewById<View?>(R.id.ivBack)?.setOnClickListener {
            findNavController().popBackStack()
        }
        toolbar.findViewById<TextView?>(R.id.tvTitle)?.text = getString(R.string.settings_screen_title)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        with(vb) {
            // The whole row is hidden unless canAuthenticate(BIOMETRIC_WEAK) succeeds for this context.
            clickableLayout.setVisible(canUseBiometric(requireContext()))
            clickableLayout.setOnClickListener {
                // The row, not the switch, receives the click, so the switch is flipped here and
                // its new state is what gets stored: off becomes on and true is saved.
                switchView.isChecked = switchView.isChecked.not()
                Prefs.isDocumentWalletUseBiometric = switchView.isChecked
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vb.switchView.isChecked = Prefs.isDocumentWalletUseBiometric
    }
}

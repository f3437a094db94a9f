/*
 * Shows the legal terms page in the base web-view screen with the bottom navigation disabled. The
 * toolbar carries a title and a back button that navigates up.
 */
package com.evsatro.evsatro.ui.more.about

import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseWebViewFragment

class LegalFragment : BaseWebViewFragment() {

    override val bottomNavEnabled: Boolean? = false

    /**
     * Takes the first entry of the URL array, read lazily on first use because resources need an
     * attached context.
     */
    private val legalUrl: String by lazy {
        resources.getStringArray(R.array.terms__legalAndTerms__items__urls)[0]
    }

    override val toolbarLayoutRes: Int get() = R.layout.toolbar_title_back

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.terms__legalAndTerms__title)
        toolbar.findViewById<View>(R.id.toolbar_back)?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun getUrl(): String = legalUrl
}

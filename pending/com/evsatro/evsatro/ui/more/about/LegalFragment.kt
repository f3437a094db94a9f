package com.evsatro.evsatro.ui.more.about

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.BaseWebViewFragment
import com.evsatro.vodafone.R

class LegalFragment : BaseWebViewFragment() {

    override val showBottomNavigation: Boolean = false

    /**
     * Lazy, so the resources are read on first use rather than at construction; the first entry of
     * the URL array is the legal page.
     */
    private val legalUrl: String by lazy {
        resources.getStringArray(R.array.terms__legalAndTerms__items__urls)[0]
    }

    override val toolbarLayoutId: Int get() = R.layout.toolbar_title_back

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.terms__legalAndTerms__title)
        toolbar.findViewById<View>(R.id.toolbar_back)?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun getUrl(): String = legalUrl
}

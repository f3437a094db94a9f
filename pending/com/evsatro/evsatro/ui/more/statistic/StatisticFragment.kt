/*
 * Shows storage usage per file type in a list whose rows are rebuilt from the current profile each
 * time the screen resumes. A lazily created adapter is attached to the RecyclerView once the view
 * exists, and onResume fills it from the profile's storage usage, turning each type key into a
 * display label through a lazily built map. The toolbar gets a title and a back button that pops
 * the navigation back stack.
 */
package com.evsatro.evsatro.ui.more.statistic

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.work.Connection
import com.evsatro.vodafone.R
import kotlinx.android.synthetic.main.fragment_more_statistic.*

class StatisticFragment : BaseFragment() {
    // Created on first access and kept for the fragment's lifetime, so a recreated view reattaches
    // the same adapter; NONE skips locking, so it must only be touched from the main thread.
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { StatisticAdapter() }
    private val adapter by adapterLazy

    // Display names for the storage usage type keys
    private val labelsLazy = lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
                "all" to getString(R.string.settings__storageUsage__type__all),
                "unknown" to getString(R.string.settings__storageUsage__type__unknown),
                "archive" to getString(R.string.settings__storageUsage__type__archive),
                "binary" to getString(R.string.settings__storageUsage__type__binary),
                "video" to getString(R.string.settings__storageUsage__type__video),
                "audio" to getString(R.string.settings__storageUsage__type__audio),
                "vector" to getString(R.string.settings__storageUsage__type__vector),
                "application" to getString(R.string.settings__storageUsage__type__application),
                "code" to getString(R.string.settings__storageUsage__type__code),
                "font" to getString(R.string.settings__storageUsage__type__font),
                "database" to getString(R.string.settings__storageUsage__type__database),
                "image" to getString(R.string.settings__storageUsage__type__image),
                "system" to getString(R.string.settings__storageUsage__type__system),
                "internet" to getString(R.string.settings__storageUsage__type__internet),
                "settings" to getString(R.string.settings__storageUsage__type__settings),
                "ebook" to getString(R.string.settings__storageUsage__type__ebook),
                "spreadsheet" to getString(R.string.settings__storageUsage__type__spreadsheet),
                "document_office" to getString(R.string.settings__storageUsage__type__officeDocument),
                "emaildata" to getString(R.string.settings__storageUsage__type__emaildata),
                "document" to getString(R.string.settings__storageUsage__type__document),
                "presentation_office" to getString(R.string.settings__storageUsage__type__officePresentation),
                "spreadsheet_office" to getString(R.string.settings__storageUsage__type__officeSpreadsheet),
                "presentation" to getString(R.string.settings__storageUsage__type__presentation),
                "ebook_adobe" to getString(R.string.settings__storageUsage__type__ebookAdobe),
                "document_text" to getString(R.string.settings__storageUsage__type__documentText)
        )
    }
    private val labels by labelsLazy

    private var loaded: Boolean = false
    override fun isLoaded(): Boolean? = loaded

    override fun getToolbarLayoutId() = R.layout.toolbar_title_back
    override fun getLayoutId() = R.layout.fragment_more_statistic

    override fun setupToolbar(toolbar: Toolbar) {
        // Both lookups are nullable, so a toolbar layout without these ids is left unchanged
        // instead of throwing.
        val title = toolbar.findViewById<TextView?>(R.id.toolbar_title)
        title?.text = getString(R.string.more__statistic__title)
        val backBtn = toolbar.findViewById<View?>(R.id.toolbar_back)
        backBtn?.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statistic_rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified reference is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property, assigning it to itself.
            adapter = this@StatisticFragment.adapter
        }
    }

    // Reloading here, not in onViewCreated, refreshes the rows whenever the user comes back to
    // this screen.
    override fun onResume() {
        super.onResume()
        val profile = Connection.getProfile()
        val storage = profile.storageUsage

        // With no storage usage in the profile nothing is loaded, and the adapter keeps whatever
        // rows it already had.
        storage?.let {
            val list = mutableListOf<StatisticItem>()
            // Rows follow the order of types; for example types image then video give two rows in
            // that order, and a key missing from labels yields a row with a null label.
            it.types.forEach { type ->
                list.add(
                        StatisticItem(
                                labels[type],
                                it.getCount(type),
                                it.getSize(type)
                        )
                )
            }
            adapter.setItems(list)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

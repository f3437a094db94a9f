/*
 * Shows a list of legal documents built from two parallel string arrays in resources. Each row
 * shows a title, and a tap opens LegalListActivity with that title and its URL. onCreate builds
 * dataSet, and onCreateView then wraps it in an adapter for a RecyclerView with dividers. Each
 * view holder keeps the subscription made when a row is bound. The adapter disposes it when the
 * row is recycled.
 */
package com.evsatro.evsatro.ui.settings.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.BaseFragment
import com.evsatro.evsatro.ResourceIds.ButtonIds
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.logging.AppLogger
import com.evsatro.vodafone.R
import com.d.a.b.a_2
import io.reactivex.disposables.Disposable

class LegalListFrg : BaseFragment() {

    /**
     * lateinit, assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    private lateinit var dataSet: Array<LegalEntry>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateView, which reads dataSet when it builds the adapter.
        loadLegalEntries()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_legal_list, container, false)

        viewAdapter = LegalAdapter(dataSet)

        val ctx = x()
        val layoutManager = LinearLayoutManager(ctx)
        rootView.findViewById<RecyclerView>(ButtonIds.legalRecyclerView).run {
            // The entry count never changes after loading, so the list size does not depend on
            // adapter contents.
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = viewAdapter

        }

        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        val dividerItemDecoration =
            DividerItemDecoration(rootView.context, layoutManager.orientation)
        rootView.findViewById<RecyclerView>(ButtonIds.legalRecyclerView)
            .addItemDecoration(dividerItemDecoration)

        return rootView
    }

    private fun loadLegalEntries() {
        val legalTitles = resources.getStringArray(R.array.terms__legalAndTerms__items__titles)
        val legalUrls = resources.getStringArray(R.array.terms__legalAndTerms__items__urls)

        // Titles and URLs are paired by index, so different lengths are rejected. For example, 3
        // titles and 2 URLs throw with "titles=3 urls=2", which fails fragment creation.
        if (legalTitles.size != legalUrls.size) {
            throw IllegalArgumentException(
                "Legal titles and urls must match. " +
                        "titles=${legalTitles.size} urls=${legalUrls.size}"
            )
        }

        // Entry i combines title i with URL i, keeping the order of the resource arrays.
        val entries = mutableListOf<LegalEntry>().apply {
            (legalTitles.indices).forEach {
                val title = legalTitles[it]
                val url = legalUrls[it]
                add(
                    LegalEntry(
                        title,
                        url
                    )
                )
            }
        }

        dataSet = entries.toTypedArray()
    }

    private class LegalAdapter(private val entries: Array<LegalEntry>) :
        RecyclerView.Adapter<LegalViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegalViewHolder {
            return LegalViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_legal_entry, parent, false)
            )
        }

        override fun onBindViewHolder(holder: LegalViewHolder, position: Int) {
            holder.bind(entries[position])
        }

        /**
         * Disposes the row's click subscription before the holder is reused, so the old handler
         * cannot open the previous entry.
         */
        override fun onViewRecycled(holder: LegalViewHolder) {
            AppLogger.getInstance().log("LegalListFrg", "LegalVH recycled $holder")
            holder.unbind()
            super.onViewRecycled(holder)
        }

        override fun getItemCount(): Int {
            return entries.size
        }
    }

    private class LegalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var disposable: Disposable? = null

        /**
         * Sets the title and keeps the returned Disposable so unbind can release it later.
         */
        fun bind(legalEntry: LegalEntry) {
            itemView.findViewById<FontTextView>(ButtonIds.legalEntryTitle).text =
                legalEntry.title
            // The lambda captures legalEntry, so a tap opens the entry that was bound at that
            // moment.
            disposable = a_2.a(itemView).d {
                AppLogger.getInstance().log(
                    "LegalListFrg",
                    "legal title selected: '${legalEntry.title}'"
                )
                LegalListActivity.start(itemView.context, legalEntry.title, legalEntry.url)
            }
        }

        fun unbind() {
            disposable?.dispose()
        }
    }

    private data class LegalEntry(val title: String, val url: String)

    companion object {
        /**
         * Attaches an empty Bundle as arguments. The fragment reads nothing from it.
         */
        fun newInstance(): LegalListFrg {
            val args = Bundle()
            val fragment = LegalListFrg()
            fragment.arguments = args
            return fragment
        }
    }

}

/*
 * Sets up the top-level files search screen: a vertical options list, a horizontal row of
 * file-type filter items and three category buttons. Choosing a file type navigates once to the
 * search results destination. Its arguments come from SearchArgsBuilder, with SEARCH_BY_TYPE and
 * the chosen SearchFileType. The category buttons pass this fragment and an index to
 * SearchFilterClickListener.
 */
package com.evsatro.evsatro.ui.files.search

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.FragmentFilesSearchBinding
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.files.utils.FilesSearchType
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import app.photos.ui.SpacingItemDecoration
import com.evsatro.sdk.files.data.SearchFileType
import search.ui.FileTypeAdapter
import search.ui.NoInterceptTouchListener
import search.ui.SearchArgsBuilder
import search.ui.SearchFilterClickListener

open class SearchFragment : BaseFragment() {

    companion object {
        /**
         * Opens the results for the given search type with no file type filter, navigating from
         * the passed fragment.
         */
        @JvmStatic
        fun showSearchResults(fragment: SearchFragment, type: FilesSearchType) {
            fragment.navigateOnceSafely(
                R.id.filesSearchResultsFragment, SearchArgsBuilder(type, null).build()
            )
        }
    }

    /**
     * Fixed at true, so bottomNavEnabled below always returns true.
     */
    private val isTopLevel = true

    private val vb by viewBinding(FragmentFilesSearchBinding::bind)

    @get:LayoutRes
    override val contentLayoutRes = R.layout.fragment_search

    // UI
    fun isToolbarEnabled(): Boolean = false
    override val bottomNavEnabled: Boolean?
        get() = isTopLevel

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.optionsKeyboard.apply {
            layoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL)
            setHasFixedSize(true)
        }
        // The keyboard view does not scroll nested with its parent.
        vb.keyboard.isNestedScrollingEnabled = false
        vb.optionsFilters.apply {
            layoutManager = LinearLayoutManagerWrapper(requireActivity(), LinearLayoutManager.HORIZONTAL)
            setHasFixedSize(true)
            // The spacing values are dp converted to pixels: 8 at the start, the end and between
            // items, and 16 above and below.
            addItemDecoration(
                // start, top, end, bottom, between
                SpacingItemDecoration(dpToPx(8), dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
            )
            addOnItemTouchListener(NoInterceptTouchListener())
            // The listener's argument is cast to SearchFileType?, so it must be that type or null;
            // any other value throws ClassCastException.
            adapter = FileTypeAdapter().apply {
                listener = {
                    navigateOnceSafely(
                        R.id.filesSearchResultsFragment,
                        SearchArgsBuilder(FilesSearchType.SEARCH_BY_TYPE, it as SearchFileType?).build()
                    )
                }
            }
        }
        // Click listeners
        vb.documents.setOnClickListener(
            SearchFilterClickListener(
                this,
                0
            )
        )
        // The documents button uses index 0, media uses 1 and other uses 2. Each index is handed
        // to SearchFilterClickListener together with this fragment.
        vb.media.setOnClickListener(
            SearchFilterClickListener(
                this,
                1
            )
        )
        vb.other.setOnClickListener(
            SearchFilterClickListener(
                this,
                2
            )
        )
    }

}

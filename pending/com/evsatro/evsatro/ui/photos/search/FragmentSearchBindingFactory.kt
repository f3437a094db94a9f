/*
 * Turns an already inflated search-screen view into a FragmentSearchBinding by finding every
 * required child by id, one after another in a fixed order. Each lookup sits inside the null check
 * of the one before, so the first id that is not found skips everything deeper and drops to a
 * single NullPointerException naming that id. Views the binding holds are kept in locals and
 * passed positionally to its constructor, while the rest are looked up only to prove they exist.
 * An instance is itself a function from Fragment to binding, so it can be handed to code expecting
 * one and called as factory(fragment).
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentSearchBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar
import com.evsatro.evsatro.ui.view.NestedScrollViewIntercepted
import com.evsatro.evsatro.ui.view.NestedScrollableLayout

/**
 * Keeps no state between calls, so one instance can serve any number of fragments; every invoke
 * repeats all lookups on the view it is given.
 */
class FragmentSearchBindingFactory : (Fragment) -> FragmentSearchBinding {
    /**
     * Builds a new binding on each call that holds references to the fragment's current views, so
     * a binding made before the view is recreated keeps pointing at the old views.
     */
    override fun invoke(fragment: Fragment): FragmentSearchBinding {
        // requireView throws IllegalStateException when the fragment has no view, so this may be
        // called only after onCreateView has returned a view and before onDestroyView; every
        // lookup below searches this one root and its descendants.
        val view = fragment.requireView()
        // id is reassigned just before each lookup so that, when a check fails, it still holds the
        // id that was missing and the final message can name it; an assignment placed after its
        // findViewById would make the message name the previous view instead.
        var id = R.id.dates_list
        // findViewById matches by id alone and returns null when nothing in the tree has it; the
        // type argument does not filter, so a view of another class under this id is still
        // returned and fails the cast when stored as RecyclerView.
        val datesList = view.findViewById<RecyclerView>(id)
        // Worked case: with no dates_list in the layout this test fails, nothing nested inside
        // runs, and control reaches the throw with id still equal to R.id.dates_list.
        if (datesList != null) {
            // The progress bar is the ContentLoadingProgressBar from this app's ui.view package,
            // per the import above, not the AndroidX class with the same simple name.
            id = R.id.empty_progress_bar
            val emptyProgressBar = view.findViewById<ContentLoadingProgressBar>(id)
            if (emptyProgressBar != null) {
                id = R.id.photos_list
                val photosList = view.findViewById<RecyclerView>(id)
                if (photosList != null) {
                    id = R.id.back_btn
                    // back_btn is checked for presence only: its absence stops the binding with
                    // the usual exception, but no reference is kept or passed on. The same holds
                    // for header_left_action, no_photos_img, no_photos_txt, cancel_btn and the
                    // five top_action_filters_clear_ child ids add, counter, filter, image and
                    // text.
                    if (view.findViewById<AppCompatImageView>(id) != null) {
                        id = R.id.header
                        // The order of lookups decides which view the exception reports when
                        // several are missing: the first one in this sequence wins, so with both
                        // header and search_toolbar absent the message names header.
                        val header = view.findViewById<ConstraintLayout>(id)
                        if (header != null) {
                            id = R.id.header_left_action
                            if (view.findViewById<AppCompatTextView>(id) != null) {
                                id = R.id.header_title
                                val headerTitle = view.findViewById<AppCompatTextView>(id)
                                if (headerTitle != null) {
                                    id = R.id.header_title_container
                                    val headerTitleContainer = view.findViewById<LinearLayoutCompat>(id)
                                    if (headerTitleContainer != null) {
                                        id = R.id.linear_layout
                                        val linearLayout = view.findViewById<ConstraintLayout>(id)
                                        if (linearLayout != null) {
                                            id = R.id.no_photos_img
                                            if (view.findViewById<AppCompatImageView>(id) != null) {
                                                id = R.id.no_photos_txt
                                                if (view.findViewById<AppCompatTextView>(id) != null) {
                                                    id = R.id.nested_scroll
                                                    val nestedScroll = view.findViewById<NestedScrollableLayout>(id)
                                                    if (nestedScroll != null) {
                                                        id = R.id.recyclerView
                                                        // Five lookups store a RecyclerView: dates_list,
                                                        // photos_list, recyclerView, suggestions_list and
                                                        // top_action_list. They differ only by id, so a
                                                        // wrong id here would still bind a list, just the
                                                        // wrong one.
                                                        val recyclerView = view.findViewById<RecyclerView>(id)
                                                        if (recyclerView != null) {
                                                            id = R.id.section_title_faces
                                                            val titleFaces = view.findViewById<AppCompatTextView>(id)
                                                            if (titleFaces != null) {
                                                                id = R.id.section_title_videos
                                                                val titleVideos = view.findViewById<AppCompatTextView>(id)
                                                                if (titleVideos != null) {
                                                                    id = R.id.suggestions_list
                                                                    val sugestionsList = view.findViewById<RecyclerView>(id)
                                                                    if (sugestionsList != null) {
                                                                        id = R.id.no_results_text
                                                                        val noResultsTxt = view.findViewById<AppCompatTextView>(id)
                                                                        if (noResultsTxt != null) {
                                                                            id = R.id.cancel_btn
                                                                            if (view.findViewById<AppCompatImageView>(id) != null) {
                                                                                id = R.id.search_results
                                                                                // SearchResultsView needs no import because Kotlin
                                                                                // resolves it from this same package; it is found
                                                                                // and checked like the framework views.
                                                                                val searchResults = view.findViewById<SearchResultsView>(id)
                                                                                if (searchResults != null) {
                                                                                    id = R.id.search_toolbar
                                                                                    val searchToolbar = view.findViewById<ConstraintLayout>(id)
                                                                                    if (searchToolbar != null) {
                                                                                        id = R.id.search_title
                                                                                        val searchTitle = view.findViewById<AppCompatTextView>(id)
                                                                                        if (searchTitle != null) {
                                                                                            id = R.id.top_action_filters_clear
                                                                                            val topActionFiltersClear = view.findViewById<ConstraintLayout>(id)
                                                                                            if (topActionFiltersClear != null) {
                                                                                                id = R.id.top_action_filters_clear_add
                                                                                                if (view.findViewById<AppCompatImageView>(id) != null) {
                                                                                                    id = R.id.top_action_filters_clear_counter
                                                                                                    if (view.findViewById<AppCompatTextView>(id) != null) {
                                                                                                        id = R.id.top_action_filters_clear_filter
                                                                                                        if (view.findViewById<AppCompatImageView>(id) != null) {
                                                                                                            id = R.id.top_action_filters_clear_image
                                                                                                            if (view.findViewById<AppCompatImageView>(id) != null) {
                                                                                                                id = R.id.top_action_filters_clear_text
                                                                                                                if (view.findViewById<AppCompatImageView>(id) != null) {
                                                                                                                    id = R.id.top_action_filters_container
                                                                                                                    val topActionFiltersContainer = view.findViewById<LinearLayoutCompat>(id)
                                                                                                                    if (topActionFiltersContainer != null) {
                                                                                                                        id = R.id.top_action_filters_recycler
                                                                                                                        val topActionFiltersRecycler = view.findViewById<LinearLayoutCompat>(id)
                                                                                                                        if (topActionFiltersRecycler != null) {
                                                                                                                            id = R.id.top_action_filters_scroll
                                                                                                                            val topActionFiltersScrollView = view.findViewById<NestedScrollViewIntercepted>(id)
                                                                                                                            if (topActionFiltersScrollView != null) {
                                                                                                                                id = R.id.top_action_header
                                                                                                                                val topActionHeader = view.findViewById<LinearLayoutCompat>(id)
                                                                                                                                if (topActionHeader != null) {
                                                                                                                                    id = R.id.top_action_list
                                                                                                                                    val topActionList = view.findViewById<RecyclerView>(id)
                                                                                                                                    if (topActionList != null) {
                                                                                                                                        // Adding another required view means one more id
                                                                                                                                        // assignment, lookup and null check at this depth,
                                                                                                                                        // plus an argument at the matching position in the
                                                                                                                                        // constructor call if the binding keeps it.
                                                                                                                                        id = R.id.top_action_list_container
                                                                                                                                        val topActionListContainer = view.findViewById<LinearLayoutCompat>(id)
                                                                                                                                        // Passing this last check means all 33 lookups
                                                                                                                                        // succeeded. The root cast below then runs; a root
                                                                                                                                        // of another class raises ClassCastException instead
                                                                                                                                        // of the NullPointerException used for missing
                                                                                                                                        // children, so a caller catching only the latter
                                                                                                                                        // would not see it.
                                                                                                                                        if (topActionListContainer != null) {
                                                                                                                                            // the root must be a ConstraintLayout
                                                                                                                                            view as ConstraintLayout
                                                                                                                                            // Arguments are positional, 23 in all, and several
                                                                                                                                            // share a type: five RecyclerView, five
                                                                                                                                            // AppCompatTextView, five LinearLayoutCompat and
                                                                                                                                            // four ConstraintLayout. Swapping two of the same
                                                                                                                                            // type still compiles but wires the wrong view, so
                                                                                                                                            // this list has to follow the constructor's
                                                                                                                                            // parameter order.
                                                                                                                                            return FragmentSearchBinding(
                                                                                                                                                datesList,
                                                                                                                                                emptyProgressBar,
                                                                                                                                                photosList,
                                                                                                                                                header,
                                                                                                                                                headerTitle,
                                                                                                                                                headerTitleContainer,
                                                                                                                                                linearLayout,
                                                                                                                                                nestedScroll,
                                                                                                                                                recyclerView,
                                                                                                                                                titleFaces,
                                                                                                                                                titleVideos,
                                                                                                                                                sugestionsList,
                                                                                                                                                noResultsTxt,
                                                                                                                                                searchResults,
                                                                                                                                                searchToolbar,
                                                                                                                                                searchTitle,
                                                                                                                                                topActionFiltersClear,
                                                                                                                                                topActionFiltersContainer,
                                                                                                                                                topActionFiltersRecycler,
                                                                                                                                                topActionFiltersScrollView,
                                                                                                                                                topActionHeader,
                                                                                                                                                topActionList,
                                                                                                                                                topActionListContainer
                                                                                                                                            )
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some check failed, since success returns from inside the nesting.
        // getResourceName turns the stored id into its package:type/entry form, so a missing
        // header yields a message ending in id/header. The type is NullPointerException even
        // though nothing was dereferenced, so that is the exception a caller has to expect.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}

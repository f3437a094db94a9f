/*
 * While the fragment is at least RESUMED, loads suggestions into suggestionsObserver, which must
 * be non-null by then or NullPointerException is thrown.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeSuggestionsWhenResumed(fragment: SearchFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        fragment.rootVM.loadSuggestions(fragment.suggestionsObserver!!)
    }
}

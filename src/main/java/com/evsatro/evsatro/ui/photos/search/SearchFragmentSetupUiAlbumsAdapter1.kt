/*
 * Album suggestion click: applies the suggestion with no placeholder, but only when
 * ensureConnected succeeds; otherwise the click is dropped.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.utils.ensureConnected
import com.evsatro.sdk.photos.features.search.data.Suggestion

internal class SearchFragmentSetupUiAlbumsAdapter1(private val fragment: SearchFragment) :
    (Suggestion) -> Unit {
    override fun invoke(p1: Suggestion) {
        if (fragment.ensureConnected()) {

            fragment.rootVM.applySuggestion(p1, null)
        }
    }
}

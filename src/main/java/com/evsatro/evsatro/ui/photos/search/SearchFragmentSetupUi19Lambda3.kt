/*
 * Ignores null PagingData; otherwise launches searchAlbums in the fragment's lifecycleScope for
 * SIMPLE albums, passing through the expandAll flag fixed at construction.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class SearchFragmentSetupUi19Lambda3(
    private val fragment: SearchFragment, private val expandAll: Boolean,
) : (PagingData<*>?) -> Unit {
    override fun invoke(p1: PagingData<*>?) {
        p1?.let {
            fragment.lifecycleScope.launch {
                fragment.searchAlbums(expandAll, it, AlbumType.SIMPLE)
            }
        }
    }
}

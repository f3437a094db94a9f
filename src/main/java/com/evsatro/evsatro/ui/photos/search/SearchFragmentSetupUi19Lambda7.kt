/*
 * Ignores null PagingData; otherwise launches searchAlbums in the fragment's lifecycleScope for
 * ADDRESS albums, with expandAll always false.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class SearchFragmentSetupUi19Lambda7(private val fragment: SearchFragment) :
    (PagingData<*>?) -> Unit {
    override fun invoke(p1: PagingData<*>?) {
        p1?.let {
            fragment.lifecycleScope.launch {
                fragment.searchAlbums(false, it, AlbumType.ADDRESS)
            }
        }
    }
}

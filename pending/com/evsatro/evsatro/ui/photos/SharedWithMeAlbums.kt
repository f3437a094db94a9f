/*
 * Wraps the given paging snapshot in a new OneShotValue and passes it to selectedPhotoState.
 */
package com.evsatro.evsatro.ui.photos

import androidx.paging.PagingData
import app.support2.OneShotValue

internal suspend fun PhotosRootVM.applySharedWithMeAlbums(it: PagingData<Any>) {
    selectedPhotoState.j(OneShotValue(it))
}

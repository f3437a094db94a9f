/*
 * Handles a failed season-album open by reloading the albums once through
 * SeasonAlbumFetchCallback, and shows the empty view on any later failure.
 */
package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

internal class SeasonAlbumOpenErrorHandler(
  val `$fragment`: AlbumsFragment,
  val `$albumId`: String,
) : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    // Reload season albums once before giving up
    if (!`$fragment`.pendingRefresh) {
      // Set before reloading, so a second failure during the retry takes the else branch rather
      // than reloading again.
      `$fragment`.pendingRefresh = true
      val callback = SeasonAlbumFetchCallback(`$fragment`, `$albumId`)
      val async = PhotosHelper.reloadSeasonAlbums(callback)
    } else {
      `$fragment`.attachEmptyView(null, null)
    }
  }
}

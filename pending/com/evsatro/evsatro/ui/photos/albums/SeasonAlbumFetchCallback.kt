/*
 * Runs after a season-album reload: on success it retries opening the album by ID, otherwise it
 * shows the fragment's empty view.
 */
package com.evsatro.evsatro.ui.photos.albums

internal class SeasonAlbumFetchCallback(
  val `$fragment`: AlbumsFragment,
  val `$albumId`: String,
) : Function1<Boolean, Unit> {
  override fun invoke(isSuccess: Boolean) {
    if (isSuccess) {
      AlbumsFragment.tryToOpenSeasonAlbumById(`$fragment`, `$albumId`)
    } else {
      `$fragment`.attachEmptyView(null, null)
    }
  }
}

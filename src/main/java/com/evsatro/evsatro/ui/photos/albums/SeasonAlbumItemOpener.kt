/*
 * Forwards a tapped season album item to the fragment's openAlbumItem, always passing false as the
 * second argument.
 */
package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.sdk.photos.features.albums.data.AlbumItem

internal class SeasonAlbumItemOpener(
  val `$fragment`: AlbumsFragment,
) : Function1<AlbumItem, Unit> {
  override fun invoke(item: AlbumItem) {
    `$fragment`.openAlbumItem(item, false)
  }
}

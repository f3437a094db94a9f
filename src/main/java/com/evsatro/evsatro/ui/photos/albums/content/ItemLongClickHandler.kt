/*
 * Answers a long click by delegating to the listener's onLongItemClick, and returns false when no
 * item exists at that position.
 */
package com.evsatro.evsatro.ui.photos.albums.content

internal class ItemLongClickHandler(
  val `$this_apply`: AlbumContentAdapter,
) : Function1<Int, Boolean> {
  override fun invoke(position: Int): Boolean {
    val item = `$this_apply`.itemAt(position)
    return if (item != null) `$this_apply`.clickListener!!.onLongItemClick(position, item, item.id) else false
  }
}

/*
 * Turns a click at an adapter position into a call to ItemInteractionController with the listener,
 * position, item and item ID.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import com.evsatro.evsatro.ui.utils.ItemInteractionController

internal class ItemClickHandler(
  val `$this_apply`: AlbumContentAdapter,
) : Function1<Int, Unit> {
  override fun invoke(position: Int) {
    val item = `$this_apply`.itemAt(position)
    // Positions with no item are ignored. Otherwise clickListener must already be set, since the
    // non-null assertion throws.
    if (item != null) {
      val l = `$this_apply`.clickListener!!
      ItemInteractionController.handleItemClick(l, position, item, item.id)
    }
  }
}

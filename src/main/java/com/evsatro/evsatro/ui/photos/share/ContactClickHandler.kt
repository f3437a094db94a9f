/*
 * Passes the phone or email at a position to onContactClick; items must be non-null.
 */
package com.evsatro.evsatro.ui.photos.share

class ContactClickHandler(
    private val adapter: ContactsSearchAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onContactClick?.invoke(adapter.items!![position].phoneOrEmail)
    }
}

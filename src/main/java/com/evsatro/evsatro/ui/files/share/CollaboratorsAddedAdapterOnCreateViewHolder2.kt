/*
 * Hands the collaborator at a row position, with that position, to the adapter's onPermissionClick
 * callback, and does nothing when either is null.
 */
package com.evsatro.evsatro.ui.files.share

internal class CollaboratorsAddedAdapterOnCreateViewHolder2(private val adapter: CollaboratorsAddedAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        adapter.collaborators?.get(position)?.let { contact ->
            adapter.onPermissionClick?.invoke(contact, position)
        }
    }
}

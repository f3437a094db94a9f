/*
 * Address-book record with card totals, optional timestamps and links. @Parcelize generates the
 * Parcel code so it can travel in Intents or Bundles.
 */
package com.evsatro.cloudikecontacts.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookItem(
    val id: String,
    val name: String,
    val cardsTotal: Int,
    val cardsDeleted: Int,
    val createdAt: Long?,
    val updatedAt: Long?,
    val links: Links?,
) : Parcelable {

    /**
     * Links must be Parcelable too, because it is written inside a parcelled BookItem.
     */
    @Parcelize
    class Links(
        val self: String?,
        val uncompletedUpdates: String?,
    ) : Parcelable
}

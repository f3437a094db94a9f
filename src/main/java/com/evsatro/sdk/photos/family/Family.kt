/*
 * Holds one family record and makes it Parcelable, with the parcel constructor reading fields in
 * exactly the order writeToParcel writes them.
 */
package com.evsatro.sdk.photos.family

import android.os.Parcel
import android.os.Parcelable

data class Family(
    val id: String,
    val idOwner: Int,
    val name: String,
    val createdAt: Long,
    val updatedAt: Long,
    val inviteHash: String?,
    val inviteExpiresAt: Long?,
    val sharedUserId: Int,
    val isOpened: Boolean
) : Parcelable {
    /**
     * Reads must mirror the write order field for field. The non-null strings are asserted with
     * !!, so a parcel carrying null in one of those slots throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(idOwner)
        parcel.writeString(name)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeString(inviteHash)
        // The nullable Long goes out as a flag followed by the value only when present. A value of
        // 5000 is written as 1 then 5000, and null is written as just 0.
        inviteExpiresAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(sharedUserId)
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isOpened) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Family> {
        override fun createFromParcel(parcel: Parcel): Family = Family(parcel)

        override fun newArray(size: Int): Array<Family?> = arrayOfNulls(size)
    }
}

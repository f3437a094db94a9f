/*
 * Holds one family member and their role, and is parcelled the same way as Family, with reads
 * mirroring the order of writes.
 */
package com.evsatro.sdk.photos.family

import android.os.Parcel
import android.os.Parcelable

data class FamilyMember(
    val id: String,
    val idFamily: String,
    val idUser: Int,
    val name: String,
    val createdAt: String,
    val updatedAt: String,
    val phoneOrEmail: String,
    val role: Role,
) : Parcelable {
    /**
     * Each role carries its backendType string, and UNKNOWN carries an empty one.
     */
    enum class Role(val backendType: String) {
        OWNER("owner"),
        MEMBER("member"),
        VIEWER("viewer"),
        UNKNOWN("")
    }

    /**
     * Role is restored with valueOf on the enum name, not on backendType, so any string that is
     * not an exact constant name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Role.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idFamily)
        parcel.writeInt(idUser)
        parcel.writeString(name)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(phoneOrEmail)
        // Writes the name (OWNER) rather than backendType (owner) so that valueOf in the reader
        // can match it.
        parcel.writeString(role.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(parcel: Parcel): FamilyMember {
            return FamilyMember(parcel)
        }

        override fun newArray(size: Int): Array<FamilyMember?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Immutable file metadata that can travel through an Android Parcel, written field by field and
 * rebuilt by the CREATOR in the same order.
 */
package com.evsatro.sdk.core.filesystem

import android.os.Parcel
import android.os.Parcelable

data class LocalFileMeta(
    val idLocalPath: String?,
    val name: String?,
    val size: Long,
    val checksum: String,
    val createdAt: Long,
    val updatedAt: Long,
    val mimeType: String?
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly; swapping two writes
     * of the same type would silently mix up values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idLocalPath)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(checksum)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeString(mimeType)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, so the companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<LocalFileMeta> {
        override fun createFromParcel(parcel: Parcel): LocalFileMeta {
            return LocalFileMeta(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LocalFileMeta?> {
            return arrayOfNulls(size)
        }
    }
}

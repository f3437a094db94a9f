/*
 * Holds a document's server-side metadata (ids, sizes, key and IV strings, timestamps and links)
 * and makes it Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair: fields are
 * written and read purely by position, so both must keep the same order. Only encryptedClientData
 * and mimeType may be null.
 */
package com.evsatro.sdk.documentwallet.document.data

import android.os.Parcel
import android.os.Parcelable

data class DocumentBackendMeta(
    // Metadata about the encrypted file
    var id: String,
    var checksum: String,
    var sourceSize: Int,
    var encryptedSize: Int,

    // Encryption Details
    var documentKey: String,
    var iv: String,
    val encryptedClientData: String?,
    val mimeType: String?,

    // Events
    var createdAt: String,
    var updatedAt: String,

    // Hyperlinks for accessing document and previews
    var linkSelf: String,
    var linkContent: String,
    var linkPreview: String,
    var linkMiddlePreview: String,
    var linkSmallPreview: String
) : Parcelable {
    /**
     * This order is the wire format: ints for the two sizes and strings for everything else.
     * Adding, removing or reordering a field without the same change in createFromParcel shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(checksum)
        parcel.writeInt(sourceSize)
        parcel.writeInt(encryptedSize)
        parcel.writeString(documentKey)
        parcel.writeString(iv)
        parcel.writeString(encryptedClientData)
        parcel.writeString(mimeType)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(linkSelf)
        parcel.writeString(linkContent)
        parcel.writeString(linkPreview)
        parcel.writeString(linkMiddlePreview)
        parcel.writeString(linkSmallPreview)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentBackendMeta> {
        override fun createFromParcel(parcel: Parcel): DocumentBackendMeta {
            // Arguments follow the constructor order. The two plain readString() calls are
            // encryptedClientData and mimeType. Each !! throws NullPointerException if a null was
            // written into a non-null slot.
            return DocumentBackendMeta(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DocumentBackendMeta?> {
            return arrayOfNulls(size)
        }
    }
}

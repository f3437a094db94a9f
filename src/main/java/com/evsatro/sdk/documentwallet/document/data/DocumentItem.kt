/*
 * Represents one document: a numeric id, its type id, an optional local file URI, optional backend
 * metadata, and the document sizes and task types tied to it. The item is Parcelable. The nested
 * DocumentBackendMeta is written inline behind a presence flag, and each list is written as a
 * count followed by enum names. createFromParcel reads these back in the same order.
 */
package com.evsatro.sdk.documentwallet.document.data

import android.os.Parcel
import android.os.Parcelable

data class DocumentItem(
    val id: Long = 0L,
    val idDocumentType: String,
    val localFileUri: String? = null,
    val documentBackendMeta: DocumentBackendMeta? = null,
    val cachedDocumentSizes: List<DocumentSize>,
    val taskTypes: List<DocumentTask.Type>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(idDocumentType)
        parcel.writeString(localFileUri)
        // A 0/1 marker tells the reader whether metadata fields follow. Without it, a null meta
        // could not be told apart from the next field.
        if(documentBackendMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            documentBackendMeta.writeToParcel(parcel, flags)
        }
        // Lists are count-prefixed. For example, [FULL, SMALL_PREVIEW] is written as 2, "FULL",
        // "SMALL_PREVIEW".
        parcel.writeInt(cachedDocumentSizes.size)
        for(ds in cachedDocumentSizes) {
            parcel.writeString(ds.name)
        }
        parcel.writeInt(taskTypes.size)
        for(type in taskTypes) {
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentItem> {
        override fun createFromParcel(parcel: Parcel): DocumentItem {
            val id = parcel.readLong()
            val idDocumentType = parcel.readString()!!
            val localFileUri = parcel.readString()

            val documentBackendMeta = if(parcel.readInt() == 0) {
                null
            } else {
                DocumentBackendMeta.createFromParcel(parcel)
            }

            val docsSizesSize = parcel.readInt()
            val docSizesList = mutableListOf<DocumentSize>()
            for (i in 0 until docsSizesSize) {
                // valueOf throws IllegalArgumentException on a name that is not a constant, unlike
                // DocumentSize.fromString, which returns null.
                docSizesList.add(DocumentSize.valueOf(parcel.readString()!!))
            }

            val taskTypesSize = parcel.readInt()
            val taskTypesList = mutableListOf<DocumentTask.Type>()
            for (i in 0 until taskTypesSize) {
                taskTypesList.add(DocumentTask.Type.valueOf(parcel.readString()!!))
            }

            return DocumentItem(
                id, idDocumentType, localFileUri, documentBackendMeta,
                docSizesList, taskTypesList)
        }

        override fun newArray(size: Int): Array<DocumentItem?> {
            return arrayOfNulls(size)
        }
    }
}

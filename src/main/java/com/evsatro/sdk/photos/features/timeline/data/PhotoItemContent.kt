/*
 * Describes one stored file by its name, MIME type, byte size, checksum and an optional data URL.
 * It is parcelled by hand, with the reads in Creator mirroring the order of writeToParcel.
 */
package com.evsatro.sdk.photos.features.timeline.data

import android.os.Parcel
import android.os.Parcelable

data class PhotoItemContent(
    val fileName: String,
    val mimeType: String,
    val size: Long,
    val checkSum: String,
    val dataUrl: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(mimeType)
        dest.writeLong(size)
        dest.writeString(checkSum)
        dest.writeString(dataUrl)
    }

    class Creator : Parcelable.Creator<PhotoItemContent> {
        /**
         * The `!!` calls make fileName, mimeType and checkSum mandatory, so a null string in any
         * of those positions throws NullPointerException. Only dataUrl may come back null.
         */
        override fun createFromParcel(source: Parcel): PhotoItemContent {
            val map = PhotoItemContent(
                fileName = source.readString()!!,
                mimeType = source.readString()!!,
                size = source.readLong(),
                checkSum = source.readString()!!,
                dataUrl = source.readString(),
            )
            return map
        }

        override fun newArray(size: Int): Array<PhotoItemContent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoItemContent> = PhotoItemContent.Creator()
    }
}

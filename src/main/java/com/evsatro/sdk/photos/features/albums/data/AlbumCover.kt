/*
 * Holds an album cover with its preview images and copies it to and from an Android Parcel by
 * hand. writeToParcel and createFromParcel must keep the same order: the object name, then a 0/1
 * presence flag with the coordinate count and values, then the preview count and each preview's
 * type name, size name and url.
 */
package com.evsatro.sdk.photos.features.albums.data

import android.os.Parcel
import android.os.Parcelable

data class AlbumCover(
    val fileObjectName: String,
    val coordinates: List<Int>?,
    val previews: List<Preview>,
) : Parcelable {
    data class Preview(
        val type: Type,
        val size: Size,
        val contentUrl: String
    ) : Parcelable {
        enum class Type { Image, Unknown }
        enum class Size { Small, Middle, Album, Preview, Unknown }

        companion object CREATOR : Parcelable.Creator<Preview> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Enums are stored by name, so valueOf throws IllegalArgumentException on a name
                // that matches no constant, and a null string fails at !!.
                Preview(Type.valueOf(readString()!!), Size.valueOf(readString()!!), readString()!!)
            }

            override fun newArray(size: Int): Array<Preview?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(type.name)
            writeString(size.name)
            writeString(contentUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<AlbumCover> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            AlbumCover(
                fileObjectName = readString()!!,
                // A leading 0 marks absent coordinates
                coordinates = when (readInt()) {
                    0 -> null
                    else -> MutableList(readInt()) { readInt() }
                },
                previews = MutableList(readInt()) {
                    // Each preview reads its three strings straight from this parcel and carries
                    // no length of its own.
                    Preview.CREATOR.createFromParcel(this)
                }
            )
        }

        override fun newArray(size: Int): Array<AlbumCover?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fileObjectName)
        when (coordinates) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(coordinates.size)
                coordinates.forEach { writeInt(it) }
            }
        }
        writeInt(previews.size)
        previews.forEach { it.writeToParcel(this, flags) }
    }
}

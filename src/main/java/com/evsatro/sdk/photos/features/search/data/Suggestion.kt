package com.evsatro.sdk.photos.features.search.data

import android.os.Parcel
import android.os.Parcelable
import com.evsatro.sdk.photos.features.albums.data.AlbumCover

/**
 * Represents a single search suggestion entry.
 *
 * Suggestions can point to various entity types
 * (person, label, album, etc.) and carry a list of [AlbumCover]
 * items.
 *
 * ### Usage
 * A suggestion's [id] can be passed in a [SuggestionContentRequest]
 * to request the content related to its entity.
 */

data class Suggestion(
    val id: String,
    val name: String,
    val type: Type,
    val subType: String,
    val lang: String,
    val createdAt: Long,
    val updatedAt: Long,
    val covers: List<AlbumCover>
) : Parcelable {

    /**
     * Enumeration representing the type of indexed entity.
     */
    enum class Type {
        /** Street or geographic location. */
        ADDRESS,

        /** Album. */
        ALBUM,

        /** Calendar date entry. */
        CALENDAR,

        /** Semantic label. */
        LABEL,

        /** Person. */
        PERSON
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel exactly. A Parcel carries no field names, so
     * reordering either side misreads every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The type is stored by constant name, so renaming a Type constant makes valueOf throw
        // when reading data written under the old name.
        parcel.writeString(type.name)
        parcel.writeString(subType)
        parcel.writeString(lang)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // Covers are written as a count followed by each cover
        parcel.writeInt(covers.size)
        for (cover in covers) {
            cover.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        /**
         * Covers are rebuilt from the count written before them. An empty list reads back as an
         * empty list.
         */
        override fun createFromParcel(parcel: Parcel) = Suggestion(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            type = Type.valueOf(parcel.readString()!!),
            subType = parcel.readString()!!,
            lang = parcel.readString()!!,
            createdAt = parcel.readLong(),
            updatedAt = parcel.readLong(),
            covers = List(parcel.readInt()) { AlbumCover.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<Suggestion?> = arrayOfNulls(size)
    }
}

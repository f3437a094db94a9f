/*
 * Holds one album's metadata and carries it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Booleans travel as 0/1 ints, and each nullable object is preceded by an int flag (0 for null, 1
 * for present). Covers travel as a count followed by each cover. Enum fields are stored by their
 * name.
 */
package com.evsatro.sdk.photos.features.albums.data

import android.os.Parcel
import android.os.Parcelable
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem

data class AlbumItem(
    val id: String,

    val isMyOwn: Boolean,

    val isViewed: Boolean,

    val covers: List<AlbumCover>,

    val createdAt: Long,

    val updatedAt: Long,

    val description: String?,

    val type: AlbumType,

    val smartAlgorithm: SmartAlgorithm?,

    val isShared: Boolean,

    val isSharedForEdit: Boolean,

    val sharedLinkItem: SharedLinkItem?,

    val photoCount: Int,

    val firstPhotoCreatedAt: Long,

    val lastPhotoCreatedAt: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumItem> {
            // Reads in the same order writeToParcel writes, so a field added or moved on one side
            // must be mirrored on the other; AlbumType.valueOf throws if the stored name matches
            // no constant.
            override fun createFromParcel(source: Parcel): AlbumItem = AlbumItem(
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                (0 until source.readInt()).map { AlbumCover.CREATOR.createFromParcel(source) },
                source.readLong(),
                source.readLong(),
                source.readString(),
                AlbumType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else SmartAlgorithm.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else SharedLinkItem.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readLong(),
                source.readLong()
            )

            // Slots stay null until filled by the caller.
            override fun newArray(size: Int): Array<AlbumItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if(isMyOwn) { 1 } else { 0 })
        dest.writeInt(if(isViewed) { 1 } else { 0 })
        // The size lets createFromParcel know how many covers follow, since covers are written
        // back to back with no separator.
        dest.writeInt(covers.size)
        covers.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        // Written without a flag because the nullable field is passed straight to writeString.
        dest.writeString(description)
        // Uses the enum name, not backendType, so that valueOf on the read side restores the same
        // constant.
        dest.writeString(type.name)
        // The flag tells the reader whether a name string follows, so a null value never reaches
        // valueOf.
        if(smartAlgorithm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(smartAlgorithm.name)
        }
        dest.writeInt(if(isShared) { 1 } else { 0 })
        dest.writeInt(if(isSharedForEdit) { 1 } else { 0 })
        if(sharedLinkItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sharedLinkItem.writeToParcel(dest, flags)
        }
        dest.writeInt(photoCount)
        dest.writeLong(firstPhotoCreatedAt)
        dest.writeLong(lastPhotoCreatedAt)
    }

    enum class SmartAlgorithm(val value: String) {
        SEASONS("seasons"),
        FAVORITES("favorites");

        companion object {
            /**
             * Lowercases only the input before comparing, so "Seasons" gives SEASONS; an unmatched
             * name gives null instead of throwing.
             */
            fun fromValue(algorithmName: String): SmartAlgorithm? {
                return values().firstOrNull { algorithmName.lowercase() == it.value }
            }
        }
    }
}

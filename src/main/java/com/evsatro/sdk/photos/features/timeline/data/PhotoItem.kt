/*
 * Models one timeline media entry (ids, ownership and favourite flags, remote URLs, local file
 * references, extension items and upload state) and parcels it by hand. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order.
 * Adding or reordering a field means changing both methods together. Nullable Longs travel as an
 * int presence flag followed by the value, and enums travel as their name strings.
 */
package com.evsatro.sdk.photos.features.timeline.data

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evsatro.sdk.photos.upload.data.UploadState
import java.util.Locale

data class PhotoItem(
    val id: Long,
    val isMyOwn: Boolean,
    val isFavorite: Boolean,
    val backendId: String?,
    val userId: Long?,
    val createdAt: Long,
    val updatedAt: Long?,
    val description: String?,
    val mediaType: MediaType,
    val width: Int,
    val height: Int,
    val selfUrl: String?,
    val previewUrl: String?,
    val thumbSmallUrl: String?,
    val thumbMiddleUrl: String?,
    val contentUrl: String?,
    val extensions: List<PhotoExtensionItem>,
    val extensionsUrl: String?,
    val extensionTemplateUrl: String?,
    val size: Long,
    val checkSum: String?,
    val localPath: String?,
    val localUri: Uri?,
    val uploadState: UploadState,
) : Parcelable {

    enum class MediaType {
        PHOTO, VIDEO;

        companion object {
            /**
             * Matching ignores case and falls back to PHOTO for any other text, so "video" gives
             * VIDEO while "gif" or "" gives PHOTO.
             */
            fun fromString(str: String): MediaType {
                return when (str.uppercase(Locale.ROOT)) {
                    "VIDEO" -> VIDEO
                    "PHOTO" -> PHOTO
                    else -> PHOTO
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each write here must line up one-to-one with a read in Creator.createFromParcel, or every
     * later field is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(if (isMyOwn) 1 else 0)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeString(backendId)
        // writeLong cannot take null, so a 0 flag alone means null; for userId = 42 the bytes are
        // 1 then 42, and the reader reads the Long only after seeing a non-zero flag.
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        dest.writeLong(createdAt)
        if (updatedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updatedAt)
        }
        dest.writeString(description)
        // The reader restores this with MediaType.valueOf, not fromString, so the exact constant
        // name is required and anything else throws.
        dest.writeString(mediaType.name)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(selfUrl)
        dest.writeString(previewUrl)
        dest.writeString(thumbSmallUrl)
        dest.writeString(thumbMiddleUrl)
        dest.writeString(contentUrl)
        // The count comes first so the reader knows how many inline extension records follow; an
        // empty list writes just 0.
        dest.writeInt(extensions.size)
        extensions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(extensionsUrl)
        dest.writeString(extensionTemplateUrl)
        dest.writeLong(size)
        dest.writeString(checkSum)
        dest.writeString(localPath)
        // writeParcelable also records the Uri's class, which is why the reader passes a class
        // loader to readParcelable.
        dest.writeParcelable(localUri, flags)
        dest.writeString(uploadState.name)
    }

    class Creator : Parcelable.Creator<PhotoItem> {
        override fun createFromParcel(source: Parcel): PhotoItem {
            // Kotlin evaluates named arguments in the order they are written, so the parcel reads
            // happen top to bottom here, mirroring writeToParcel.
            val map = PhotoItem(
                id = source.readLong(),
                isMyOwn = source.readInt() != 0,
                isFavorite = source.readInt() != 0,
                backendId = source.readString(),
                userId = if (source.readInt() == 0) null else source.readLong(),
                createdAt = source.readLong(),
                updatedAt = if (source.readInt() == 0) null else source.readLong(),
                description = source.readString(),
                mediaType = MediaType.valueOf(source.readString()!!),
                width = source.readInt(),
                height = source.readInt(),
                selfUrl = source.readString(),
                previewUrl = source.readString(),
                thumbSmallUrl = source.readString(),
                thumbMiddleUrl = source.readString(),
                contentUrl = source.readString(),
                // Count-prefixed list of extension items
                extensions = source.readInt().let { count ->
                    ArrayList<PhotoExtensionItem>(count).apply {
                        // Each item is rebuilt through PhotoExtensionItem's generated creator from
                        // the bytes its own writeToParcel produced.
                        repeat(count) { add(parcelableCreator<PhotoExtensionItem>().createFromParcel(source)) }
                    }
                },
                extensionsUrl = source.readString(),
                extensionTemplateUrl = source.readString(),
                size = source.readLong(),
                checkSum = source.readString(),
                localPath = source.readString(),
                localUri = source.readParcelable(PhotoItem::class.java.classLoader),
                uploadState = UploadState.valueOf(source.readString()!!),
            )
            return map
        }

        override fun newArray(size: Int): Array<PhotoItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoItem> = PhotoItem.Creator()
    }
}

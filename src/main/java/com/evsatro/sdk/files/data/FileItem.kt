/*
 * Models one directory or file entry, with its offline, download, upload and share state, and
 * serializes it through hand-written Parcelable code. FileItem.writeToParcel writes its own fields
 * and hands the parcel to each nested info object's writeToParcel. Each Creator reads the fields
 * back in exactly the same order, so any field added, removed or moved has to change the writer
 * and its Creator together. Enums are stored by their name and restored with valueOf. A nullable
 * object, enum or Int is preceded by an int flag: 0 means null and nothing follows, and 1 means
 * the value follows.
 */
package com.evsatro.sdk.files.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields are written and read in the order declared here. A default value only applies to direct
 * construction, because createFromParcel passes every argument.
 */
data class FileItem(
    val id: String,
    val name: String,
    val itemType: ItemType,
    val fileType: FileType,
    val parentId: String,
    val createdAt: Long,
    val modifiedAt: Long,
    val cachedFilePath: String?,
    val offlineInfo: OfflineInfo,
    val downloadInfo: DownloadInfo?,
    val uploadInfo: UploadInfo?,
    val shareInfo: ShareInfo?,
    val fileSize: Long,
    val selfLink: String?,
    val isShared: Boolean,
    val thumbSmallUrl: String? = null,
    val thumbMediumUrl: String? = null,
    val previewUrl: String? = null
) : Parcelable {
    /**
     * These enums travel as their name strings. Renaming a constant makes valueOf throw
     * IllegalArgumentException for a parcel that carries the old name.
     */
    enum class ItemType { DIR, FILE }
    enum class OfflineState { AVAILABLE, NOT_AVAILABLE, PROCESSING, ERROR }
    enum class DownloadType { CACHE, DOWNLOAD }
    enum class WorkStatus { IN_PROGRESS, DONE, ERROR }
    enum class FileType {
        APPLICATION,
        ARCHIVE,
        AUDIO,
        BINARY,
        CODE,
        DATABASE,
        DOCUMENT,
        DOCUMENT_OFFICE,
        DOCUMENT_TEXT,
        EBOOK,
        EBOOK_ADOBE,
        EMAIL_DATA,
        FONT,
        IMAGE,
        INTERNET,
        PRESENTATION,
        PRESENTATION_OFFICE,
        SETTING,
        SPREADSHEET,
        SPREADSHEET_OFFICE,
        SYSTEM,
        VECTOR,
        VIDEO,
        OTHER
    }

    enum class Permission { READ, WRITE }

    /**
     * uri can be null because Parcel.writeString and readString carry null directly. state is
     * always written, so its read uses !!.
     */
    data class OfflineInfo(val state: OfflineState = OfflineState.NOT_AVAILABLE, val uri: String?) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(state.name)
                writeString(uri)
            }
        }

        class Creator : Parcelable.Creator<OfflineInfo> {
            /**
             * Kotlin evaluates arguments left to right, so state is read before uri, matching the
             * order writeToParcel uses.
             */
            override fun createFromParcel(parcel: Parcel) =
                OfflineInfo(OfflineState.valueOf(parcel.readString()!!), parcel.readString())

            override fun newArray(size: Int): Array<OfflineInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OfflineInfo> = Creator()
        }
    }

    /**
     * progress is a var, so it can change after construction, and it takes part in the data
     * class's equals and hashCode.
     */
    data class DownloadInfo(
        val id: String,
        val status: WorkStatus?,
        var progress: Int = 0,
        val downloadType: DownloadType
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                // The flag lets the reader know whether a name string follows. For example, status
                // DONE writes 1, "DONE", then progress and downloadType, while a null status
                // writes only 0 before progress.
                if (status == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(status.name)
                }
                writeInt(progress)
                writeString(downloadType.name)
            }
        }

        class Creator : Parcelable.Creator<DownloadInfo> {
            override fun createFromParcel(parcel: Parcel): DownloadInfo {
                // Arguments are evaluated in source order. The flag readInt therefore runs before
                // the optional status readString, and progress is read only after both.
                return DownloadInfo(
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) WorkStatus.valueOf(parcel.readString()!!) else null,
                    parcel.readInt(),
                    DownloadType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<DownloadInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DownloadInfo> = Creator()
        }
    }

    /**
     * The parcel layout is DownloadInfo's without the trailing downloadType: id, status flag with
     * optional name, then progress.
     */
    data class UploadInfo(
        val id: String,
        val status: WorkStatus?,
        var progress: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                if (status == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(status.name)
                }
                writeInt(progress)
            }
        }

        class Creator : Parcelable.Creator<UploadInfo> {
            override fun createFromParcel(parcel: Parcel): UploadInfo {
                return UploadInfo(
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) WorkStatus.valueOf(parcel.readString()!!) else null,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UploadInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UploadInfo> = Creator()
        }
    }

    /**
     * Strings are written in order, the permission goes as its name, collaboratorsCount is
     * flagged, isMyOwn goes as an int, and publicLink is written last. accessType and expires may
     * be null.
     */
    data class ShareInfo(
        val shareId: String,
        val accessType: String?,
        val expires: String?,
        val permission: Permission,
        val collaboratorsCount: Int?,
        val isMyOwn: Boolean,
        val publicLink: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(shareId)
                writeString(accessType)
                writeString(expires)
                writeString(permission.name)
                // A count of 3 is written as 1 then 3, and null is written as 0 alone. This keeps
                // a legitimate count of 0 distinct from null.
                if (collaboratorsCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(collaboratorsCount)
                }
                // The Boolean is stored as an int, and the reader treats any nonzero value as
                // true.
                writeInt(if (isMyOwn) 1 else 0)
                writeString(publicLink)
            }
        }

        class Creator : Parcelable.Creator<ShareInfo> {
            override fun createFromParcel(parcel: Parcel): ShareInfo {
                // The trailing comma is allowed in Kotlin argument lists and has no effect.
                return ShareInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    Permission.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ShareInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShareInfo> = Creator()
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(itemType.name)
            writeString(fileType.name)
            writeString(parentId)
            writeLong(createdAt)
            writeLong(modifiedAt)
            writeString(cachedFilePath)
            // offlineInfo is non-null, so it is written with no presence flag, and the Creator
            // reads it unconditionally.
            offlineInfo.writeToParcel(this, flags)
            // Inside with(parcel), this and parcel are the same object, so the downloadInfo branch
            // writes to the same parcel as the branches that pass this.
            if (downloadInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                downloadInfo.writeToParcel(parcel, flags)
            }
            if (uploadInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                uploadInfo.writeToParcel(this, flags)
            }
            if (shareInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                shareInfo.writeToParcel(this, flags)
            }

            // fileSize and the fields after it come after every nested block. A nested writer that
            // wrote a different number of values than its Creator reads would misalign these
            // reads.
            writeLong(fileSize)
            writeString(selfLink)
            writeInt(if (isShared) 1 else 0)

            // The three thumbnail and preview URLs default to null and are written as nullable
            // strings at the very end of the layout.
            writeString(thumbSmallUrl)
            writeString(thumbMediumUrl)
            writeString(previewUrl)
        }
    }

    class Creator : Parcelable.Creator<FileItem> {
        override fun createFromParcel(parcel: Parcel): FileItem {
            // The named arguments are evaluated in the order written, which follows writeToParcel.
            // Reordering these lines would change the read order even though the names still
            // match.
            return FileItem(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                itemType = ItemType.valueOf(parcel.readString()!!),
                fileType = FileType.valueOf(parcel.readString()!!),
                parentId = parcel.readString()!!,
                createdAt = parcel.readLong(),
                modifiedAt = parcel.readLong(),
                cachedFilePath = parcel.readString(),
                offlineInfo = OfflineInfo.CREATOR.createFromParcel(parcel),
                downloadInfo = if (parcel.readInt() != 0) DownloadInfo.CREATOR.createFromParcel(parcel) else null,
                uploadInfo = if (parcel.readInt() != 0) UploadInfo.CREATOR.createFromParcel(parcel) else null,
                shareInfo = if (parcel.readInt() != 0) ShareInfo.CREATOR.createFromParcel(parcel) else null,
                fileSize = parcel.readLong(),
                selfLink = parcel.readString(),
                isShared = parcel.readInt() != 0,
                thumbSmallUrl = parcel.readString(),
                thumbMediumUrl = parcel.readString(),
                previewUrl = parcel.readString(),
            )
        }

        /**
         * The returned array is filled with nulls, which the framework populates when it unparcels
         * arrays.
         */
        override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileItem> = Creator()
    }
}

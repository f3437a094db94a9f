/*
 * Fills in and normalises the timestamps and size of a media store item. correct wraps the item in
 * a MediaAttributesSource and runs four adjust steps in order. The first step that cannot find a
 * usable value stops the chain, and correct then returns null. On success it rescales the
 * timestamps to milliseconds, records whether the content differs from the database record, and
 * returns the source itself as Attributes.
 */
package com.evsatro.sdk.photos.impl.media.local.attributes

import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseRepository
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PhotosScope
internal class MediaAttributesCorrector @Inject constructor(
    private val database: DatabaseRepository,
    private val fileSystem: FileSystemManager,
) {

    /**
     * Values at or below 10000, such as 0 or -1, count as missing.
     */
    private fun isSet(value: Long): Boolean {
        return value > 10000
    }

    /**
     * Keeps an existing takenAt, else uses the file's last-modified time, then the master photo's
     * createdOrigAt; false means none of these is set.
     */
    private fun adjustTakenAtAttributeOrFalse(source: MediaAttributesSource): Boolean {
        if (isSet(source.takenAt)) return true

        val fileLastModified = source.file.lastModified
        if (isSet(fileLastModified)) {
            source.takenAt = fileLastModified
            return true
        }

        val masterDate = source.photoMasterEntity?.createdOrigAt
        if (masterDate != null && isSet(masterDate)) {
            source.takenAt = masterDate
            return true
        }

        return false
    }

    /**
     * Same fallback order as takenAt, except that the last resort is the local file entity's
     * addedAt.
     */
    private fun adjustAddedAtAttributeOrFalse(source: MediaAttributesSource): Boolean {
        if (isSet(source.addedAt)) return true

        val fileLastModified = source.file.lastModified
        if (isSet(fileLastModified)) {
            source.addedAt = fileLastModified
            return true
        }

        val dateAdded = source.localFileEntity?.addedAt
        if (dateAdded != null && isSet(dateAdded)) {
            source.addedAt = dateAdded
            return true
        }

        return false
    }

    /**
     * Unlike the other dates, a set file last-modified time replaces any differing value. An equal
     * value is kept without the isSet check.
     */
    private fun adjustModifiedAtAttributeOrFalse(source: MediaAttributesSource): Boolean {
        val fileLastModified = source.file.lastModified
        if (source.modifiedAt != fileLastModified) {
            if (isSet(fileLastModified)) {
                source.modifiedAt = fileLastModified
            } else {
                val localFileEntity = source.localFileEntity
                    ?: return false
                if (isSet(localFileEntity.modifiedAt)) {
                    source.modifiedAt = localFileEntity.modifiedAt
                } else {
                    return false
                }
            }
        }
        return true
    }

    private fun adjustSizeAttributeOrFalse(source: MediaAttributesSource): Boolean {
        val fileSize = source.file.length
        // A zero size, or one that differs from the file length, is replaced by the length if it
        // is positive, else by the stored attribute size. With no positive size the step fails.
        if (source.fileSize == 0L || source.fileSize != fileSize) {
            if (fileSize > 0) {
                source.fileSize = fileSize
            } else {
                val savedSize = source.photoAttributeEntity?.size ?: return false
                if (savedSize > 0) {
                    source.fileSize = savedSize
                } else {
                    return false
                }
            }
        }

        return true
    }

    private fun convertTimestampAttributesOverTime(source: MediaAttributesSource) {
        val maxGap = System.currentTimeMillis() + TIMESTAMP_MILLIS_UPPER_GAP
        val maxInSec = (System.currentTimeMillis() + TIMESTAMP_MILLIS_UPPER_GAP) / 1000

        // Values past maxGap are divided by 1000. A takenAt below maxInSec is read as seconds and
        // multiplied, e.g. with maxInSec 2,000,000,000 the value 1,500,000,000 becomes
        // 1,500,000,000,000.
        if (source.takenAt > maxGap) {
            source.takenAt /= 1000
        } else if (source.takenAt < maxInSec) {
            source.takenAt *= 1000
        }

        // addedAt and modifiedAt are only scaled down, never up.
        if (source.addedAt > maxGap) {
            source.addedAt /= 1000
        }

        if (source.modifiedAt > maxGap) {
            source.modifiedAt /= 1000
        }
    }

    private fun setFileContentModifiedField(source: MediaAttributesSource) {
        val localFile = source.localFileEntity
        val photoAttribute = localFile?.let {
            database.getPhotoAttributeByAutoId(it.attrId)
        }

        // A missing record counts as changed. The comparison uses the corrected and rescaled
        // values, because this runs after the conversion.
        val isChangedSize = !(photoAttribute != null && photoAttribute.size == source.fileSize)
        val isChangedModified =
            !(localFile != null && localFile.modifiedAt == source.modifiedAt)

        source.isFileContentModified = localFile == null || photoAttribute == null
                || isChangedSize || isChangedModified
    }

    fun correct(item: MediaStoreItem): Attributes? {
        val source = MediaAttributesSource(item, database, fileSystem)

        // && short-circuits, so a failed step skips the later ones and leaves the source partly
        // adjusted.
        val isAdjusted = adjustTakenAtAttributeOrFalse(source) &&
                adjustAddedAtAttributeOrFalse(source) &&
                adjustModifiedAtAttributeOrFalse(source) &&
                adjustSizeAttributeOrFalse(source)

        return if (isAdjusted) {
            convertTimestampAttributesOverTime(source)
            setFileContentModifiedField(source)
            source
        } else {
            null
        }
    }

    companion object {
        private val TIMESTAMP_MILLIS_UPPER_GAP = TimeUnit.DAYS.toMillis(365L) * 10 /// 10 лет от сегодня в милисекундах
    }

}

/*
 * Builds one serializable snapshot of a file by merging its server metadata, its cached database
 * row, its upload and download records, its offline record and any live operation. Some factories
 * start from a single source, and others layer a further source onto an existing item through
 * copy, so the original value is never changed. fromRemotePath loads every record for a path from
 * Realm, picks one operation, and passes everything to createFromSources, which takes each field
 * from the first source that has it. Database state strings are mapped to the coarser
 * OfflineStatus and to FileOperation error and done flags by the same rules in several places.
 */
package com.evsatro.cloudikefiles.core.dto

import com.evsatro.cloudikefiles.api.model.FileMeta
import com.evsatro.cloudikefiles.core.CacheManager
import com.evsatro.cloudikefiles.core.db.CachedFileModel
import com.evsatro.cloudikefiles.core.db.DownloadModel
import com.evsatro.cloudikefiles.core.db.DownloadModel.DownloadState
import com.evsatro.cloudikefiles.core.db.OfflineModel
import com.evsatro.cloudikefiles.core.db.OfflineModel.OfflineState
import com.evsatro.cloudikefiles.core.db.SyncEntity
import com.evsatro.cloudikefiles.core.db.SyncEntity.UploadState
import io.realm.Realm
import java.io.File
import java.io.IOException
import java.io.Serializable

/**
 * This class combines information about file from multiple sources:
 *  meta - [FileMeta] object with file information
 *  cachedFileModel - [CachedFileModel] object contains information for meta + local info
 *  uploadModel - object which indicates about all files those are currently uploading
 *  downloadModel - object which indicates about all files those are currently downloading
 *  offlineModel - object which indicates about all files those are available offline
 *  operation - generalized model [FileOperation] object that indicates to file operation status
 *
 */
data class FileItem (
        val path: String = "",
        val name: String = "",
        val isDirectory: Boolean = false,
        val iconType: IconType = IconType.UNKNOWN,
        val thumbSmallUrl: String? = null,
        val thumbMediumUrl: String? = null,
        val previewUrl: String? = null,
        val vgaUrl: String? = null,
        val size: Long = 0L,
        val createdAt: Long = 0L,
        val modifiedAt: Long = 0L,
        internal val version: Long = 0L,
        val offlineStatus: OfflineStatus = OfflineStatus.UNAVAILABLE,
        val localPath: String? = null,
        val publicHash: String? = null,
        val publicHashCreatedAt: Long = 0L,
        val mimeType: String? = null,
        val operation: FileOperation? = null,
        val cachePath: String = ""
) : Serializable {

    /**
     * UI-level offline state, reduced from the finer OfflineState strings: deleting states count
     * as UNAVAILABLE, SYNC_ERROR still counts as AVAILABLE, FATAL_SYNC_ERROR is ERROR, and any
     * other state is PROCESSING.
     */
    enum class OfflineStatus {
        UNAVAILABLE,
        PROCESSING,
        AVAILABLE,
        ERROR
    }

    /**
     * key is matched by fromKey and extensions by fromExtension; a type with an empty extension
     * list can only be reached through its key.
     */
    enum class IconType(val key: String, val extensions: List<String>) {
        UNKNOWN("unknown", listOf()),
        FOLDER("folder", listOf()),
        IMAGE("image", listOf("jpg", "png", "gif")),
        EBOOK("ebook", listOf("ebook")),
        EBOOK_ADOBE("ebook_adobe", listOf("pdf")),
        ARCHIVE("archive", listOf("zip", "rar", "7z")),
        AUDIO("audio", listOf("mp3", "wma")),
        APPLICATION("application", listOf("exe", "apk")),
        VIDEO("video", listOf("mp4", "mkv", "avi")),
        SPREADSHEET("spreadsheet", listOf()),
        SPREADSHEET_OFFICE("spreadsheet_office", listOf("xls", "xlsx")),
        DOCUMENT("document", listOf()),
        DOCUMENT_OFFICE("document_office", listOf("doc", "docx")),
        DOCUMENT_TEXT("document_text", listOf("txt")),
        PRESENTATION("presentation", listOf()),
        PRESENTATION_OFFICE("presentation_office", listOf("ppt", "pptx")),
        BINARY("binary", listOf("bin"));

        companion object {
            fun fromKey(key: String?): IconType {
                // A null key gives UNKNOWN, and so does a key that matches no entry.
                key ?: return UNKNOWN
                return values().firstOrNull { it.key == key } ?: UNKNOWN
            }

            /**
             * Matching is exact and case-sensitive against the listed extensions, in declaration
             * order: "png" gives IMAGE, but "PNG" or "jpeg" give UNKNOWN.
             */
            fun fromExtension(extension: String?): IconType {
                extension ?: return UNKNOWN
                return values().firstOrNull { extension in it.extensions } ?: UNKNOWN
            }

            /**
             * Returns null only for a null key; a non-null key that matches nothing still gives
             * UNKNOWN rather than null.
             */
            fun fromKeyOrNull(key: String?): IconType? {
                return key?.let { fromKey(it) }
            }

            /**
             * As with fromKeyOrNull, only a null input gives null; an unmatched extension gives
             * UNKNOWN.
             */
            fun fromExtensionOrNull(extension: String?): IconType? {
                return extension?.let { fromExtension(it) }
            }
        }
    }

    companion object {
        private const val TAG = "FileItem"

        /**
         * Every field takes its constructor default: empty path and name, UNKNOWN icon,
         * UNAVAILABLE offline status, and no operation.
         */
        public fun createEmpty(): FileItem {
            return FileItem()
        }

        /**
         * name is the last path segment, so "/docs/report.pdf" gives "report.pdf"; offline status,
         * localPath and operation keep their defaults, because the metadata carries no local
         * state.
         */
        public fun fromMeta(meta: FileMeta): FileItem {
            val path = meta.path()
            val file = File(path)

            return FileItem(
                path = path,
                name = file.name,
                isDirectory = meta.isDirectory,
                iconType = IconType.fromKey(meta.iconKey()),
                thumbSmallUrl = meta.properties()?.section()?.small()?.url(),
                thumbMediumUrl = meta.properties()?.section()?.medium()?.url(),
                previewUrl = meta.properties()?.section()?.preview()?.url(),
                vgaUrl = meta.properties()?.altSection()?.vga()?.url(),
                size = meta.size(),
                createdAt = meta.createdAt(),
                modifiedAt = meta.modifiedAt(),
                version = meta.version(),
                publicHash = meta.publicHash(),
                publicHashCreatedAt = meta.publicHashCreatedAt(),
                mimeType = meta.mimeType()
            )
        }

        /**
         * Only the cached row and the given operation are used, so offlineStatus stays UNAVAILABLE
         * until withOfflineStatus is applied.
         */
        public fun fromFileModel(model: CachedFileModel, operation: FileOperation?): FileItem {
            return FileItem(
                    path = model.path(),
                    name = model.name(),
                    isDirectory = model.isDirectory(),
                    iconType = IconType.fromKey(model.getIconKey()),
                    thumbSmallUrl = model.getThumbSmallUrl(),
                    thumbMediumUrl = model.getThumbMediumUrl(),
                    previewUrl = model.getPreviewUrl(),
                    vgaUrl = model.getVgaUrl(),
                    size = model.size(),
                    createdAt = model.getCreatedAt(),
                    modifiedAt = model.getModifiedAt(),
                    version = model.getVersion(),
                    localPath = model.getLocalPath(),
                    publicHash = model.getPublicHash(),
                    publicHashCreatedAt = model.getPublicHashCreatedAt(),
                    mimeType = model.getMimeType(),
                    operation = operation
            )
        }

        public fun withOperation(fileItem: FileItem, operation: FileOperation?): FileItem {
            return fileItem.copy(
                    operation = operation
            )
        }

        /**
         * The file name is appended to the directory, so on a platform whose separator is "/",
         * cachePath "/cache/docs" and name "a.pdf" give "/cache/docs/a.pdf".
         */
        public fun withCachePath(fileItem: FileItem, cachePath: String): FileItem {
            return fileItem.copy(
                    cachePath = cachePath + File.separator + fileItem.name
            )
        }

        /**
         * A FINALIZED upload yields no operation; any other state yields an UploadOperation with
         * the record's progress.
         */
        public fun withUpload(fileItem: FileItem, uploadModel: SyncEntity): FileItem {
            val op: UploadOperation? = if (uploadModel.state() != UploadState.FINALIZED.name) {
                UploadOperation(uploadModel.path(), uploadModel.progress())
            } else null

            // ERROR attaches an IOException and DONE sets done; since the record has a single
            // state, at most one of these applies.
            op?.let { operation ->
                if (uploadModel.state() == UploadState.ERROR.name) {
                    operation.setError(IOException("Upload error"))
                }
                if (uploadModel.state() == UploadState.DONE.name) {
                    operation.done = true
                }
            }

            // A localPath already on the item is kept, and the upload's local path only fills a
            // gap.
            val localPath = if (fileItem.localPath != null) {
                fileItem.localPath
            } else {
                uploadModel.localPath()
            }

            // An operation already on the item takes precedence over the one derived from the
            // upload record.
            return fileItem.copy(
                    localPath = localPath,
                    operation = fileItem.operation ?: op
            )
        }

        /**
         * Follows the same rules as withUpload: no operation once FINALIZED, the error flag on
         * ERROR, done on DONE, and existing localPath and operation win.
         */
        public fun withDownload(fileItem: FileItem, downloadModel: DownloadModel): FileItem {
            val op: DownloadOperation? = if (downloadModel.state() != DownloadState.FINALIZED.name) {
                DownloadOperation(downloadModel.path(), downloadModel.size(), downloadModel.progress())
            } else null

            op?.let { operation ->
                if (downloadModel.state() == DownloadState.ERROR.name) {
                    operation.setError(IOException("Download error"))
                }
                if (downloadModel.state() == DownloadState.DONE.name) {
                    operation.done = true
                }
            }

            // With no localPath on the item, the download record's path() is used instead.
            val localPath = if (fileItem.localPath != null) {
                fileItem.localPath
            } else {
                downloadModel.path()
            }

            return fileItem.copy(
                localPath = localPath,
                operation = fileItem.operation ?: op
            )
        }

        /**
         * Unlike withUpload and withDownload, this copy replaces version and localPath outright
         * with the offline record's values.
         */
        public fun withOfflineStatus(fileItem: FileItem, offlineModel: OfflineModel): FileItem {
            val offlineState = listOf(OfflineState.DELETE_REQUIRED.name, OfflineState.DELETING.name)
            val offlineStatus = when {
                offlineState.contains(offlineModel.state()) -> OfflineStatus.UNAVAILABLE
                offlineModel.state() == OfflineState.AVAILABLE.name -> OfflineStatus.AVAILABLE
                offlineModel.state() == OfflineState.SYNC_ERROR.name -> OfflineStatus.AVAILABLE
                offlineModel.state() == OfflineState.FATAL_SYNC_ERROR.name -> OfflineStatus.ERROR
                else -> OfflineStatus.PROCESSING
            }
            return fileItem.copy(
                version = offlineModel.version(),
                offlineStatus = offlineStatus,
                localPath = offlineModel.localPath()
            )
        }

        /**
         * Builds the item from the local file on disk, since an upload may have no server metadata
         * yet. With java.io.File, a missing file reads as length 0, lastModified 0 and not a
         * directory. createdAt reuses lastModified, because File exposes no creation time.
         */
        public fun fromSyncEntity(uploadModel: SyncEntity): FileItem {
            val file = File(uploadModel.localPath())
            val op: UploadOperation? = if (uploadModel.state() != UploadState.FINALIZED.name) {
                UploadOperation(uploadModel.path(), uploadModel.progress())
            } else null

            op?.let { operation ->
                if (uploadModel.state() == UploadState.ERROR.name) {
                    operation.setError(IOException("Upload error"))
                }
                if (uploadModel.state() == UploadState.DONE.name) {
                    operation.done = true
                }
            }

            // The icon comes from the local file's extension, because there is no server icon key
            // here.
            return FileItem(
                path = uploadModel.path(),
                name = file.name,
                isDirectory = file.isDirectory,
                iconType = IconType.fromExtension (file.extension),
                size = file.length(),
                createdAt = file.lastModified(),
                modifiedAt = file.lastModified(),
                offlineStatus = OfflineStatus.UNAVAILABLE,
                localPath = uploadModel.localPath(),
                operation = op
            )
        }

        /**
         * Pass an open Realm to reuse it; with null, a new realm is created and closed before
         * returning. A meta passed in takes priority over the cached row for every field it
         * provides.
         */
        public fun fromRemotePath(
                con: Realm?,
                remotePath: String,
                meta: FileMeta? = null
        ): FileItem {

            // A realm opened here is closed again before returning
            val closeConnection = con == null
            val connection = con ?: CacheManager.getInstance().createNewRealm()

            // Realm findFirst returns null when nothing matches, so any of these four records may
            // be absent. The upload record is matched on its destPath field, and cancelled
            // downloads and offline records being deleted are filtered out in the query.
            val cachedModel = connection.where(CachedFileModel::class.java)
                    .equalTo("path", remotePath)
                    .findFirst()
            val syncEntity = connection.where(SyncEntity::class.java)
                    .equalTo("destPath", remotePath)
                    .findFirst()
            val downloadModel = connection.where(DownloadModel::class.java)
                    .equalTo("isCancelled", false)
                    .equalTo("sourcePath", remotePath)
                    .findFirst()
            val offlineModel = connection.where(OfflineModel::class.java)
                    .equalTo("remotePath", remotePath)
                    .not()
                    .`in`("status", arrayOf(
                            OfflineState.DELETE_REQUIRED.name,
                            OfflineState.DELETING.name))
                    .findFirst()

            // The operation is picked in priority order: a live operation registered for this
            // path, then an unfinished download record, then an unfinished upload record that is
            // not cancelled.
            var op: FileOperation? = CacheManager.operations.findByPath(remotePath)
            if (op == null && downloadModel != null && downloadModel.state() != DownloadState.FINALIZED.name) {
                op = DownloadOperation(remotePath, downloadModel.size(), downloadModel.progress())
                if (downloadModel.state() == DownloadState.ERROR.name) {
                    op.setError(IOException("Download error"))
                }
                if (downloadModel.state() == DownloadState.DONE.name) {
                    op.done = true
                }
            }
            // The cancel check happens here rather than in the query, so a cancelled upload record
            // still reaches createFromSources as a source of path and localPath.
            if (op == null && syncEntity != null && !syncEntity.isCancelled()
                    && syncEntity.state() != UploadState.FINALIZED.name) {
                op = UploadOperation(syncEntity.path(), syncEntity.progress())

                if (syncEntity.state() == UploadState.ERROR.name)
                    op.setError(IOException("Upload error"))
                if (syncEntity.state() == UploadState.DONE.name) {
                    op.done = true
                }
            }

            // The item is built while the realm is still open, because Realm objects cannot be
            // read after their realm is closed; finally ensures a realm created here is closed
            // even if building throws.
            val item = try {
                createFromSources(
                        meta = meta,
                        cachedFileModel = cachedModel,
                        syncEntity = syncEntity,
                        downloadModel = downloadModel,
                        offlineModel = offlineModel,
                        operation = op
                )
            } finally {
                if (closeConnection) {
                    connection.close()
                }
            }

            return item
        }

        /**
         * Each field is taken from the first non-null source, in a fixed precedence that usually
         * puts meta first, then the cached row, then the local file, then a default.
         */
        private fun createFromSources(
                meta: FileMeta?,
                cachedFileModel: CachedFileModel?,
                syncEntity: SyncEntity?,
                downloadModel: DownloadModel?,
                offlineModel: OfflineModel?,
                operation: FileOperation?
        ): FileItem {
            // Throws IllegalArgumentException when every source is null or yields no path.
            val path = meta?.path() ?:
            cachedFileModel?.path() ?:
            syncEntity?.path() ?:
            downloadModel?.path() ?:
            offlineModel?.path() ?:
            throw IllegalArgumentException("Item path not specified")

            val name = File(path).name

            // The offline copy's path is preferred over the upload's local path; the chosen file
            // supplies size and times only when meta and the cached row are both missing.
            val localFilePath = offlineModel?.localPath() ?: syncEntity?.localPath()
            val localFile = localFilePath?.let { File(localFilePath) }

            // version prefers the offline record over the cached row, while other fields go
            // straight from meta to the cached row.
            val offlineState = listOf(OfflineState.DELETE_REQUIRED.name, OfflineState.DELETING.name)

            return FileItem(
                path = path,
                name = name,
                isDirectory = meta?.isDirectory ?: cachedFileModel?.isDirectory() ?: false,
                iconType = IconType.fromKeyOrNull(meta?.iconKey()) ?:
                IconType.fromKeyOrNull(cachedFileModel?.getIconKey()) ?:
                IconType.fromExtensionOrNull(File(name).extension) ?:
                IconType.UNKNOWN,
                thumbSmallUrl = meta?.properties()?.section()?.small()?.url() ?:
                cachedFileModel?.getThumbSmallUrl(),
                thumbMediumUrl = meta?.properties()?.section()?.medium()?.url() ?:
                cachedFileModel?.getThumbMediumUrl(),
                previewUrl = meta?.properties()?.section()?.preview()?.url() ?:
                cachedFileModel?.getPreviewUrl(),
                vgaUrl = meta?.properties()?.altSection()?.vga()?.url() ?:
                cachedFileModel?.getVgaUrl(),
                size = meta?.size() ?: cachedFileModel?.size() ?: localFile?.length() ?: 0L,
                createdAt = meta?.createdAt() ?: cachedFileModel?.getCreatedAt() ?: localFile?.lastModified() ?: 0L,
                modifiedAt = meta?.modifiedAt() ?: cachedFileModel?.getModifiedAt() ?: localFile?.lastModified() ?: 0L,
                version = meta?.version() ?: offlineModel?.version() ?: cachedFileModel?.getVersion() ?: 0L,
                offlineStatus = when {
                    // The same mapping as withOfflineStatus, plus a null offline record counting
                    // as UNAVAILABLE.
                    offlineModel == null -> OfflineStatus.UNAVAILABLE
                    offlineState.contains(offlineModel.state()) -> OfflineStatus.UNAVAILABLE
                    offlineModel.state() == OfflineState.AVAILABLE.name -> OfflineStatus.AVAILABLE
                    offlineModel.state() == OfflineState.SYNC_ERROR.name -> OfflineStatus.AVAILABLE
                    offlineModel.state() == OfflineState.FATAL_SYNC_ERROR.name -> OfflineStatus.ERROR
                    else -> OfflineStatus.PROCESSING
                },
                localPath = localFilePath,
                operation = operation,
                publicHash = meta?.publicHash() ?: cachedFileModel?.getPublicHash(),
                publicHashCreatedAt = meta?.publicHashCreatedAt()
                    ?: cachedFileModel?.getPublicHashCreatedAt()
                    ?: 0L,
                mimeType = meta?.mimeType() ?: cachedFileModel?.getMimeType()
            )
        }
    }
}

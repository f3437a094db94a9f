/*
 * Declares the file, Uri and storage operations the SDK relies on: reading files and their
 * metadata, computing checksums, holding persistable Uri permissions, locating and deleting
 * folders and files, and measuring space.
 */
package com.evsatro.sdk.core.filesystem

import android.net.Uri

interface FileSystemManager {
    fun getFile(path: String): FileWrapper
    fun calculateFileChecksumByUri(uri: Uri): String
    /**
     * Both overloads may return null; the Uri overload takes crc, which defaults to true.
     */
    fun extractFileMeta(path: String): LocalFileMeta?
    fun extractFileMeta(
        uri: Uri,
        crc: Boolean = true
    ): LocalFileMeta?

    fun releaseAllPersistableUriPermissions()
    /**
     * Reports success as a Boolean rather than throwing, judging by the name and return type.
     */
    fun safeTakePersistableUriPermission(uri: Uri): Boolean
    fun releasePersistableUriPermission(uri: Uri)
    fun getFreeLocalStorageSpace(): Long
    fun fileIsExist(uri: Uri): Boolean
    /**
     * folderName defaults to an empty string, and the result is nullable.
     */
    fun getFolderUriWithName(rootFolderName: String, folderName: String = "") : Uri?
    fun deleteDirectoryWithFilesByPath(path: String)
    fun getFileFromDirectoryUri(uri: Uri) : Uri?
    fun deleteFileByUri(uri: Uri)
    fun deleteFilesByUris(uris: List<Uri>)
    fun getFolderSize(path: String): Long
}

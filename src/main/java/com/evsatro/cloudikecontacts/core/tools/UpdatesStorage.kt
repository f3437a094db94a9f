/*
 * Manages JSON working files in named folders under the app's first external files directory, and
 * archives a folder's files into a sibling folder whose name ends in ".last". prepareFile makes
 * sure the folder exists and returns the path for download.json or update.json, with any existing
 * file there removed. dirToStory copies every entry of a folder into the ".last" folder, adds
 * ".last" to each file name, deletes the originals and then tries to remove the source folder.
 * Each path is rebuilt from ContactManager.context on every call, so that context must be set
 * before any method here runs.
 */
package com.evsatro.cloudikecontacts.core.tools

import android.content.Context
import com.evsatro.cloudikecontacts.core.ContactManager
import java.io.File
import java.io.IOException
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException
import kotlin.io.copyTo
import kotlin.io.use

internal object UpdatesStorage {

    /**
     * Folder names meant for the dirName parameters of prepareFile and dirToStory.
     */
    const val DIR_BACKUP = "backup"
    const val DIR_RESTORE = "restore"
    const val DIR_RECOVER = "recover"

    /**
     * Added both to the archive folder name and to each archived file name.
     */
    private const val LAST_SUFFIX = ".last"

    private fun getLocalRootDirPath(withSlash: Boolean = true): String {

        val context: Context = ContactManager.context
        // Element 0 of the result can be null when external storage is not available; that case
        // becomes an IOException.
        val file = context.getExternalFilesDirs(null)[0]
            ?: throw IOException("Failed to mount external files directory. Please make sure your device is not connected to any external device. If this is not the case try to reboot your device to eliminate this problem.")
        val path = file.absolutePath
        return if (withSlash) StringBuilder(path).append(File.separatorChar).toString() else path
    }

    private fun getUpdatesDirPath(withSlash: Boolean = true, folder: String): String {
        // The root path always ends with a separator, so a root of /x/files with folder backup
        // gives /x/files/backup, plus a trailing separator when withSlash is true.
        val path = getLocalRootDirPath(true)
        val dir = "$path$folder"
        return if (withSlash) StringBuilder(dir).append(File.separatorChar).toString() else dir
    }

    /**
     * Only deletes an existing file and never creates one, so the returned path is free for the
     * caller to write to.
     */
    private fun prepareFileUrl(type: FileType, dir: String): File {
        val file = File(getUpdatesDirPath(true, dir) + type.value)
        if (file.exists()) {
            file.delete()
        }
        return file
    }

    fun prepareFile(type: FileType, dirName: String): File {
        // Creates the folder first so the caller can write the returned file straight away; for
        // example, Download with DIR_BACKUP resolves to backup/download.json under the root.
        File(getUpdatesDirPath(true, dirName)).mkdirs()
        prepareFileUrl(type, dirName).let {
            if(it.exists()) it.delete()
            return it
        }
    }

    fun dirToStory(dirName: String) {

        val sourceDir = File(getUpdatesDirPath(true, dirName))
        if (!sourceDir.exists()) {
            return
        }

        // java.io.File.delete removes a directory only when it is empty, so earlier archived files
        // can remain; matching names are replaced one by one in the loop.
        val destDir = File(getUpdatesDirPath(true, dirName + LAST_SUFFIX))
        destDir.delete()
        destDir.mkdirs()

        val files = sourceDir.listFiles()
        // An empty source folder returns here without being deleted.
        if (files.isEmpty()) {
            return
        }

        val destFile = destDir

        for (source in files) {
            //find the corresponding file in the destination directory
            val destination = File(destFile.path + File.separator + source.name + LAST_SUFFIX)
            if (!source.exists())
                throw NoSuchFileException(
                    file = source,
                    reason = "The source file doesn't exist."
                )

            //check if it already exists
            if (destination.exists()) {
                // An earlier archived copy is removed before copying; if it cannot be removed, the
                // method throws and leaves the rest of the source untouched.
                if (!(destination.delete()))
                    throw FileAlreadyExistsException(
                        file = source,
                        other = destination,
                        reason = "Tried to overwrite the destination, but failed to delete it."
                    )
            }

            // A subdirectory is recreated as an empty directory; its contents are not copied.
            if (source.isDirectory) {
                if (!destination.mkdirs())
                    throw FileSystemException(
                        file = source,
                        other = destination,
                        reason = "Failed to create target directory."
                    )
            } else {
                destination.parentFile?.mkdirs() // Create parent directories if required

                // Both streams are closed by use, even when the copy throws.
                source.inputStream().use { inputStream ->
                    destination.outputStream().use { outputStream ->
                        inputStream.copyTo(
                            outputStream,
                            DEFAULT_BUFFER_SIZE
                        )
                    }
                }
            }

            //delete source
            source.delete()

        }

        // Succeeds only when every entry was deleted in the loop, because a non-empty directory
        // cannot be deleted.
        sourceDir.delete()
    }

    ///   file types

    enum class FileType(val value: String) {
        /**
         * Each value is the file name joined onto the folder path in prepareFileUrl.
         */
        Download("download.json"),
        Update("update.json");
    }
}

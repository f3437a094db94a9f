/*
 * Empties the scanner's temporary folder in both the app's files and cache directories, deleting
 * files at every depth but keeping the folders; a throw is printed and ends the walk of that
 * folder.
 */
package com.evsatro.evsatro.ui.docs.scanner

import com.evsatro.evsatro.tool.AppUtils
import java.io.File

fun clearTempFolders() {
    deleteRecursively(File(AppUtils.getAppContext().filesDir, "scan_temp_folder"))
    deleteRecursively(File(AppUtils.getAppContext().cacheDir, "scan_temp_folder"))
}

// Deletes all files below the folder; the folders themselves are kept.
fun deleteRecursively(file: File) {
    if (file.exists() && file.isDirectory) {
        try {
            // list() returns null when the folder can't be read, and then nothing in it is
            // deleted.
            val names = file.list()
            if (names != null) {
                for (name in names) {
                    val child = File(file, name)
                    if (child.isDirectory) {
                        deleteRecursively(child)
                    } else {
                        File(file, name).delete()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/*
 * Waits until the activity is started, then switches to the file tab and opens the upload
 * destination there, passing the URIs as a bundled array.
 */
package com.evsatro.evsatro.ui

import android.net.Uri
import androidx.lifecycle.withStarted
import com.evsatro.evsatro.R
import app.files.UriArrayBundler

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun NavActivity.navigateToUploadFilesWhenStarted(uris: List<Uri>) =
    withStarted {
        navigateToTab(
            R.id.root_file_cab,
            R.id.upload_files,
            args = UriArrayBundler(uris.toTypedArray()).asBundle
        )
    }

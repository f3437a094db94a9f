/*
 * Waits until the activity is resumed, then navigates to the upload screen with the given URIs
 * bundled as arguments.
 */
package com.evsatro.evsatro.ui

import android.net.Uri
import androidx.lifecycle.withResumed
import com.evsatro.evsatro.R
import app.files.UriArrayBundler

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun NavActivity.navigateToUploadFilesWhenResumed(uris: List<Uri>) =
    withResumed {
        navigate(R.id.dest_upload_files, args = UriArrayBundler(uris.toTypedArray()).asBundle)
    }

/*
 * When invoked, packs the URI list into arguments via UriArrayBundler and opens
 * selectFileLocationsFragment with them.
 */
package com.evsatro.evsatro.ui

import android.net.Uri
import com.evsatro.evsatro.R
import app.files.UriArrayBundler

class UploadFilesAction(
val activity: NavActivity, val uris: List<Uri>
): () -> Unit {
override fun invoke() {
    val args = UriArrayBundler(uris.toTypedArray()).build()
    activity.navigateToNestedDest(R.id.selectFileLocationsFragment, args=args)
}
}

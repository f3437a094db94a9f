package app.files

import android.net.Uri
import android.os.Bundle

/**
 * Puts the files picked or shared for upload into the arguments of the upload screen, under the
 * key UploadToFragmentArgs reads them from.
 */
class UriArrayBundler(val uris: Array<Uri>) {
    val asBundle: Bundle
        get() = Bundle().apply { putParcelableArray("uris", uris) }
}

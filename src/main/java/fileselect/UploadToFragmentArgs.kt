package fileselect

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the upload screen: the files to upload, as UriArrayBundler writes them.
 */
class UploadToFragmentArgs(val uris: Array<Uri>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadToFragmentArgs {
            bundle.classLoader = UploadToFragmentArgs::class.java.classLoader
            // A missing key is an empty upload; the screen then closes without uploading.
            @Suppress("DEPRECATION")
            val uris = bundle.getParcelableArray("uris")?.map { it as Uri }?.toTypedArray() ?: emptyArray()
            return UploadToFragmentArgs(uris)
        }
    }
}

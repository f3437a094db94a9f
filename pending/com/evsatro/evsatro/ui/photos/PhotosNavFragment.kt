package com.evsatro.evsatro.ui.photos

import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import androidx.fragment.app.viewModels
import app.support2.OpenDocumentTreeContract
import com.evsatro.evsatro.ui.BaseNavFragment

abstract class PhotosNavFragment : BaseNavFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    private val viewModel: PhotosRootVM by viewModels()

    override val isObservingAudioPlayer: Boolean
        get() = false

    /**
     * Registered during construction, since launchers must be registered before the fragment is
     * started.
     */
    private val resultLauncher = registerForActivityResult(OpenDocumentTreeContract()) {
        it?.let { uri->
            requireActivity().contentResolver?.takePersistableUriPermission(uri, FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
            viewModel.setTreeUri(uri)
        }
    }
}

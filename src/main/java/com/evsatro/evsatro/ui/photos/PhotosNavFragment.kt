package com.evsatro.evsatro.ui.photos

import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import app.support2.OpenDocumentTreeContract
import com.evsatro.evsatro.ui.BaseNavFragment

abstract class PhotosNavFragment : BaseNavFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    val viewModel: PhotosRootVM by viewModels()

    override fun isObservingAudioPlayer(): Boolean = false

    /** Set by a screen that draws its own toolbar: the root's toolbar is then hidden. */
    var useCustomToolbar: Boolean = false
        set(value) {
            field = value
            toolbar?.visibility = if (value) View.GONE else View.VISIBLE
        }

    /**
     * A shared album handed to the tab (NavActivity's AlbumState: album_item, sharedLinkMode) opens
     * on the album screen of the tab's own navigation host.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        val args = arguments?.takeIf { savedInstanceState == null && it.containsKey("album_item") } ?: return
        view.post { childFragmentManager.findFragmentById(R.id.nav_fragment_host)?.findNavController()?.navigate(R.id.action_to_opened_album, args) }
    }

    /** What back does once the screens inside have nothing left to go back to. */
    fun backAction() {
        getOnBackCallback().invoke()
    }

    /**
     * Registered during construction, since launchers must be registered before the fragment is
     * started.
     */
    val resultLauncher = registerForActivityResult(OpenDocumentTreeContract()) {
        it?.let { uri->
            requireActivity().contentResolver?.takePersistableUriPermission(uri, FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
            viewModel.setTreeUri(uri)
        }
    }
}

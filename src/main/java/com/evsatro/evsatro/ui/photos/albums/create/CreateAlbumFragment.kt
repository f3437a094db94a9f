/*
 * Builds a new album from a typed name and a grid of chosen media, then passes creation to rootVM.
 * Media come in two ways: the system picker returns uris to addPickedUris, and the other picker
 * screens leave their choices in selectedItems, which onResume merges when addPhotosOnStart is
 * set. Both ways go through addSelectedItems, which keeps the grid list and viewModel.items the
 * same. Flags set on the view model before leaving for a picker decide which createAlbum call
 * runs. When a result carrying AlbumMediaChange arrives, the screen navigates to the new album.
 */
package com.evsatro.evsatro.ui.photos.albums.create

import app.photos.action.AlbumMediaChange
import albums.CreateAlbumArgs
import app.picker.PickerFragmentArgs
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavOptions
import app.support2.PairWrapper
import albums.SelectedPhotosAdapter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentAlbumCreateBinding
import com.evsatro.evsatro.databinding.IncAlbumEditTextBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.configureSearchField
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.upload.data.UploadState
import com.google.android.material.appbar.MaterialToolbar
import decoration.SpacingItemDecoration
import app.ui.helper.TimelineSpanController

class CreateAlbumFragment : PhotosBaseFragment() {
    override val contentLayoutRes: Int = R.layout.fr_album_create_edit
    override val toolbarLayoutRes: Int = R.layout.toolbar_photos_create_album

    val viewModel: CreateAlbumVM by viewModels()

    private val vb by viewBinding(FragmentAlbumCreateBinding::bind)
    private val incAlbumEditTextBinding by viewBinding(IncAlbumEditTextBinding::bind)
    /**
     * Stays null until onToolbarReady finds menu_done, so the name watcher's enable or disable
     * step does nothing before then.
     */
    private var doneButton: View? = null

    /**
     * When true, the next onResume merges selectedItems into the grid; onResume then resets it to
     * false. It is set from the add_photos_on_start argument and by both picker dialogs.
     */
    var addPhotosOnStart = false

    private lateinit var spanChangeDetector: TimelineSpanController
    private lateinit var layoutManager: GridLayoutManager

    val adapter = SelectedPhotosAdapter(::onDeleteItem)

    /**
     * The index is read before removal so notifyItemRemoved gets the old position; an item not in
     * the list gives -1 and no notify. Decorations are invalidated in a post so spacing is
     * recomputed after the removal is laid out.
     */
    private fun onDeleteItem(item: PhotoItem) {
        val index = adapter.items.indexOf(item)
        adapter.items.remove(item)
        if (index >= 0) adapter.notifyItemRemoved(index)
        updateSelectionInfo()
        vb.recyclerView.post { vb.recyclerView.invalidateItemDecorations() }
    }

    /**
     * An item whose checkSum matches one already in the grid is skipped: grid [a, b] plus [b, c]
     * adds only c. Sorting by createdAt descending puts the newest first, which
     * updateSelectionInfo relies on. viewModel.items is updated and selectedItems is cleared even
     * when nothing was added.
     */
    private fun addSelectedItems(newItems: List<PhotoItem>) {
        var added = false
        newItems.forEach { newItem ->
            if (adapter.items.none { it.checkSum == newItem.checkSum }) {
                adapter.items.add(newItem)
                added = true
            }
        }
        if (added) {
            adapter.items.sortByDescending { it.createdAt }
            adapter.notifyDataSetChanged()
            updateSelectionInfo()
        }
        viewModel.items = adapter.items
        selectedItems.clear()
    }

    private val navArgs by lazy(LazyThreadSafetyMode.NONE) { CreateAlbumArgs.fromBundle(arguments) }

    /** Leaving goes to a fixed destination instead of the screen below when this is set. */
    val clearBackStackLazy = lazy(LazyThreadSafetyMode.NONE) { navArgs.clearBackStack }

    /**
     * Missing arguments or a missing key leave addPhotosOnStart false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPhotosOnStart = arguments?.getBoolean("add_photos_on_start") ?: false
    }

    private val onBackPressedCallback = ::onBack

    /**
     * Both the toolbar close button and the back callback come here.
     */
    private fun onBack() {
        if (clearBackStackLazy.value)
            findNavController().navigate(R.id.action_create_album_exit, null, null)
        else
            navigateBackSafely()
    }

    override fun getOnBackCallback(): (() -> Unit)? = onBackPressedCallback

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.new_album)
        toolbar.findViewById<View>(R.id.menu_close)?.setOnClickListener { onBack() }
        doneButton = toolbar.findViewById<View>(R.id.menu_done)?.apply {
            setOnClickListener { createAlbum() }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Names over 200 characters show the error text and disable done. A leading space makes
        // the field reset to the trimmed text, which also drops trailing spaces (" Trip " becomes
        // "Trip"). In that branch the done state is not changed.
        incAlbumEditTextBinding.albumNameTextEdit.addTextChangedCallback { text ->
            val textLength = text.length
            incAlbumEditTextBinding.errorText.setVisible(textLength > 200)
            if (text.isNotEmpty() && text.first() == ' ') {
                incAlbumEditTextBinding.albumNameTextEdit.setText(text.trim())
            } else {
                doneButton?.isEnabled = textLength <= 200
            }
        }

        vb.frame.setOnClickListener(CreateAlbumClickListener(this, 0))

        spanChangeDetector = TimelineSpanController(requireContext(), vb.recyclerView) { span ->
            setSpanCount(span as Int)
        }
        incAlbumEditTextBinding.addMediaContainer.setVisible(true)
        incAlbumEditTextBinding.separator.setVisible(true)
        incAlbumEditTextBinding.recyclerTitle.setVisible(true)
        vb.recyclerView.let {
            // The layout manager must exist before setSpanCount runs below, because setSpanCount
            // writes to it.
            layoutManager = GridLayoutManager(context, spanChangeDetector.currentSpan()).also(it::setLayoutManager)
        }
        vb.recyclerView.let {
            setSpanCount(layoutManager.spanCount)
            it.setHasFixedSize(true)
            it.adapter = adapter
            it.addItemDecoration(SpacingItemDecoration(7.dpToPx()))
        }
        // Restores the list kept on the view model, so media chosen before the view was recreated
        // appear again.
        adapter.items = viewModel.items
        adapter.notifyDataSetChanged()
        incAlbumEditTextBinding.albumNameTextEdit.apply {
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> incAlbumEditTextBinding.separator.setVisible(hasFocus) }
            configureSearchField()
            // The keyboard's done action hides the keyboard and creates the album; returning true
            // consumes the action.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(this)
                    createAlbum()
                    true
                } else false
            }
        }
    }

    /**
     * Only PhotoItem values in selectedItems are merged; other values are ignored.
     */
    override fun onResume() {
        super.onResume()
        updateSelectionInfo()
        // Add selected photos, only if they exist
        if (addPhotosOnStart && selectedItems.isNotEmpty()) {
            addSelectedItems(selectedItems.values.filterIsInstance<PhotoItem>())
        }
        // Ignore remaining photos on next resume
        addPhotosOnStart = false
    }

    /**
     * Each uri becomes a PhotoItem with id -1 that holds the uri as its local uri. Because these
     * items have no real id, createAlbum sends uris instead when a device pick is pending.
     */
    override fun addPickedUris(uris: List<Uri>) {
        val photoItems = uris.map { uri ->
            PhotoItem(
                -1L,
                true,
                false,
                null,
                null,
                0L,
                0L,
                null,
                PhotoItem.MediaType.PHOTO,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                emptyList(),
                null,
                null,
                0L,
                uri.toString(),
                null,
                uri,
                UploadState.DONE
            )
        }
        addSelectedItems(photoItems)
    }

    /**
     * There are three routes. Family mode sends the ids of the grid items. A pending device pick
     * sends the local uris from viewModel.items. Otherwise it sends the ids, with hideFromTimeline
     * taken from renameDialogPending.
     */
    fun createAlbum() {
        AppUtils.hideKeyboard(incAlbumEditTextBinding.albumNameTextEdit)
        val albumName = incAlbumEditTextBinding.albumNameTextEdit.text.toString()
        if (isFamilyModeActive) {
            rootVM.createAlbum(albumName, adapter.items.map { it.id }.toSet())
        } else if (viewModel.devicePickPending) {
            // The !! throws if any item has no localUri.
            val uris = viewModel.items.map { it.localUri!! }
            rootVM.createAlbum(albumName, mediaUris = uris)
        } else {
            rootVM.createAlbum(
                albumName, adapter.items.map { it.id }.toSet(), hideFromTimeline = viewModel.renameDialogPending
            )
        }
    }

    override fun showOperationResult(result: PairWrapper) {
        super.showOperationResult(result)
        if (result.value is AlbumMediaChange) {
            // The payload must be an AlbumItem or the cast throws. navArgs.addPhotos selects the
            // destination: the new album opens on top of this screen, or in its place.
            val options = if (navArgs.addPhotos) null
            else NavOptions.Builder().setPopUpTo(R.id.createAlbumFragment, true).build()
            findNavController().navigate(R.id.action_to_album_content, bundleOf("album_item" to result.second as AlbumItem), options)
        }
    }

    /**
     * The column count is recomputed when the configuration changes, such as on rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSpanCount(spanChangeDetector.currentSpan())
    }

    /**
     * The adapter's span and the layout manager's span are set together so item sizing matches the
     * column count. Decorations are invalidated because spacing depends on the column count.
     */
    fun setSpanCount(span: Int) {
        adapter.span = span
        adapter.notifyDataSetChanged()
        layoutManager.spanCount = span
        layoutManager.requestLayout()
        vb.recyclerView.invalidateItemDecorations()
        vb.recyclerView.invalidate()
    }

    /**
     * The counter is hidden for an empty list, so indexing only happens when there is at least one
     * item. With newest first, the last item is the oldest, so the period runs from oldest to
     * newest, followed by the plural count (3 items gives the period and the phrase for 3).
     */
    private fun updateSelectionInfo() {
        incAlbumEditTextBinding.counterIndicator.setVisible(adapter.items.size > 0)
        if (incAlbumEditTextBinding.counterIndicator.isVisible) {
            val items = adapter.items
            incAlbumEditTextBinding.counterIndicator.text =
                com.evsatro.evsatro.ui.photos.utils.AppDates.albumPeriod(items[items.size - 1].createdAt, adapter.items[0].createdAt) + ", " +
                    resources.getQuantityString(R.plurals.files_selected_count, adapter.items.size, adapter.items.size)
        }
    }

    /** The system photo picker; its uris come back through addPickedUris. */
    private val devicePickLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        addPickedUris(uris)
    }

    /**
     * The flag is set before either route so that createAlbum sends local uris. When the system
     * photo picker is unavailable, the media permission check runs and then opens the in-app
     * selection.
     */
    fun pickDeviceItems() {
        viewModel.devicePickPending = true
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(AppUtils.getAppContext())) {
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            devicePickLauncher.launch(request)
        } else {
            checkMediaPermissions(false) {
                // This navigation runs inside the callback given to checkMediaPermissions.
                // The in-app selection of device media, as the photos screens open it without the
                // system picker.
                findNavController().navigate(R.id.selectMediaTypeFragment3, null, null)
            }
        }
    }

    /**
     * The false argument sets the picker to plain import, not renaming. addPhotosOnStart makes
     * onResume merge the picked items when the user returns. importDialogPending is not read in
     * this file.
     */
    fun showImportDialog() {
        val title = getString(R.string.import_from_other_apps)
        val pickerArgs = PickerFragmentArgs(title, false)
        addPhotosOnStart = true
        viewModel.importDialogPending = true
        findNavController().navigate(R.id.action_to_photo_picker, pickerArgs.toBundle(), null)
    }

    /**
     * The second picker argument is true here, unlike the plain import in showImportDialog.
     */
    fun showRenameDialog() {
        val title = getString(R.string.import_with_renaming)
        val pickerArgs = PickerFragmentArgs(title, true)
        addPhotosOnStart = true
        // Read by createAlbum as the hideFromTimeline argument.
        viewModel.renameDialogPending = true
        findNavController().navigate(R.id.action_to_photo_picker, pickerArgs.toBundle(), null)
    }
}

/*
 * Shows one album's photos in a grid, with an editable title above it, a toolbar whose actions
 * depend on who owns the album, and a bar of action buttons for a selection. onCreate reads the
 * arguments, onViewReady wires the title field, the toolbar, the grid adapter and the flows from
 * the root view model, and onStart reloads the album and finishes a pending add of picked photos.
 * In flashbacks mode the grid uses the flashbacks adapter and the root view model's flashback
 * items instead of the paged album adapter, and the title cannot be edited. Results of album
 * operations arrive through showOperationResult and handleFailure, which update albumItem and the
 * title.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import app.albums.ui2.AlbumContentActionRunnable
import app.albums.ui2.AlbumContentClickListener
import app.albums.ui2.AlbumContentFragmentArgs
import app.albums.ui2.AlbumContentTask
import app.albums.ui2.EditorActionListener
import app.albums.ui2.FocusChangeListener
import app.auth.listeners.AnalyticsHolder
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.widget.ClickActionAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentAlbumContentBinding
import com.evsatro.evsatro.databinding.IncActionBtnsBinding
import com.evsatro.evsatro.databinding.IncAlbumEditTextBinding
import com.evsatro.evsatro.databinding.IncAlbumEmptyBinding
import com.evsatro.evsatro.databinding.IncAlbumsErrorBinding
import com.evsatro.evsatro.databinding.IncAlbumsUpdateBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.flashbacks.FlashbacksListAdapter
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.utils.configureSearchField
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult
import com.google.android.material.appbar.MaterialToolbar
import decorations.GridItemDecoration
import app.support2.SelectionListener
import app.photos.preview.PreviewFragmentArgs
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.photos.action.AddMediaToAlbum
import app.photos.action.AlbumItemRename
import app.photos.action.AlbumsLoaded
import app.photos.action.AlbumItemsAdded
import app.photos.action.SharedAlbumLink
import app.photos.action.SharedLinkLoaded
import app.picker.PickerFragmentArgs
import app.photos.search.SearchPlaceholderInfo
import app.ui.helper.TimelineSpanController
import app.support2.Failure
import app.support2.ScrollInfo
import app.support2.Success
import app.support2.PairWrapper
import app.support.AppHelper

class AlbumContentFragment : PhotosBaseFragment() {

    override val toolbarLayoutRes = R.layout.album_content_toolbar

    override val contentLayoutRes = 2131558523

    val navArgs by navArgs<AlbumContentFragmentArgs>()
    /**
     * These bindings are read from the fragment's view, so touch them only while that view exists,
     * between onViewReady and onDestroyView.
     */
    val vb by viewBinding(FragmentAlbumContentBinding::bind)
    private val incActionBtnsBinding by viewBinding(IncActionBtnsBinding::bind)
    private val incAlbumsUpdateBinding by viewBinding(IncAlbumsUpdateBinding::bind)
    private val incAlbumsErrorBinding by viewBinding(IncAlbumsErrorBinding::bind)
    private val incAlbumEmptyBinding by viewBinding(IncAlbumEmptyBinding::bind)
    val incAlbumEditTextBinding by viewBinding(IncAlbumEditTextBinding::bind)

    /**
     * Created on first use and kept for the fragment's whole life, so it outlives each view; that
     * is why onDestroyView removes the listeners that onViewReady adds to it.
     */
    val adapter by lazy { AlbumContentAdapterProvider() }
    private val flashbacksAdapter by lazy { FlashbacksAdapterProvider() }
    /**
     * Set before leaving for the picker or the add-photos sheet; when the screen starts again,
     * onStart adds selectedItems to the album while it is true and then clears it.
     */
    private var addPhotosOnStart: Boolean = false
    /**
     * Read from the arguments; a value above zero becomes a length filter on the title field in
     * onViewReady.
     */
    private var maxLength = 0
    private var minLength = 0
    private var sharedLinkView: View? = null
    /**
     * The last name that truncateAlbumName shortened, next to its shortened form; both are null
     * when the name fit, and a matching pair lets a later call reuse the short form without
     * measuring again.
     */
    private var fullAlbumName: String? = null
    var truncatedAlbumName: String? = null
    /**
     * Computed by updateAlbumInfo; setEditMode reuses it to bring the info line back when editing
     * ends.
     */
    private var showDateInfo: Boolean = false
    /**
     * The JvmName keeps this property's generated setter from clashing with setEditMode(Boolean),
     * which has the same JVM signature.
     */
    @set:JvmName("editModeValue")
    var editMode: Boolean = false
    /**
     * True for a flashback opened with an album id: such a screen goes back to a fixed
     * destination, never offers delete, always gets the name hint, and its title is editable only
     * when shared for edit.
     */
    private val isTimelineFlashbackAlbum by lazy(LazyThreadSafetyMode.NONE) {
        navArgs.flashbacksMode && navArgs.albumId != null
    }
    /**
     * From the arguments; when set, the screen shows only the title field: the grid and state
     * layouts stay hidden, the keyboard opens, none of the grid is set up, and saving goes back.
     */
    var showRenameLayout = false
    /**
     * As with editMode, the JvmName avoids a clash between this setter and
     * setAlbumItem(AlbumItem?).
     */
    @set:JvmName("albumItemValue")
    var albumItem: AlbumItem? = null
    /**
     * Holds the current fetch so that a new reload, onDestroyView or onDestroy can cancel it.
     */
    private var reloadDisposable: Disposable? = null
    /**
     * Kept as one instance so the same reference that was added to the adapter can be removed in
     * onDestroyView.
     */
    private val pagesUpdatedListener: () -> Unit = { updateAlbumInfo() }
    private val loadStateListener = AlbumLoadStateHandler(this)
    /**
     * Created in onViewReady only outside the rename layout, so it stays null there and its users
     * go through null checks.
     */
    var selectionHelper: ItemInteractionController? = null
    /**
     * Initialized only outside the rename layout; onStop checks isInitialized before reading it.
     */
    lateinit var layoutManager: GridLayoutManager
    lateinit var spanChangeDetector: TimelineSpanController
    /**
     * True while an AddMediaToAlbum operation is reported in progress; cleared on its success or
     * its failure.
     */
    var photosAddInProgress = false
    private var sharedOptionsView: View? = null
    private var actionIconView: AppCompatImageView? = null
    private var sharedLinkMode = false

    /**
     * One bound reference, handed out by getOnBackCallback each time it is asked.
     */
    private val onBackPressedCallback = ::onBack
    /**
     * Mirrors the title field's text through the callback set in onViewReady; saveAlbumName sends
     * it as the new name and updateNameHint checks it for blankness.
     */
    private var albumName: String = ""

    /**
     * Starts as LOADING; setViewState stores each new state, and the title's text callback
     * reapplies it so the refresh switch follows focus.
     */
    var currentState: State = State.LOADING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read by key here as well as through navArgs; a missing key gives false or
        // zero.
        addPhotosOnStart = arguments?.getBoolean("add_photos_on_start") ?: false
        // Goes through setAlbumItem, but sharedOptionsView is still null this early, so only the
        // field is set.
        setAlbumItem(arguments?.getParcelable("album_item"))
        showRenameLayout = arguments?.getBoolean("show_rename_layout", false) ?: false
        sharedLinkMode = arguments?.getBoolean("sharedLinkMode", false) ?: false
        maxLength = arguments?.getInt("maxLength", 0) ?: 0
        minLength = arguments?.getInt("minLength", 0) ?: 0
    }

    /**
     * Built on first access with the album id of that moment; albumItem must be set by then or the
     * !! throws. It is read only outside flashbacks mode.
     */
    private val albumFlow by lazy(LazyThreadSafetyMode.NONE) { rootVM.getAlbumContentFlow(albumItem!!.id) }

    override fun getOnBackCallback(): (() -> Unit)? = onBackPressedCallback

    fun onBack() {
        val vm = rootVM
        // Clearing the opened album means onStop, which runs after this, sees openedAlbumId as
        // null and also stores ScrollInfo(0, 0) instead of this album's position.
        vm.openedAlbumId = null
        vm.openedAlbum = null
        navActivityViewModel.scrollOffset = ScrollInfo(0, 0)
        if (isTimelineFlashbackAlbum) {
            // A timeline flashback returns to a fixed destination instead of popping the back
            // stack.
            findNavController().navigate(2131361947, null, null)
        } else {
            navigateBackSafely()
        }
    }

    fun saveAlbumName() {
        val name = albumName
        // Focus leaves the field before the rename is sent, ending typing on the title.
        incAlbumEditTextBinding.albumNameTextEdit.clearFocus()
        // A rename is sent only when the name differs from the description and has at most 200
        // characters; a 201-character name is dropped here, which matches the nameTooLongError
        // that setEditMode shows above 200.
        if (name != albumItem!!.description && name.length <= 200) {
            // A blank name still goes to AlbumItemRename; only the one-shot pre-draw task on the
            // field is skipped for it.
            if (!name.isBlank()) {
                val editText = incAlbumEditTextBinding.albumNameTextEdit
                OneShotPreDrawListener.add(editText, AlbumContentTask(editText, this, 1))
            }
            // showOperationResult and handleFailure both handle an AlbumItemRename value, so the
            // field and albumItem are updated from there.
            PhotosBlockingOperationHandler.load(AlbumItemRename(albums, albumItem!!, name))
        }
        // In the rename-only layout saving also leaves the screen, even when nothing was sent,
        // after logging an event for person albums.
        if (showRenameLayout) {
            if (PhotosHelper.isPersonAlbum(albumItem)) {
                AnalyticsHolder.INSTANCE.logEvent("photos_faces_add_name", null)
            }
            navigateBackSafely()
        }
    }

    fun pickPhotos() {
        // In family mode the picker opens directly, titled for favorites or for an album;
        // otherwise the action sheet is shown and the flag is set only from its callback.
        if (isFamilyModeActive) {
            // Set before navigating so that onStart, after the picker returns, adds the picked
            // selection.
            addPhotosOnStart = true
            val title = getString(
                if (albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) 2132017853 else 2132017177
            )
            findNavController().navigate(2131362602, PickerFragmentArgs(title, true).toBundle(), null)
        } else {
            showAddPhotosActionSheet(albumItem?.id) {
                addPhotosOnStart = true
            }
        }
    }

    fun reloadAlbum() {
        AppUtils.log(logTag, "reloadAlbum")
        // Flashback content is not fetched here; its list comes from the root view model's flow.
        if (!navArgs.flashbacksMode) {
            // Disposing the previous fetch leaves only the latest reload's callbacks alive.
            reloadDisposable?.dispose()
            // Observed on the main thread because both callbacks touch views; an error moves the
            // screen to ERROR and completion refreshes the info line.
            reloadDisposable = albums.fetchAlbumContent(albumItem!!.id).completable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { setViewState(State.ERROR) },
                    onComplete = { updateAlbumInfo() }
                )
        }
    }

    fun updateAlbumInfo() {
        // The count is the number of flashback photos in flashbacks mode, or the album's
        // photoCount otherwise.
        val size = if (navArgs.flashbacksMode) {
            flashbackPhotos()?.size ?: 0
        } else {
            albumItem!!.photoCount
        }
        // The info line needs a non-empty, non-favorites album outside the rename layout and is
        // hidden while the title has focus; a regular album with 12 photos shows its period, a
        // comma, then the quantity string for 12.
        showDateInfo = !showRenameLayout && size > 0 &&
            albumItem?.smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES
        incAlbumEditTextBinding.albumInfoText.setVisible(
            !incAlbumEditTextBinding.albumNameTextEdit.hasFocus() && showDateInfo
        )
        if (incAlbumEditTextBinding.albumInfoText.isVisible) {
            val dateRange = if (navArgs.flashbacksMode) {
                // The period runs from the first to the last photo in list order; the 0L fallbacks
                // are not reached here, because an empty list gives size 0 and keeps the line
                // hidden.
                val firstCreatedAt = flashbackPhotos()?.firstOrNull()?.createdAt ?: 0L
                val lastCreatedAt = flashbackPhotos()?.lastOrNull()?.createdAt ?: 0L
                com.evsatro.evsatro.ui.photos.utils.AppDates.albumPeriod(firstCreatedAt, lastCreatedAt)
            } else {
                com.evsatro.evsatro.ui.photos.utils.AppDates.albumPeriod(albumItem!!.firstPhotoCreatedAt, albumItem!!.lastPhotoCreatedAt)
            }
            // getQuantityString picks the plural form by size and also formats size into it.
            incAlbumEditTextBinding.albumInfoText.text =
                "$dateRange, " + resources.getQuantityString(2131886082, size, size)
        }
    }

    override fun onActionModeStarted() {
        val container = incActionBtnsBinding.container
        container.setVisible(true)
        // The button bar is made visible shifted down by the app bar height before the base class
        // handles the start of action mode.
        container.translationY = appBarHeight.toFloat()
        super.onActionModeStarted()
    }

    fun setAlbumItem(item: AlbumItem?) {
        albumItem = item
        // The share-options button is shown only with public links enabled, for a non-null,
        // non-shared, non-system album the user owns; before the toolbar exists the view is null
        // and only the field changes.
        sharedOptionsView?.setVisible(
            Prefs2.isPublicLinksEnabled() && item != null && !item.isShared &&
                albumItem?.isMyOwn == true && !PhotosHelper.isSystemAlbum(albumItem)
        )
    }

    override fun onDestroy() {
        // Disposed here as well as in onDestroyView; disposing an already disposed subscription
        // does nothing.
        reloadDisposable?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        reloadDisposable?.dispose()
        // The listeners were added only outside flashbacks mode, and the adapter outlives the
        // view, so they are removed to stop callbacks into a destroyed view.
        if (!navArgs.flashbacksMode) {
            adapter.removeOnPagesUpdatedListener(pagesUpdatedListener)
            adapter.removeLoadStateListener(loadStateListener)
        }
        super.onDestroyView()
    }

    override fun onActionModeEnded() {
        super.onActionModeEnded()
        incActionBtnsBinding.container.setVisible(false)
        // selectionHelper is null in the rename layout, hence the safe call.
        selectionHelper?.setMultipleChoice(false)
    }

    // Shows a hint instead of an empty name; returns whether the hint was applied
    fun updateNameHint(): Boolean {
        // The hint applies to a blank name in a regular, non-favorites, non-flashback album, and
        // to any timeline flashback that has an item, whatever its name.
        val needsHint = (albumName.isBlank() && !navArgs.flashbacksMode &&
            albumItem?.smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES) ||
            (isTimelineFlashbackAlbum && albumItem != null)
        if (!needsHint) {
            return false
        }
        // In edit mode the field is emptied so typing starts from nothing; otherwise a fixed
        // string resource is put in the field.
        incAlbumEditTextBinding.albumNameTextEdit.setText(if (editMode) "" else getString(2132018017))
        return true
    }

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        incAlbumEditTextBinding.animatedBottomLine?.isInvisible = !enabled
        // The toolbar is rebuilt for the new mode, which also hides editHintText.
        setupToolbarActions()
        incAlbumEditTextBinding.albumInfoText.setVisible(!enabled && showDateInfo)
        // The !! relies on the field holding an Editable; a length above 200 is the same limit
        // saveAlbumName enforces.
        val length = incAlbumEditTextBinding.albumNameTextEdit.text!!.length
        incAlbumEditTextBinding.nameTooLongError.setVisible(enabled && length > 200)
        // Pull-to-refresh is off while editing, and a running refresh indicator is stopped when
        // editing begins.
        vb.swipeRefreshLayout.isEnabled = !enabled
        if (enabled) {
            vb.swipeRefreshLayout.isRefreshing = false
        }
        // Entering edit mode ends a multiple selection, and onSelectionModeChanged ends edit mode
        // when selection starts, so the two modes do not overlap.
        if (enabled) {
            if (selectionHelper?.isMultipleChoice == true) {
                selectionHelper!!.setMultipleChoice(false)
            }
        }
        // When no hint is shown, entering edit mode puts back the full description in place of a
        // truncated name, and leaving it shortens the name again.
        if (!updateNameHint()) {
            if (enabled) {
                albumItem?.description?.let { description ->
                    if (!description.isBlank()) {
                        incAlbumEditTextBinding.albumNameTextEdit.setText(description)
                    }
                }
            } else {
                truncateAlbumName()
            }
        }
    }

    fun setViewState(state: State) {
        currentState = state
        // Refresh is allowed only for a non-flashback album outside the rename layout, not while
        // loading and not while the title has focus.
        vb.swipeRefreshLayout.isEnabled = !navArgs.flashbacksMode && !showRenameLayout &&
            currentState != State.LOADING && !incAlbumEditTextBinding.albumNameTextEdit.hasFocus()
        // At most one of the grid, progress, empty and error layouts is visible for a state, and
        // none in the rename layout.
        vb.recyclerView.setVisible(!showRenameLayout && currentState == State.NOT_EMPTY)
        incAlbumsUpdateBinding.progressLayout.setVisible(!showRenameLayout && currentState == State.LOADING)
        incAlbumEmptyBinding.emptyLayout.setVisible(!showRenameLayout && currentState == State.EMPTY)
        incAlbumsErrorBinding.errorLayout.setVisible(!showRenameLayout && currentState == State.ERROR)
        if (incAlbumEmptyBinding.emptyLayout.isVisible) {
            // Owners and editors of shared albums get the add button; favorites keep their own
            // subtitle first, then editable albums and others get different ones.
            val canAddPhotos = albumItem?.isMyOwn == true || albumItem?.isSharedForEdit == true
            incAlbumEmptyBinding.addPhotosButton.isInvisible = !canAddPhotos
            incAlbumEmptyBinding.emptySubtitle.setText(
                if (albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) {
                    R.string.photos_empty_screen_favorites_description
                } else if (canAddPhotos) {
                    R.string.empty_albums_subtitle
                } else {
                    2132017897
                }
            )
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        setupToolbarActions()
    }

    /** Puts [layoutRes] into the toolbar in place of what it showed; null without a toolbar. */
    private fun inflateToolbar(layoutRes: Int): View? = toolbar?.let { bar ->
        bar.removeAllViews()
        // Inflating with attachToRoot true returns the toolbar itself, so callers search the new
        // views inside it.
        layoutInflater.inflate(layoutRes, bar, true)
    }

    /** The photos of the flashback shown in flashbacks mode, or null before they are loaded. */
    fun flashbackPhotos(): List<PhotoItem>? = rootVM.getFlashbacksContentItems()?.filterIsInstance<PhotoItem>()

    fun setupToolbarActions() {
        incAlbumEditTextBinding.editHintText.setVisible(false)
        // Every call replaces the toolbar's views, so click listeners and cached views are set
        // again on the new ones.
        if (editMode) {
            val toolbar = inflateToolbar(2131558811)
            if (toolbar != null) {
                toolbar.findViewById<View>(2131363152)?.setOnClickListener(AlbumContentClickListener(this, 3))
                sharedLinkView = toolbar.findViewById(2131363153)
                sharedLinkView?.setOnClickListener(AlbumContentClickListener(this, 4))
            }
        } else {
            val toolbar = inflateToolbar(R.layout.album_content_toolbar)
            if (toolbar != null) {
                toolbar.findViewById<View>(2131363460)?.setOnClickListener(AlbumContentClickListener(this, 5))
                actionIconView = toolbar.findViewById(2131361812)
                updateActionIcon()
                sharedOptionsView = toolbar.findViewById(2131361815)
                // Same rule as in setAlbumItem: public links on, album owned, not shared and not a
                // system album.
                sharedOptionsView?.setVisible(
                    Prefs2.isPublicLinksEnabled() && albumItem?.isShared == false &&
                        albumItem?.isMyOwn == true && !PhotosHelper.isSystemAlbum(albumItem)
                )
                sharedOptionsView?.setOnClickListener(AlbumContentClickListener(this, 6))
                // Leave is offered only for an album that is not read-only, is shared for edit,
                // and is not owned by the user.
                val leaveView = toolbar.findViewById<View>(2131361814)
                if (leaveView != null) {
                    val item = albumItem
                    leaveView.setVisible(
                        item != null && !PhotosHelper.isReadOnlyAlbum(item) &&
                            albumItem?.isSharedForEdit == true && albumItem?.isMyOwn == false
                    )
                    leaveView.setOnClickListener(AlbumContentClickListener(this, 7))
                }
                val deleteView = toolbar.findViewById<View>(2131361813)
                if (deleteView != null) {
                    // Delete is offered only to the owner of a regular album, never for favorites,
                    // system albums or a timeline flashback; the listener is attached only while
                    // it is shown.
                    deleteView.setVisible(
                        !isTimelineFlashbackAlbum && albumItem?.isMyOwn == true &&
                            albumItem?.smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES &&
                            !PhotosHelper.isSystemAlbum(albumItem)
                    )
                    if (deleteView.isVisible) {
                        deleteView.setOnClickListener(AlbumContentClickListener(this, 8))
                    }
                }
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The root view model knows which album is open until this screen goes back.
        rootVM.openedAlbumId = albumItem?.id ?: navArgs.albumId
        rootVM.openedAlbum = albumItem
        // A positive maxLength replaces any filters on the field with a single length limit.
        if (maxLength > 0) {
            incAlbumEditTextBinding.albumNameTextEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        incAlbumEditTextBinding.animatedBottomLine.scaleX = 1f
        // Each edit stores the text, then reapplies the view state, whose refresh switch depends
        // on focus, and the action buttons.
        incAlbumEditTextBinding.albumNameTextEdit.addTextChangedCallback { name ->
            albumName = name.toString()
            setViewState(currentState)
            updateActionButtons()
        }
        // In shared-link mode the search placeholder depends on ownership: owners get the link
        // hint with a cross icon, others the add-to-album hint with a done icon.
        if (sharedLinkMode) {
            if (albumItem?.isMyOwn == true) {
                rootVM.setSearchPlaceholder(
                    SearchPlaceholderInfo(
                        R.string.gallery_search_photos_for_link_hint,
                        R.drawable.ic_cross,
                        2,
                        null
                    )
                )
            } else {
                rootVM.setSearchPlaceholder(
                    SearchPlaceholderInfo(
                        R.string.gallery_search_photos_for_add_to_album_hint,
                        R.drawable.ic_done_blue,
                        2,
                        null
                    )
                )
            }
        }
        setupToolbarActions()
        (albumItem?.id ?: navArgs.albumId)?.let { id ->
            val albumItemFlow = albums.createAlbumItemFlow(id)
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null item is the album gone (deleted, or the session's data wiped): the
                    // screen keeps the item it shows.
                    albumItemFlow.collectLatest {
                        if (it != null) setAlbumItem(it)
                    }
                }
            }
            incAlbumEditTextBinding.favoritesDescription.setVisible(
                albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES
            )
        }
        // These empty-layout texts are defaults; setViewState sets the subtitle again by ownership
        // whenever the empty layout shows.
        incAlbumEmptyBinding.emptyTitle.setText(
            if (albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) {
                R.string.photos_favorites_empty_album_hint
            } else {
                R.string.empty_albums_title
            }
        )
        incAlbumEmptyBinding.emptySubtitle.setText(
            if (albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) {
                R.string.photos_empty_screen_favorites_description
            } else {
                R.string.empty_albums_subtitle
            }
        )
        incAlbumEditTextBinding.albumNameContainer.setVisible(
            albumItem?.smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES
        )
        incAlbumEditTextBinding.albumNameTextEdit.configureSearchField()
        incAlbumEditTextBinding.albumNameTextEdit.setOnEditorActionListener(EditorActionListener(this))
        // Outside flashbacks mode the info line is recomputed each time the view reaches STARTED.
        if (!navArgs.flashbacksMode) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    updateAlbumInfo()
                }
            }
        }
        val bottomLine = incAlbumEditTextBinding.animatedBottomLine
        OneShotPreDrawListener.add(bottomLine, AlbumContentTask(bottomLine, this, 2))
        // The rename layout opens the keyboard at once; everything for the grid is set up only in
        // the else branch.
        if (showRenameLayout) {
            AppUtils.showKeyboard(incAlbumEditTextBinding.albumNameTextEdit)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // The span controller reports span changes on the recycler view, and each new count
            // goes through setSpanCount.
            spanChangeDetector = TimelineSpanController(requireContext(), vb.recyclerView) { spans ->
                setSpanCount(spans as Int)
            }
            incAlbumEditTextBinding.albumNameTextEdit.onFocusChangeListener = FocusChangeListener(this)
            layoutManager = GridLayoutManager(context, spanChangeDetector.currentSpan())
            // With splitting off, a second finger's touches are not sent to another item while one
            // item is being touched.
            vb.recyclerView.isMotionEventSplittingEnabled = false
            vb.recyclerView.layoutManager = layoutManager
            setSpanCount(layoutManager.spanCount)
            vb.recyclerView.setHasFixedSize(true)
            // The adapter is chosen by mode, and the same adapter is handed to the selection
            // helper below.
            vb.recyclerView.adapter = if (navArgs.flashbacksMode) {
                flashbacksAdapter
            } else {
                adapter
            }
            vb.recyclerView.addItemDecoration(GridItemDecoration())
            // The item animator is given a callback that refreshes the info line.
            vb.recyclerView.itemAnimator = ClickActionAdapter {
                updateAlbumInfo()
            }
            vb.recyclerView.post(AlbumContentActionRunnable(1, this))
            // Taps open the photo in the preview; selection changes keep selectedItems and the
            // count in step; entering selection ends the title editing.
            selectionHelper = ItemInteractionController(
                object : SelectionListener {
                    // Any tap first leaves edit mode; a non-photo value stops there, while a photo
                    // logs a gallery or family-cloud view event, reports OPEN to the timeline and
                    // opens the preview at that position.
                    override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
                        setEditMode(false)
                        if (value !is PhotoItem) return
                        AnalyticsHolder.INSTANCE.logEvent(
                            if (albums == App.photoManager.getAlbums()) "photos_gallery_view" else "familycloud_gallery_view",
                            null
                        )
                        timeline3.onMediaEvent(MediaEventType.OPEN, listOf(value))
                        findNavController().navigate(
                            R.id.action_to_preview,
                            PreviewFragmentArgs(
                                albumItem,
                                value,
                                position,
                                if (navArgs.flashbacksMode) TimelineType.FLASHBACKS else TimelineType.NOT_FILTERED
                            ).toBundle(),
                            null
                        )
                    }

                    override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {
                        // Negative positions and null keys are ignored; items are stored by key,
                        // so selecting the same key again overwrites it, and the count comes from
                        // the helper's own ids.
                        if (position < 0 || key == null) return
                        if (selected) {
                            // Selected values must be PhotoItem, or this cast throws.
                            selectedItems.put(key, value as PhotoItem)
                        } else {
                            selectedItems.remove(key)
                        }
                        setSelectedCount(selectionHelper!!.selectedIds.size)
                    }

                    override fun onSelectionModeChanged(enabled: Boolean) {
                        // Starting selection ends editing, drops focus from the title and begins
                        // with an empty selectedItems.
                        if (enabled) {
                            setEditMode(false)
                            incAlbumEditTextBinding.albumNameTextEdit.clearFocus()
                            selectedItems.clear()
                        }
                        setActionMode(enabled)
                    }
                },
                if (navArgs.flashbacksMode) {
                    flashbacksAdapter
                } else {
                    adapter
                },
                true,
                true,
                0
            )
            // Each adapter takes the helper under its own property.
            if (navArgs.flashbacksMode) {
                flashbacksAdapter.selection = selectionHelper
            } else {
                adapter.clickListener = selectionHelper
            }
            incAlbumEmptyBinding.addPhotosButton.setText(
                if (albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) R.string.photos_add_to_favorites else R.string.photos_add_to_album
            )
            incAlbumEmptyBinding.addPhotosButton.setOnClickListener(AlbumContentClickListener(this, 0))
            incActionBtnsBinding.mainActionButton.setOnClickListener(AlbumContentClickListener(this, 1))
            incActionBtnsBinding.shareButton.setOnClickListener(AlbumContentClickListener(this, 2))
            val params = incActionBtnsBinding.mainActionButton.layoutParams as LinearLayoutCompat.LayoutParams
            // Without the share button, the main button gets a 16dp end margin;
            // updateActionButtons repeats this after it changes that visibility.
            params.marginEnd = if (incActionBtnsBinding.shareButton.isVisible) 0 else 16.dpToPx()
            incActionBtnsBinding.mainActionButton.layoutParams = params
            if (navArgs.flashbacksMode) {
                val vm = rootVM
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // In flashbacks mode each new flashback list refreshes the info line.
                        vm.flashbacksContentFlow.collectLatest {
                            updateAlbumInfo()
                        }
                    }
                }
            } else {
                adapter.addOnPagesUpdatedListener(pagesUpdatedListener)
                // the album's photos from the database fill the grid; its load states set the view state
                adapter.addLoadStateListener(loadStateListener)
                viewLifecycleOwner.lifecycleScope.launch {
                    SetupUiCollectLatestStarted2(viewLifecycleOwner, albumFlow, this@AlbumContentFragment).run()
                }
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Each new album emission refreshes the info line while the view is
                        // started.
                        albumFlow.collectLatest {
                            updateAlbumInfo()
                        }
                    }
                }
            }
            updateActionButtons()
        }
        // Flashback titles are shown but not editable; otherwise the description is loaded and
        // replaced by the hint when blank.
        if (navArgs.flashbacksMode) {
            albumItem?.description?.let {
                albumName = it
                incAlbumEditTextBinding.albumNameTextEdit.setText(it)
            }
            // Set after updateActionButtons above, so it overrides the value chosen there.
            incAlbumEditTextBinding.albumNameTextEdit.isEnabled = false
        } else {
            albumItem?.description?.let {
                albumName = it
                incAlbumEditTextBinding.albumNameTextEdit.setText(it)
            }
            updateNameHint()
        }

        // The first state depends on data already present: NOT_EMPTY when rows or flashback photos
        // exist, otherwise LOADING; EMPTY is never chosen here.
        setViewState(
            when {
                navArgs.flashbacksMode -> if (flashbackPhotos()?.isNotEmpty() == true) {
                    State.NOT_EMPTY
                } else State.LOADING

                adapter.itemCount > 0 -> State.NOT_EMPTY
                else -> State.LOADING
            }
        )
        incAlbumEditTextBinding.albumNameTextEdit.maxLines = if (showRenameLayout) 30 else 4
        // Outside the rename layout a one-shot task runs before the field's next draw; in the
        // rename layout a non-empty name gets a posted runnable on the field instead.
        if (!showRenameLayout) {
            val editText = incAlbumEditTextBinding.albumNameTextEdit
            OneShotPreDrawListener.add(editText, AlbumContentTask(editText, this, 3))
        } else if (albumName.isNotEmpty()) {
            val editText = incAlbumEditTextBinding.albumNameTextEdit
            editText.post(AlbumContentActionRunnable(3, editText))
        }
        // Ends by entering edit mode in the rename layout or leaving it otherwise, which also
        // applies the hint or the truncation.
        setEditMode(showRenameLayout)
    }

    // Shortens a long album name with an ellipsis so that it fits the visible area
    fun truncateAlbumName() {
        val editText = incAlbumEditTextBinding.albumNameTextEdit
        val text = editText.text
        if (text != null && !text.isBlank()) {
            // When the field still shows the last full name and its short form exists, that form
            // is reused without measuring.
            if (editText.text.toString() == fullAlbumName) {
                val truncated = truncatedAlbumName
                if (truncated != null && !truncated.isBlank()) {
                    editText.setText(truncatedAlbumName)
                    return
                }
            }
            var name = editText.text.toString()
            val nameEdit = incAlbumEditTextBinding.albumNameTextEdit
            // Measuring is skipped while the field has focus, so the full text stays during
            // typing.
            if (!nameEdit.hasFocus()) {
                val length = name.length
                // The offset at the field's bottom-right corner is the character nearest the end
                // of the visible area; it is clamped to the last index.
                var lastVisibleCharPos =
                    nameEdit.getOffsetForPosition(nameEdit.width.toFloat(), nameEdit.height.toFloat())
                if (lastVisibleCharPos >= length) {
                    lastVisibleCharPos = length - 1
                }
                AppUtils.log(logTag, "textSize = $length lastVisibleCharPos = $lastVisibleCharPos")
                // Truncation happens only when that offset lies before the last index; a
                // 50-character name with offset 30 becomes its first 30 characters plus an
                // ellipsis, 31 in all.
                if (length > 0 && lastVisibleCharPos > 0 && lastVisibleCharPos < length - 1) {
                    truncatedAlbumName = name.substring(0, lastVisibleCharPos) + "\u2026"
                    fullAlbumName = name
                    AppUtils.log(
                        logTag,
                        "truncatedStr = $truncatedAlbumName lastVisibleChar = ${name[lastVisibleCharPos]}"
                    )
                    name = truncatedAlbumName!!
                } else {
                    // A name that fits clears both stored forms.
                    truncatedAlbumName = null
                    fullAlbumName = null
                }
            }
            editText.setText(name)
        }
    }

    override fun onResume() {
        super.onResume()
        incAlbumEditTextBinding.albumNameTextEdit.clearFocus()
    }

    fun setSpanCount(spanCount: Int) {
        if (navArgs.flashbacksMode) {
            // Flashback thumbnails are square, one column wide for the span count; a full data-set
            // change redraws them at the new size.
            flashbacksAdapter.thumbWidth = PhotosHelper.getColumnWidth(spanCount)
            flashbacksAdapter.thumbHeight = PhotosHelper.getColumnWidth(spanCount)
            flashbacksAdapter.notifyDataSetChanged()
        } else {
            adapter.thumbnailSize = PhotosHelper.getColumnWidth(spanCount)
            adapter.spanCount = spanCount
            adapter.notifyDataSetChanged()
        }
        // requestLayout and invalidateItemDecorations make the grid lay out again with the new
        // span count and spacing.
        layoutManager.spanCount = spanCount
        layoutManager.requestLayout()
        vb.recyclerView.invalidateItemDecorations()
    }

    fun updateActionIcon() {
        val icon = actionIconView
        if (icon != null) {
            val item = albumItem
            // Shown for a non-read-only, non-system album the user owns or can edit; its image
            // depends on flashbacks mode.
            icon.setVisible(
                item != null && !PhotosHelper.isReadOnlyAlbum(item) &&
                    (albumItem?.isSharedForEdit == true || albumItem?.isMyOwn == true) &&
                    !PhotosHelper.isSystemAlbum(albumItem)
            )
            if (icon.isVisible) {
                icon.setImageResource(if (navArgs.flashbacksMode) 2131231278 else 2131230779)
                icon.setOnClickListener(AlbumContentClickListener(this, 9))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AppUtils.log(logTag, "onStart")
        // Each start reloads the album, so returning from the picker or preview refreshes the
        // grid.
        reloadAlbum()
        updateAlbumInfo()
        // After picking, favorites mode marks the selection favorite through the root view model
        // and other albums get the selected ids added; with nothing selected nothing happens, and
        // the flag is cleared either way.
        if (addPhotosOnStart) {
            if (selectedItems.isNotEmpty()) {
                if (albumItem?.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) {
                    rootVM.favoriteSelected()
                } else {
                    // isAddToAlbum follows the instance, as startAlbumOperation does for picked uris.
                    rootVM.addToAlbum(
                        albumId = albumItem!!.id,
                        mediaIds = selectedItems.values.map { (it as PhotoItem).id }.toSet(),
                        isAddToAlbum = isFamilyModeActive
                    )
                }
            }
            addPhotosOnStart = false
        }
    }

    fun updateActionButtons() {
        val item = albumItem
        // The title is editable for an owned, writable, non-system album; for a system album,
        // timeline flashback, missing item, not-owned or read-only album it is editable only when
        // shared for edit, so a read-only album shared for edit is still editable.
        incAlbumEditTextBinding.albumNameTextEdit.isEnabled =
            if (PhotosHelper.isSystemAlbum(albumItem) || isTimelineFlashbackAlbum || item == null ||
                !item.isMyOwn || PhotosHelper.isReadOnlyAlbum(item)
            ) {
                albumItem?.isSharedForEdit == true
            } else {
                true
            }
        // The share button needs public links enabled and either ownership or flashbacks mode.
        incActionBtnsBinding.shareButton.setVisible(
            Prefs2.isPublicLinksEnabled() && (albumItem?.isMyOwn == true || navArgs.flashbacksMode)
        )
        val params = incActionBtnsBinding.mainActionButton.layoutParams as LinearLayoutCompat.LayoutParams
        params.marginEnd = if (incActionBtnsBinding.shareButton.isVisible) 0 else 16.dpToPx()
        incActionBtnsBinding.mainActionButton.layoutParams = params
        sharedOptionsView?.setVisible(
            Prefs2.isPublicLinksEnabled() && albumItem?.isShared == false &&
                albumItem?.isMyOwn == true && !PhotosHelper.isSystemAlbum(albumItem)
        )
        updateActionIcon()
    }

    override fun onStop() {
        // While an album is open and the grid exists, the first visible row and its top are saved;
        // row 24 whose view top is -40 px stores ScrollInfo(24, -40), and an empty grid gives
        // NO_POSITION with offset 0.
        if (rootVM.openedAlbumId != null && this::layoutManager.isInitialized) {
            val firstChildPosition = layoutManager.findFirstVisibleItemPosition()
            val child = layoutManager.findViewByPosition(firstChildPosition)
            val topOffset = (if (child == null) 0 else child.top)
            navActivityViewModel.scrollOffset = ScrollInfo(firstChildPosition, topOffset)
        } else {
            navActivityViewModel.scrollOffset = ScrollInfo(0, 0)
        }
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The span count is recomputed for the new configuration, such as after rotation.
        setSpanCount(spanChangeDetector.currentSpan())
    }

    override fun handleFailure(failure: Failure): Boolean {
        AppUtils.log(logTag, "handleFailure $failure")
        // The title is restored from the stored description before the base class handles the
        // failure.
        albumItem?.description?.let { name ->
            if (!name.isBlank()) {
                incAlbumEditTextBinding.albumNameTextEdit.setText(name)
            }
        }
        val text = incAlbumEditTextBinding.albumNameTextEdit.text
        if (text != null && !text.isBlank()) {
            val editText = incAlbumEditTextBinding.albumNameTextEdit
            OneShotPreDrawListener.add(editText, AlbumContentTask(editText, this, 0))
        }
        var result = super.handleFailure(failure)
        // Failures of adding media or renaming are reported as handled; a failed rename puts the
        // description back in the field.
        when (failure.value) {
            is AddMediaToAlbum -> {
                photosAddInProgress = false
                result = true
            }

            is AlbumItemRename -> {
                incAlbumEditTextBinding.albumNameTextEdit.setText(albumItem?.description)
                result = true
            }
        }
        return result
    }

    override fun showOperationStatus(success: Success) {
        AppUtils.log(logTag, "handleInProgress $success")
        super.showOperationStatus(success)
        // An in-progress AddMediaToAlbum sets photosAddInProgress; other values only reach the
        // base class.
        when (success.value) {
            is AddMediaToAlbum -> photosAddInProgress = true
        }
    }

    override fun showOperationResult(success: PairWrapper) {
        AppUtils.log(logTag, "handleSuccess $success")
        super.showOperationResult(success)
        // success.second carries the operation's result, and each case below casts it to the type
        // that case expects.
        val result = success.second
        when (success.value) {
            is AlbumItemsAdded -> {
                vb.recyclerView.invalidateItemDecorations()
                reloadAlbum()
            }

            is SharedAlbumLink -> {
                // After a link is created the local copy is marked shared with the returned link,
                // then the album is reloaded.
                setAlbumItem(
                    albumItem?.copy(
                        isShared = true,
                        sharedLinkItem = (result as ShareOperationResult).sharedLinkItem
                    )
                )
                reloadAlbum()
            }

            is SharedLinkLoaded -> {
                // The local copy is marked not shared and its link dropped, then the album is
                // reloaded.
                setAlbumItem(albumItem?.copy(isShared = false, sharedLinkItem = null))
                reloadAlbum()
            }

            is AlbumsLoaded -> onBack()

            is AddMediaToAlbum -> {
                photosAddInProgress = false
                // The returned item replaces albumItem, so the photo count and dates used by the
                // info line are current.
                setAlbumItem(result as AlbumItem)
                vb.recyclerView.invalidateItemDecorations()
                updateAlbumInfo()
                // A review request is made only outside family mode.
                if (!isFamilyModeActive) AppHelper.requestReviewIfEligible("family_cloud_actions_album_add")
            }

            is AlbumItemRename -> {
                setAlbumItem(result as AlbumItem)
                vb.recyclerView.invalidateItemDecorations()
                updateAlbumInfo()
                // The hint is reapplied when the new name is blank.
                updateNameHint()
            }
        }
    }

    override fun onContentReady() {
        // Content readiness triggers the same reload as onStart.
        reloadAlbum()
    }

}

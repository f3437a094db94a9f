/*
 * Base class for photos screens that run blocking photo operations. It ties the operation-state
 * LiveData, the selected-item event flow and the session-state flow to the view lifecycle. It also
 * turns picked media into uploads or album operations. Media arrives three ways: a list of file
 * paths set on the back-stack saved state, the system multiple-media picker, or picker screens
 * opened from the add-photos sheet, and all three end in addPickedUris. That method reads
 * familyId, which showAddPhotosActionSheet sets, and may hold uris in pendingUris until
 * showOperationResult gets a matching SelectionState.
 */
package com.evsatro.evsatro.ui.photos

import albumaction.AlbumActionEvent
import app.ui.events.DialogCallback
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.PermissionUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.OperationsBaseFragment
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.albums.create.CreateAlbumFragment
import com.evsatro.evsatro.ui.photos.albums.picker.PickerFragment
import com.evsatro.evsatro.ui.photos.family.AddPhotosActionSheet
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper
import com.evsatro.evsatro.ui.photos.timeline.TimelineActionSheet
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.core.network.services.family.UserAlreadyMemberOfFamilyException
import com.evsatro.sdk.core.network.services.family.UserMemberOfOtherFamilyException
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navargs.ActionArgs
import app.support2.Failure
import app.support2.PairWrapper
import app.support2.Success
import app.photos.action.Credentials
import app.photos.action.PhotosBlockingOperation
import app.photos.action.SelectionState
import app.family.nav.FamilyNotCreated
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import java.io.File

open class PhotosOpBaseFragment : OperationsBaseFragment<PhotosBlockingOperation>() {

    /**
     * Evaluated once, on first access; the cast throws ClassCastException if the base navFragment
     * is not a PhotosNavFragment, and rootVM and everything built on it go through this.
     */
    private val rootFragment by lazy { super.navFragment as PhotosNavFragment }
    final override val navFragment: PhotosNavFragment get() = rootFragment
    /**
     * Set to true by the camera choice and false by the gallery choice of the add-photos sheet.
     */
    var addFromDevice = false
    /**
     * Family target remembered from the latest showAddPhotosActionSheet call; when it is non-null,
     * addPickedUris starts an album operation instead of uploading.
     */
    private var familyId: String? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed and
        // adds it again for a new view.
        PhotosBlockingOperationHandler.state.observe(viewLifecycleOwner) { onOperationEvent(it) }

        // The session flow is only watched when isFamilyModeActive is false.
        if (!isFamilyModeActive) {
            observeFamilyCreatedEvent()
        }

        setupSingleSelectionCallback()

        // The getLiveData call is null-safe, so with no current back-stack entry nothing is
        // observed.
        val resultState =
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<List<String>>(
                "selected_media_files_result"
            )

        resultState?.observe(viewLifecycleOwner) { paths ->
            if (paths.isNotEmpty()) {
                // Each path becomes a file Uri, and takePersistablePermission is called on it
                // before it is added.
                val result = paths.map {
                    Uri.fromFile(File(it)).also {
                        PermissionUtils.takePersistablePermission(it)
                    }
                }
                addPickedUris(result)
                // Resetting the key to an empty list stops the LiveData from redelivering the same
                // paths, for example to a recreated view; the isNotEmpty check then skips that
                // empty value.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "selected_media_files_result", emptyList<String>()
                )
            }
        }
    }

    /**
     * Only failures whose value is Credentials are handled here; returning true marks the failure
     * as consumed, and every other value or error type goes to the base class.
     */
    override fun handleFailure(failure: Failure): Boolean {
        return when (failure.value) {
            is Credentials -> {
                when (failure.error) {
                    is UserMemberOfOtherFamilyException -> {
                        hideProgressDialog()
                        DialogHelper.showTextDialog(
                            requireActivity(),
                            null,
                            getString(R.string.lost_access_dialog_description),
                            R.string.i_know_btn,
                            R.string.go_back_btn,
                            // The negative button and dismissing report onConfirm (the positive
                            // one onCancel), so going back runs from onConfirm.
                            object : DialogCallback {
                                override fun onCancel() {}

                                override fun onConfirm() {
                                    // With inclusive false, the back stack is popped down to
                                    // familyFragment, which stays on the stack.
                                    findNavController().popBackStack(R.id.familyFragment, false)
                                }
                            }
                        )
                        true
                    }

                    is UserAlreadyMemberOfFamilyException -> {
                        hideProgressDialog()
                        // For an existing membership the progress dialog is hidden and the screen
                        // navigates back without a message.
                        navigateBackSafely()
                        true
                    }

                    is IllegalArgumentException -> {
                        // An IllegalArgumentException under Credentials is shown to the user as an
                        // email validation error.
                        hideProgressDialog()
                        ToastHelper.showErrorWithDefaults(
                            activity, getString(R.string.validation_email_error)
                        )
                        true
                    }

                    else -> super.handleFailure(failure)
                }
            }

            else -> super.handleFailure(failure)
        }
    }

    /**
     * For a SelectionState with includeOwner set, archiving all media replaces the base result
     * handling. Otherwise the base handles it, and with includeShared set, any uris held by
     * addPickedUris are uploaded from a copied list and then cleared, so each held batch is
     * uploaded once.
     */
    override fun showOperationResult(result: PairWrapper) {
        when (result.value) {
            is SelectionState -> {
                val sa: SelectionState = (result.value as SelectionState)
                if (sa.includeOwner) {
                    rootVM.archiveAllMedia()
                } else {
                    super.showOperationResult(result)
                    if (sa.includeShared && pendingUris.isNotEmpty()) {
                        PhotosHelper.uploadToFamilyByUris(pendingUris.toList())
                        pendingUris.clear()
                    }
                }
            }

            else -> super.showOperationResult(result)
        }
        // The shared selection is cleared after every result, whichever branch ran.
        selectedItems.clear()
    }

    /**
     * Because this is false, isFullScreen is true unless a subclass overrides this value.
     */
    override val bottomNavEnabled: Boolean? = false


    /**
     * With includeOwner set, action mode ends and the archiving header message replaces the base
     * status display.
     */
    override fun showOperationStatus(success: Success) {
        when (success.value) {
            is SelectionState -> {
                if ((success.value as SelectionState).includeOwner) {
                    setActionMode(false)
                    showMessageRes(R.string.archiving_header_text)
                } else {
                    super.showOperationStatus(success)
                }
            }

            else -> super.showOperationStatus(success)
        }
    }

    /* Common methods */

    /** The app bar of the photos home this screen is a page of, if any. */
    val appBarLayout: AppBarLayout? get() = parentFragment?.view?.findViewById(R.id.app_bar_layout)

    /**
     * Zero when there is no parent view, no app bar, or the bar is not yet laid out.
     */
    val appBarHeight: Int get() = appBarLayout?.height ?: 0

    /** The host's bottom navigation bar, if it has one. */
    val bottomNavView: View? get() = activity?.findViewById(R.id.bottomNavView)

    /**
     * Zero when the host has no bottom navigation view or it is not yet measured.
     */
    val bottomNavHeight: Int get() = bottomNavView?.height ?: 0

    /** A screen without the bottom navigation fills the whole screen. */
    val isFullScreen: Boolean get() = bottomNavEnabled == false

    /**
     * Comes from the lazily cast navFragment, so it fails if the host is not a PhotosNavFragment.
     */
    val rootVM: PhotosRootVM get() = navFragment.viewModel

    val albums: Albums get() = rootVM.albums

    /**
     * Open so that a subclass can supply another timeline.
     */
    open val timeline3: Timeline get() = rootVM.timeline

    /**
     * The map is the app-wide App.photoSelectionMap, not per-fragment state, so every screen of
     * this class reads and clears the same entries.
     */
    val selectedItems: HashMap<Any?, Any?>
        get() {
            // The root view model is touched before the shared selection is read
            rootVM
            @Suppress("UNCHECKED_CAST")
            return App.photoSelectionMap as HashMap<Any?, Any?>
        }

    val isFamilyModeActive: Boolean
        get() = rootVM.isPersonalInstance()

    /**
     * repeatOnLifecycle collects only while the view is at least STARTED, cancels on STOP and
     * restarts on START. collectLatest cancels the handling of an older event when a newer one
     * arrives. handleAlbumAction runs only when consume(true) returns a non-null value.
     */
    private fun setupSingleSelectionCallback() {
        val selectedItemFlow = rootVM.selectedItemFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedItemFlow.collectLatest { oneShotEvent ->
                    oneShotEvent.consume(true)?.let { handleAlbumAction(it) }
                }
            }
        }
    }

    /**
     * The when has no else branch, so any other AlbumActionEvent is ignored here; subclasses can
     * override to handle more.
     */
    open fun handleAlbumAction(action: AlbumActionEvent) {
        when (action) {
            is AlbumActionEvent.ShareAlbumEvent -> {
                ShareLinkHelper.openShareForAlbum(findNavController(), action.item, true)
            }

            is AlbumActionEvent.RenameAlbumEvent -> {
                findNavController().navigate(
                    R.id.renameFamilyFragment, bundleOf(
                        "minLength" to action.minLength,
                        "maxLength" to action.maxLength,
                        "album_item" to action.item,
                        "show_rename_layout" to true
                    )
                )
            }
        }
    }

    /**
     * The title is the description of the single cached item only when contentCache has exactly
     * one entry, otherwise it is empty; that entry must be an AlbumItem, or the cast throws.
     */
    fun showShareLinkSheet(myPublicLinksMode: Boolean) {
        findNavController().navigate(
            R.id.shareLinkActionSheet,
            Bundle().apply {
                putString(
                    "title",
                    if (rootVM.contentCache.size == 1) (rootVM.contentCache.values.toList()[0] as AlbumItem).description
                    else ""
                )
                putBoolean("myPublicLinksMode", myPublicLinksMode)
            })
    }

    /**
     * familyId is stored before the sheet is shown, so media added later by any route targets it.
     * The callbacks are assigned after show() but before the user can tap, and a runs only on the
     * routes that invoke it.
     */
    fun showAddPhotosActionSheet(familyId: String?, a: (() -> Unit)?) {
        this.familyId = familyId
        activity?.let {
            val actionSheet = AddPhotosActionSheet().apply {
                arguments = Bundle().apply { putBoolean("add_from_family_arg", (familyId != null)) }
            }
            actionSheet.show(it.supportFragmentManager, "AddPhotosActionSheet")

            actionSheet.onCameraSelected = actionSheet@{
                val title = it.getString(R.string.media_photo_picker_select_camera_title)
                val args = ActionArgs(title, true)
                addFromDevice = true
                // With no family, the camera goes to the first destination and a is not invoked;
                // with a family it goes to the second destination and a is invoked.
                if (familyId == null) {
                    findNavController().navigate(R.id.selectMediaTypeFragment, args.toBundle())
                } else {
                    findNavController().navigate(R.id.selectMediaTypeFragment2, args.toBundle())
                    a?.invoke()
                }
            }


            actionSheet.onGallerySelected = actionSheet@{
                val title = it.getString(R.string.media_photo_picker_select_gallery_title)
                val args = ActionArgs(title, false)
                addFromDevice = false
                // The gallery always uses the second destination and invokes a when it is given.
                findNavController().navigate(R.id.selectMediaTypeFragment2, args.toBundle())
                a?.invoke()
            }

            actionSheet.onFamilySelected = actionSheet@{
                fun selectFromFamily() {
                    findNavController().navigate(R.id.selectMediaTypeFragment3)
                }
                when {
                    // When the system photo picker is available, it is launched for images and
                    // videos, and its result goes to permissionLauncher4. Otherwise the media
                    // permissions are checked first, and the in-app family picker is then opened.
                    PickVisualMedia.isPhotoPickerAvailable(AppUtils.getAppContext()) -> {
                        permissionLauncher4.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                        )
                    }

                    else -> checkMediaPermissions(false) { selectFromFamily() }
                }
            }
        }
    }

    /**
     * Registering in a property initializer meets the requirement that registerForActivityResult
     * be called before the fragment is created. A cancelled picker yields an empty list, which
     * addPickedUris ignores.
     */
    private val permissionLauncher4 = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        addPickedUris(uris)
    }

    /**
     * Returns null when the fragment has no activity. sharingMode adds a title and full-screen
     * mode, and the album item may be null.
     */
    fun showPhotosSheet(
        sharingMode: Boolean = false,
        thumbnailAlbum: AlbumItem? = null,
        flashbackAlbum: Boolean = false
    ): Unit? = activity?.let { hostActivity ->
        val actionSheet = TimelineActionSheet().apply {
            arguments = Bundle().apply {
                if (sharingMode) {
                    putString("title_text", hostActivity.getString(R.string.choose_id))
                    putBoolean("full_screen", true)
                }
                putBoolean("flashbacks_mode", flashbackAlbum)
                putParcelable("album_item", thumbnailAlbum)
            }
        }
        actionSheet.show(hostActivity.supportFragmentManager, "PhotosActionSheet")
        // The factory reads the first selected value as a PhotoItem; first() throws if the
        // selection is empty. With a backend id it navigates with the instance type, else with
        // auto_upload on it shows an error, and otherwise it navigates elsewhere.
        actionSheet.viewModelFactory = {
            val backendId = (selectedItems.values.first() as PhotoItem).backendId
            if (backendId != null) {
                findNavController().navigate(
                    2131362595,
                    bundleOf("type" to rootVM.photosInstanceType)
                )
            } else if (Prefs2.prefs.getBoolean("auto_upload", false)) {
                ToastHelper.showErrorWithDefaults(
                    activity,
                    hostActivity.getString(2132018380),
                    hostActivity.getString(2132017989)
                )
            } else {
                findNavController().navigate(2131362598)
            }
        }
    }

    /**
     * Holds uris picked while no family exists; addPickedUris fills it and showOperationResult
     * drains it.
     */
    private val pendingUris = ArrayList<Uri>()

    open fun addPickedUris(uris: List<Uri>) {
        // Empty lists and CreateAlbumFragment instances are ignored. The route then depends on
        // familyId first and on the session state second.
        if (uris.isEmpty() || this is CreateAlbumFragment) return
        val id = familyId
        if (id != null) {
            rootVM.startAlbumOperation(id, uris = uris, isFamily = isFamilyModeActive)
        } else if (PhotosHelper.sessionStateFlow.value == FamilyNotCreated.INSTANCE) {
            // No family yet: keep the uris and upload them when the operation result arrives
            pendingUris.addAll(uris)
            // The SelectionState operation goes through the blocking handler, whose result arrives
            // in showOperationResult, where the held uris are uploaded.
            PhotosBlockingOperationHandler.handleCoroutineOperation(SelectionState(false, true, 0))
        } else {
            // A family exists and no album is targeted, so the uris are uploaded directly.
            PhotosHelper.uploadToFamilyByUris(uris)
        }
    }

    /**
     * Any FamilyNotCreated value redirects to family creation, except on home and picker screens
     * and when the current destination is ownerSyncingFragment. A null current destination still
     * redirects.
     */
    private fun observeFamilyCreatedEvent() {
        val sessionFlow = PhotosHelper.sessionStateFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionFlow.collectLatest { value ->
                    val fragment = this@PhotosOpBaseFragment
                    if (fragment !is PhotosHomeFragment && fragment !is PickerFragment && value is FamilyNotCreated) {
                        val currentDestination = findNavController().currentDestination
                        if (currentDestination == null || currentDestination.id != R.id.ownerSyncingFragment) {
                            navigateOnceSafely(R.id.familyCreate, null)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet that fetches the duplicates of one reference photo and lets the user pick
 * among them, keeping the picks in the shared view model's operationsMap. onCreate takes the
 * reference photo from that map before onViewCreated clears it. onViewCreated then shows six
 * shimmering placeholders, subscribes to the duplicates request and passes the result to
 * showPhotos, which fills the grid and selects every photo. Selection changes come back through
 * the controller's listener into operationsMap and show or hide the buttons. Bottom sheet
 * callbacks drive the shimmer and the action panel, whose offset uses the window position recorded
 * while scrolling.
 */
package com.evsatro.evsatro.ui.photos.similar

import app.ui.wizard.WizardSheetCallback
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import app.support2.SelectionListener
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.databinding.SheetPhotosSearchSimilarBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.visible
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import similar.SimilarPhotosAdapter

class SimilarActionSheet : BaseBottomSheetDialogFragment() {

    companion object {

        // The reference photo is listed together with its duplicates and all of them start selected.
        private fun showPhotos(
            sheet: SimilarActionSheet,
            itemController: ItemInteractionController,
            items: List<PhotoItem>,
        ) {
            // Both the success path and the 404 empty case end the loading state here.
            sheet.binding.shimmerPhotos.visible = false
            sheet.binding.shimmerPlaceholders.visible = false
            sheet.binding.contentLayout.visible = true

            // With no duplicates the reference photo is left out too, so the empty container
            // shows. With 3 duplicates the grid holds 4 items, while countText shows 3.
            val photos = if (items.isEmpty()) items else items + listOf(sheet.photoItem)
            sheet.binding.headerText.visible = true
            sheet.binding.countText.text = items.size.toString()
            sheet.binding.photosRecycler.visible = photos.isNotEmpty()
            sheet.binding.emptyContainer.visible = photos.isEmpty()

            if (photos.isNotEmpty()) {
                // The map is rebuilt from the shown photos, keyed by id, so it matches what the
                // controller marks as selected next.
                sheet.viewModel.operationsMap.clear()
                photos.forEach { photo ->
                    sheet.viewModel.operationsMap[photo.id] = photo
                }

                itemController.setItemsSelected(sheet.viewModel.operationsMap.keys.toList(), true)
                sheet.adapter.apply {
                    this.items = photos
                    notifyDataSetChanged()
                }

                // Clears the flag 50 ms after the new content is set, giving the sheet time to lay
                // it out.
                sheet.binding.loadingContainer.postDelayed({
                    sheet.configurationChanged = false
                }, 50L)

                // When loadPhoto returns null no cover is loaded; otherwise the cover is cropped
                // to a 48 dp square with 8 dp rounded corners.
                PhotosHelper.loadPhoto(sheet.binding.referenceCover, sheet.photoItem)?.also {
                    it.override(48.dpToPx(), 48.dpToPx())
                    it.centerCrop()
                    it.transform(CenterCrop(), RoundedCorners(8.dpToPx()))
                    it.into(sheet.binding.referenceCover)
                }
            }
        }

    }

    /**
     * Scoped to the top PhotosNavFragment, so operationsMap is shared with every other user of
     * that fragment's PhotosRootVM. The cast throws if the top fragment is of another type.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment)[PhotosRootVM::class.java]
    }

    val binding by viewBinding(SheetPhotosSearchSimilarBinding::bind)

    /** Set while the sheet's size settles after a layout or configuration change. */
    var configurationChanged = false

    private lateinit var photoItem: PhotoItem
    private val adapter by lazy { SimilarPhotosAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Precondition: operationsMap holds at least one photo, or this index throws. Its first
        // value in iteration order becomes the reference. This must run before onViewCreated,
        // which clears the map.
        photoItem = viewModel.operationsMap.values.toTypedArray()[0]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sheet_photos_search_similar, container, false)

    /**
     * Kept so onDestroyView can dispose the request, and a late result never reaches showPhotos
     * after the binding is gone.
     */
    private var photoDuplicatesObserver: Disposable? = null

    override fun onDestroyView() {
        photoDuplicatesObserver?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.photosRecycler.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@SimilarActionSheet.adapter
            // Stops one multi-touch gesture from reaching two grid cells at once.
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
        }

        // Picks go into the shared selection through the sheet's callbacks, which also show the
        // buttons only while something is picked.
        val controller = ItemInteractionController(
            object : SelectionListener {
                override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {}

                override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {
                    // Only the selection update is guarded; the buttons show whenever something
                    // is picked.
                    if (position >= 0 && key != null) {
                        // Keys are photo ids as Long and values are PhotoItem, the same shape
                        // showPhotos writes.
                        if (selected) viewModel.operationsMap[key as Long] = value as PhotoItem
                        else viewModel.operationsMap.remove(key)
                    }
                    binding.buttonsContainer.setVisible(viewModel.operationsMap.size > 0)
                }

                override fun onSelectionModeChanged(enabled: Boolean) {}
            },
            adapter,
            false,
            false,
            0,
        ).apply {
            // Selection starts empty; the reference photo was already read from the map in
            // onCreate.
            this@SimilarActionSheet.viewModel.operationsMap.clear()
            autoExit = false
            setMultipleChoice(true)
        }

        adapter.controller = controller

        // A separate adapter with no controller, so the placeholders never enter the selection.
        val placeholderAdapter = SimilarPhotosAdapter()

        binding.placeholdersRv.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = placeholderAdapter
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)

            // Calls onConfigurationChanged once before the first draw, so configurationChanged is
            // set while the sheet first settles.
            doOnPreDraw { this@SimilarActionSheet.onConfigurationChanged(requireContext().resources.configuration) }
        }

        val placeholders = mutableListOf<PhotoItem>()
        // Six placeholder items fill the loading grid until the request returns.
        repeat(6) {
            placeholders.add(PhotosHelper.createPhotoItem(-1, 0))
        }

        placeholderAdapter.run {
            items = placeholders
            notifyDataSetChanged()
        }

        // backendId must be set, or this throws. Results are observed on the main thread because
        // both callbacks touch views.
        photoDuplicatesObserver = viewModel.timeline.getPhotoDuplicates(photoItem.backendId!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { items -> showPhotos(this, controller, items) },
                onError = { e ->
                    if (NetworkUtils.isNetworkAvailable()) {
                        // With a connection, a 404 counts as no duplicates and shows the empty
                        // state. Any other error leaves the placeholders up and shows a toast with
                        // a retry label.
                        if (e is HttpException && e.code() == 404) {
                            showPhotos(this, controller, emptyList())
                        } else {
                            ToastHelper.showErrorWithDefaults(
                                activity,
                                getString(R.string.load_data_error),
                                getString(R.string.common_retry),
                            )
                        }
                    } else {
                        // Without a connection the sheet closes and the toast goes to the current
                        // activity. Every error is logged with report set to false.
                        dismiss()
                        ToastHelper.showNoConnection(App.instance.activityCallbacks.currentActivity)
                    }
                    App.logError(e, "getPhotoDuplicates", report = false)
                },
            )

        // Both buttons only close the sheet; the picks stay in operationsMap for the view model's
        // other users.
        binding.backButton.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { dismiss() }

        binding.photosRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // getAvailableHeight reads the y value, location[1], recorded here.
                    requireView().getLocationInWindow(location)
                }
            }
        )
    }

    /**
     * Window x and y of the sheet view. Only the scroll listener fills it, so both stay 0 until
     * the first scroll.
     */
    val location = IntArray(2)
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(requireView().parent as View)
    }

    var pendingIndex = 0

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            binding.shimmerPhotos.run {
                // A negative offset means the sheet is below its collapsed position. The shimmer
                // runs then and stops otherwise, and it changes only when its current state
                // differs.
                if (isShimmerVisible != (slideOffset < 0f)) {
                    if (slideOffset < 0f) showShimmer(true) else hideShimmer()
                }
            }
            binding.shimmerPlaceholders.run {
                if (isShimmerVisible != (slideOffset < 0f)) {
                    if (slideOffset < 0f) showShimmer(true) else hideShimmer()
                }
            }
        }
    }

    /** Keeps the action panel on screen while the sheet slides. */
    private val panelCallback = WizardSheetCallback(2, this)

    /** The view whose place in the window tells how much of the sheet is on screen. */
    val anchorView: View get() = requireView()

    /**
     * Returns the same array the scroll listener updates. With a screen of 2000, a navigation bar
     * of 100, a view height of 1000 and location[1] of 1200, getAvailableHeight gives -300, so the
     * panel moves up 300 px. Any positive result is clamped to 0.
     */
    val anchorLocation: IntArray get() = location

    /** How far the action panel moves up so that it stays above the bottom of the screen. */
    fun getPanelTranslationY(): Float = minOf(0f, getAvailableHeight())

    /**
     * Both callbacks are added here and removed in onDismiss.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(bottomSheetCallback)
        dialog.behavior.addBottomSheetCallback(panelCallback)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The flag drops 50 ms later through a post on loadingContainer.
        configurationChanged = true
        binding.loadingContainer.postDelayed({
            configurationChanged = false
        }, 50L)
    }

    /**
     * The as? casts skip removal when the dialog is not a BottomSheetDialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(bottomSheetCallback)
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(panelCallback)

        super.onDismiss(dialog)
    }

    // Screen space left below the sheet, minus the navigation bar when it is shown.
    private fun getAvailableHeight(): Float =
        (if (AppUtils.isTablet()) AppUtils.screenHeight - if (AppUtils.hasNavigationBar(null)) AppUtils.navigationBarHeight else 0
        else AppUtils.screenHeight - if (AppUtils.hasNavigationBar(null)) AppUtils.navigationBarHeight else 0 ) - requireView().height - location[1].toFloat()

}

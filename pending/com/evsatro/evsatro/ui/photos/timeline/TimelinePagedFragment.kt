/*
 * Shows a grid of photos for either the personal or the family cloud, picked by albumsType, and
 * lets the user select photos to delete, share, save, copy, force-upload, open or add to an album.
 * The timeline's photo-list stream feeds the paged adapter and drives a loading, empty or content
 * state. A second stream drives an animated status widget above the grid: upload status for
 * personal albums, family members for family albums. A ProgressBarController tracks the selection,
 * and its callbacks copy it into selectedPhotoItems, which the action-mode handlers read and which
 * survives recreation through AppUtils.tempStorage. Views are wired in onViewCreatedContent, the
 * first load runs in the first onResume after each view is created, and onDestroyView releases
 * subscriptions, global callbacks and view-bound objects.
 */
package com.evsatro.evsatro.ui.photos.timeline

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.AppConfig
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.App
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.BaseCloudActivity
import com.evsatro.evsatro.subscriptions.SubscriptionManager
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.MenuUtils
import com.evsatro.evsatro.tool.permissions.PermissionRequester
import com.evsatro.evsatro.tool.permissions.PermissionUtils
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.photos.BasePhotosFragment
import com.evsatro.evsatro.ui.photos.PhotosViewModel
import com.evsatro.evsatro.ui.photos.albums.select.SelectAlbumFragment
import com.evsatro.evsatro.ui.photos.common.AlbumUtils
import com.evsatro.evsatro.ui.photos.common.ContentState
import com.evsatro.evsatro.ui.photos.common.PhotoSaveContract
import com.evsatro.evsatro.ui.photos.common.SpanCalculator
import com.evsatro.evsatro.ui.photos.family.AddPhotosFragment
import com.evsatro.evsatro.ui.photos.family.CreateFragment
import com.evsatro.evsatro.ui.photos.family.ManageFamilyActivity
import com.evsatro.evsatro.ui.photos.preview.PreviewActivity
import com.evsatro.evsatro.ui.settings.autoupload.AutouploadActivity
import com.evsatro.evsatro.ui.utils.ProgressBarController
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.albums.AlbumsRepository
import com.evsatro.cloudikephotos.core.data.dto.AlbumItem
import com.evsatro.cloudikephotos.core.data.dto.PhotoItem
import com.evsatro.cloudikephotos.core.timeline.PhotoTimeline
import com.evsatro.cloudikephotos.core.upload.UploadStatus
import com.evsatro.logging.AppLogger
import com.evsatro.vodafone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_timeline.*

class TimelinePagedFragment : BasePhotosFragment() {
    companion object {
        /**
         * Read from the application resources on first access and cached for the process; falls
         * back to 0 when App.getInstance() returns null.
         */
        val selectedMargin by lazy(LazyThreadSafetyMode.NONE) {
            App.getInstance()?.resources?.getDimensionPixelSize(R.dimen.timeline_item_selected_margin) ?: 0
        }

        /**
         * The album type goes into the arguments as a Serializable under
         * "extra_albums_instance_type", so whatever reads it back must use the same key.
         */
        fun newInstance(type: AlbumUtils.AlbumType): TimelinePagedFragment {
            val fragment = TimelinePagedFragment()
            val args = Bundle()
            args.putSerializable("extra_albums_instance_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    // Starts as LOADING so the indicator shows until the first list or error arrives. It is kept
    // in a field rather than in the views so that a recreated view can reapply it in
    // onViewCreatedContent.
    private var contentState: ContentState = ContentState.LOADING

    fun getContentState(): ContentState {
        return contentState
    }

    // Stores the state, then sets each region's visibility from it: the indicator for LOADING, the
    // content for NOT_EMPTY, and for EMPTY the personal or the family empty view depending on
    // albumsType. Every view is null-checked, so a call made while no view exists only updates the
    // field.
    private fun setContentState(state: ContentState) {
        contentState = state
        update_indicator?.let {
            ViewUtils.setVisible(it, state == ContentState.LOADING)
        }
        timeline_content?.let {
            ViewUtils.setVisible(it, state == ContentState.NOT_EMPTY)
        }
        timeline_empty?.let {
            ViewUtils.setVisible(it, state == ContentState.EMPTY && albumsType == AlbumUtils.AlbumType.PERSONAL)
        }
        family_timeline_empty?.let {
            ViewUtils.setVisible(it, state == ContentState.EMPTY && albumsType == AlbumUtils.AlbumType.FAMILY)
        }
    }

    // Scoped to photosRootFragment rather than to this fragment, so the same instance is shared
    // with other fragments under that root and outlives this fragment's view.
    private val viewModel: PhotosViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(photosRootFragment)[PhotosViewModel::class.java]
    }

    // Any type other than PERSONAL gets the family repository. Being lazy, albumsType is read only
    // on first use.
    private val albums: AlbumsRepository by lazy(LazyThreadSafetyMode.NONE) {
        if (albumsType === AlbumUtils.AlbumType.PERSONAL) PhotoManager.getPersonalAlbums() else PhotoManager.getFamilyAlbums()
    }

    // Chosen the same way as albums, so both always belong to the same cloud.
    private val timeline: PhotoTimeline by lazy(LazyThreadSafetyMode.NONE) {
        if (albumsType === AlbumUtils.AlbumType.PERSONAL) PhotoManager.getPersonalTimeline() else PhotoManager.getFamilyTimeline()
    }

    // Holds the one-shot operations: section loads, delete, share and force upload. onDestroyView
    // only clears it, which disposes the current ones and leaves the container usable for the next
    // view, since a lazy val is never rebuilt.
    private val disposables: CompositeDisposable by lazy(LazyThreadSafetyMode.NONE) {
        CompositeDisposable()
    }

    // Registered while the fragment is being constructed, as the activity-result API requires. The
    // callback saves whatever selectedPhotoItems holds when the directory result arrives, into the
    // returned directory, using this fragment's timeline.
    private val saveLauncher = registerForActivityResult(PhotoSaveContract()) { dirUri ->
        AlbumUtils.savePhotos(
            requireActivity(),
            timeline,
            dirUri,
            selectedPhotoItems.values.toList()
        )
    }

    // PREVENT_WHEN_EMPTY holds back RecyclerView's restored scroll position until the adapter has
    // items. This keeps an empty first page from consuming the restored position. The adapter is a
    // lazy val, so it and its list outlive a destroyed view.
    private val adapter: TimelineAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TimelineAdapter().apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    // Maps the selection key (the photo id) to its PhotoItem. It is lateinit and assigned in
    // onCreate, so it must not be touched earlier. The action handlers take their photos from
    // here, while most enable checks and the delete message take counts from selectionManager.
    private lateinit var selectedPhotoItems: HashMap<Any, PhotoItem>

    private var selectionManager: ProgressBarController? = null
    private var pendingIntent: Intent? = null

    // Both are created in onViewCreatedContent and nulled in onDestroyView. Every !! use of them
    // assumes a live view.
    private var layoutManager: GridLayoutManager? = null
    private var spanCalculator: SpanCalculator? = null

    // Reset in onDestroyView so that the first onResume after a new view refreshes and loads the
    // list once.
    private var initialLoadDone: Boolean = false
    // Each loadPhotoList call replaces this and uploadStatusDisposable after disposing the
    // previous ones, so at most one list stream and one status stream feed the view.
    private var photoListDisposable: Disposable? = null
    private var uploadStatusDisposable: Disposable? = null

    override fun getLayoutId() = R.layout.fragment_timeline

    override fun getActionModeMenuId() = R.menu.timeline_context

    // Selection is carried across recreation through the process-wide tempStorage, not through the
    // Bundle. The entry is read only when savedInstanceState is non-null and is removed right
    // after, so a fresh start never picks up a stale selection. Anything that is not a HashMap
    // yields a new empty map.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key ends with albumsType, so the personal and family timelines keep separate
        // selections.
        val state = if (savedInstanceState != null) AppUtils.tempStorage()["TimelinePagedFragmentselected_items$albumsType"] else null
        @Suppress("UNCHECKED_CAST")
        selectedPhotoItems = if (state is HashMap<*, *>) {
            state as HashMap<Any, PhotoItem>
        } else {
            HashMap()
        }
        AppUtils.tempStorage().remove("TimelinePagedFragmentselected_items$albumsType")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the live map object itself, so later changes made before the fragment is
        // destroyed are what the next onCreate sees.
        AppUtils.tempStorage()["TimelinePagedFragmentselected_items$albumsType"] = selectedPhotoItems
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreatedContent(view: View, savedInstanceState: Bundle?) {
        // With splitting off, touches go to one child at a time, so two fingers cannot start
        // clicks or selection changes on two photos at once.
        recycler_view.setMotionEventSplittingEnabled(false)
        // The adapter can still hold items from an earlier view. In that case content shows at
        // once. The next line then reapplies whatever state the field holds to the new views.
        if (adapter.itemCount > 0) {
            setContentState(ContentState.NOT_EMPTY)
        }
        setContentState(contentState)
        // The calculator measures recycler_view and calls updateSpanCountInternal whenever the
        // span count changes. The two forced calculations fill spanCount before the layout manager
        // below is built from it.
        spanCalculator = SpanCalculator(
            context,
            recycler_view
        ) { updateSpanCountInternal(it) }.apply {
            calculateSpanCount(true)
            calculateCellSize(true)
        }
        layoutManager = GridLayoutManager(context, spanCalculator!!.spanCount)
        with(recycler_view) {
            layoutManager = this@TimelinePagedFragment.layoutManager
            // The span lookup and item size are installed before the adapter is attached, so the
            // first layout already uses full-width view-type-1 items.
            updateSpanCountInternal(this@TimelinePagedFragment.layoutManager!!.b())
            // Tells RecyclerView that adapter changes never change its own size, so item updates
            // do not relayout the parent.
            setHasFixedSize(true)
            adapter = this@TimelinePagedFragment.adapter
            addItemDecoration(TimelineDecoration(this@TimelinePagedFragment.adapter))
            addItemDecoration(TimelineItemDecoration())
        }

        // Created per view and bound to this adapter. Its callbacks keep selectedPhotoItems in
        // step with the controller's own selection.
        selectionManager =
            ProgressBarController(object : ProgressBarController.Callback {
                // When the flag is true, the map is emptied before applySelectionChange runs, so a
                // new selection never starts with photos from an earlier one.
                override fun onActionModeChanged(aclicked: Boolean) {
                    if (aclicked) {
                        selectedPhotoItems.clear()
                    }
                    applySelectionChange(aclicked)
                }

                override fun onItemSelectionChanged(selected: Boolean, view: View, position: Int, `object`: Any?, key: Any?) {
                    // Events outside action mode, with a negative position or with a null key, are
                    // ignored. The object must be a PhotoItem, or the cast throws.
                    if (isActionModeActive() && position >= 0 && key != null) {
                        if (selected) {
                            selectedPhotoItems[key] = `object` as PhotoItem
                        } else {
                            selectedPhotoItems.remove(key)
                        }
                        // The title uses the controller's count. invalidateActionMode lets the
                        // menu's enabled items be recomputed for the new selection.
                        updateSelectionTitle(selectionManager!!.getSelectedItemsCount())
                        invalidateActionMode()
                    }
                }

                // Outside action mode a tap opens the preview. Analytics is sent only for the
                // personal timeline.
                override fun onItemClick(view: View, position: Int, `object`: Any?, key: Any?) {
                    if (albumsType == AlbumUtils.AlbumType.PERSONAL) {
                        Analytics.sendEvent("photos_photo_open", null)
                    }
                    // REORDER_TO_FRONT brings an existing preview activity forward instead of
                    // stacking another. The key is cast to Long?, so keys must be Long photo ids
                    // or null.
                    val intent = Intent(requireContext(), PreviewActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.putExtra("type", albumsType)
                    intent.putExtra("photo_id", key as Long?)
                    intent.putExtra("photo_position", position)
                    // Request code 777 is matched in onActivityResult, where a photo returned from
                    // the preview can be added to an album.
                    startActivityForResult(intent, 777)
                }
            }, adapter, true)
        adapter.setSelectionManager(selectionManager)

        // A tap on a section acts only in action mode and with a non-null section object. Its
        // photos load on the io scheduler and are applied on the main thread.
        adapter.setOnSectionClickListener { `object` ->
            if (selectionManager!!.isActionModeActive() && `object` != null) {
                disposables += timeline.getSectionPhotos(`object`)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { AppLogger.getLogger().error("TimelinePagedFragment", "Section photos error: ", it) },
                        onSuccess = { sectionPhotoItems ->
                            val selectedIDs = ArrayList<Any>(sectionPhotoItems.size - 1)
                            // Select the whole section unless all of its photos are already selected
                            val selected = sectionPhotoItems.any {
                                !selectedPhotoItems.containsKey(it.id)
                            }
                            sectionPhotoItems.forEach { photo ->
                                selectedIDs.add(photo.id)
                                // Example: a section of 3 photos with 2 already selected has one
                                // unselected, so selected is true and all 3 are put in the map. If
                                // all 3 were selected, selected is false and all 3 are removed.
                                // selectedIDs always gets every id, so the controller changes the
                                // whole section.
                                if (selected) {
                                    selectedPhotoItems[photo.id] = photo
                                } else {
                                    selectedPhotoItems.remove(photo.id)
                                }
                            }
                            updateSelection(selected, selectedIDs)
                        }
                    )
            }
        }

        // Only the family timeline wires the select-photos button and the create callback.
        if (albumsType == AlbumUtils.AlbumType.FAMILY) {
            select_photos_btn
                .setOnClickListener {
                    openChildFragment(
                        AddPhotosFragment.newInstance(true),
                        true, AddPhotosFragment.javaClass.simpleName
                    )
                }
            // A one-shot callback: it opens CreateFragment and then unregisters itself. If it
            // never fires, onDestroyView clears it.
            AlbumUtils.setFamilyCreateCallback {
                openChildFragment(
                    CreateFragment(),
                    false, null
                )
                AlbumUtils.setFamilyCreateCallback(null)
            }
        }

        // When the matching album set is not ready yet, the list is loaded again once the
        // initial-load callback fires, whatever its success flag is. The callback unregisters
        // itself after one call.
        if ((albumsType === AlbumUtils.AlbumType.PERSONAL && !AlbumUtils.isPersonalReady()) ||
            (albumsType === AlbumUtils.AlbumType.FAMILY && !AlbumUtils.isFamilyReady())) {
            AlbumUtils.setInitialLoadCallback { success ->
                loadPhotoList()
                AlbumUtils.setInitialLoadCallback(null)
            }
        }
    }

    // Only a RESULT_OK from the preview (777) that carries data is handled. The returned photo
    // becomes the view model's selection, and the album picker opens for a count of 1. Other codes
    // go straight to super.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            777 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val photo = data.getParcelableExtra<PhotoItem>("preview_photo_item")
                    viewModel.setSelectedPhotos(listOf(photo))
                    openChildFragment(
                        SelectAlbumFragment.newInstance(1),
                        true, SelectAlbumFragment.javaClass.simpleName
                    )
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // The refresh runs with true. On completion, onRefreshFinished stops the pull-to-refresh
    // spinner and subscribes to the list again.
    override fun onRefresh() {
        AlbumUtils.refresh(timeline, true) {
            onRefreshFinished()
        }
    }

    // Reapplies the last computed span count, because the new configuration can change how many
    // columns fit.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCountInternal(spanCalculator!!.spanCount)
    }

    // The global AlbumUtils callbacks are cleared first, so they cannot call into this fragment
    // after its view is gone. Then the view-bound objects and every subscription are dropped.
    // initialLoadDone is reset so that a recreated view loads again on resume.
    override fun onDestroyView() {
        AlbumUtils.setFamilyCreateCallback(null)
        AlbumUtils.setInitialLoadCallback(null)
        layoutManager = null
        spanCalculator = null
        selectionManager = null
        initialLoadDone = false
        photoListDisposable?.dispose()
        uploadStatusDisposable?.dispose()
        disposables.clear()
        super.onDestroyView()
    }

    // Runs on every resume. The refresh with false and the list subscription run only on the first
    // resume after each view creation, because initialLoadDone guards them.
    override fun onResume() {
        super.onResume()
        timeline.onResume()
        AlbumUtils.onResume()
        if (!initialLoadDone) {
            initialLoadDone = true
            AlbumUtils.refresh(timeline, false)
            loadPhotoList()
        }
        // Any share result still pending is started on resume.
        if (pendingIntent != null) {
            startActivity(pendingIntent!!)
            pendingIntent = null
        }
        viewModel.setLifecycleOwner(photosRootFragment)
    }

    // Disposes the earlier subscriptions before making new ones, so that repeated calls from
    // refresh, resume and the initial-load callback do not stack up streams.
    private fun loadPhotoList() {
        photoListDisposable?.dispose()
        photoListDisposable = timeline.observePhotoList().subscribeBy(
            onError = { error ->
                AppLogger.getLogger().error("TimelinePagedFragment", "Loading photo list error: ", error)
                update_indicator?.let {
                    // On error the indicator is hidden. The state falls back to NOT_EMPTY when
                    // earlier items are still shown, or to EMPTY otherwise.
                    ViewUtils.setVisible(it, false)
                }
                setContentState(if (adapter.itemCount > 0) ContentState.NOT_EMPTY else ContentState.EMPTY)
            },
            onNext = { timelineList ->
                AppLogger.getLogger().d("TimelinePagedFragment", "${albumsType} Photo list received: ${timelineList.size}")
                adapter.submitList(timelineList)
                if (timelineList.size > 0) {
                    // An empty list switches to EMPTY only once the album set reports ready. Until
                    // then the state stays as it was, usually LOADING, so an empty first emission
                    // does not flash the empty view.
                    setContentState(ContentState.NOT_EMPTY)
                } else if ((albumsType == AlbumUtils.AlbumType.PERSONAL && AlbumUtils.isPersonalReady()) ||
                    (albumsType == AlbumUtils.AlbumType.FAMILY && AlbumUtils.isFamilyReady())
                ) {
                    setContentState(ContentState.EMPTY)
                }
                activity?.invalidateOptionsMenu()
            }
        )
        uploadStatusDisposable?.dispose()
        uploadStatusDisposable =
            if (albumsType == AlbumUtils.AlbumType.PERSONAL) {
                // Personal: each upload status is shown through the first reason that
                // showStatusWidget matches.
                PhotoManager.getUploadManager().observeUploadStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { item ->
                        showStatusWidget(item.reasons)
                    }
            } else {
                // Family: the invite widget shows while there are fewer than 2 members. For
                // example, 1 member shows it and 2 members hide it.
                PhotoManager.getFamilyMembersRepo().observeMembers()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { items ->
                        showSendInviteWidget(items.size < 2)
                    }
            }
    }

    // Pushes all keys to the controller in one call. The title then comes from the map size, which
    // already includes the section's photos. With an empty key list or outside action mode nothing
    // happens here, although the map has already been changed by the caller.
    private fun updateSelection(selected: Boolean, selectionKeys: List<Any>) {
        if (!selectionKeys.isEmpty() && isActionModeActive()) {
            selectionManager?.setSelected(selected, selectionKeys)
            updateSelectionTitle(selectedPhotoItems.size)
            invalidateActionMode()
        }
    }

    // The post runs the change later on the view's queue, so refreshLayout is read again inside it
    // in case the view has gone by then.
    private fun onRefreshFinished() {
        refreshLayout?.let {
            it.post {
                refreshLayout?.isRefreshing = false
            }
        }
        loadPhotoList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.timeline, menu)
    }

    // Select turns on selection mode through the controller. Unknown items go to super.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_geo_search -> {
                AppUtils.showToast("TODO: show geo search")
                return true
            }
            R.id.menu_select -> {
                selectionManager?.setSelectionMode(true)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Items of view type 1 span the whole row and all others one cell. Example: with spanCount 4,
    // a type-1 item fills all 4 columns and photos sit four to a row. A new lookup is built each
    // call, so it captures the current count.
    private fun updateSpanCountInternal(spanCount: Int) {
        // The cell size is derived from the span count by AlbumUtils.spanFor.
        adapter.setItemSize(AlbumUtils.spanFor(spanCount))
        layoutManager!!.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 1) spanCount else 1
            }
        })
        layoutManager!!.a(spanCount)
        layoutManager!!.r()
    }

    // Delete, add to album and share need at least one item, and open-with needs exactly one. Save
    // needs a selected photo with a backendId. Force upload needs one that is neither DONE nor
    // UPLOADING. Example: photos in states DONE and UPLOADING leave force upload disabled, while
    // adding any other state enables it.
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val count = selectionManager!!.getSelectedItemsCount()
        MenuUtils.setMenuItemEnabled(menu, R.id.menu_delete, count > 0)
        MenuUtils.setMenuItemEnabled(menu, R.id.menu_add_to_album, count > 0)
        MenuUtils.setMenuItemEnabled(menu, R.id.menu_share, count > 0)
        val saveAvailable = selectedPhotoItems.values.any {
            it.backendId != null
        }
        MenuUtils.setMenuItemEnabled(menu, R.id.menu_save, saveAvailable)
        MenuUtils.setMenuItemEnabled(menu, R.id.menu_open_with, count == 1)
        val forceUploadAvailable = selectedPhotoItems.values.any {
            it.uploadStatus != PhotoItem.UploadStatus2.DONE &&
                    it.uploadStatus != PhotoItem.UploadStatus2.UPLOADING
        }
        MenuUtils.setMenuItemEnabled(menu, R.id.menu_force_upload, forceUploadAvailable)
        // The copy items are changed only when the flag is on. Copying to family also needs
        // canCopyToFamily and the personal timeline, and copying to personal needs the family
        // timeline.
        if (AppConfig.COPY_BETWEEN_CLOUDS_ENABLED) {
            MenuUtils.setMenuItemEnabled(
                menu,
                R.id.menu_copy_to_family_cloud,
                AlbumUtils.canCopyToFamily() &&
                        albumsType === AlbumUtils.AlbumType.PERSONAL &&
                        count > 0
            )
            MenuUtils.setMenuItemEnabled(
                menu,
                R.id.menu_copy_to_personal_cloud,
                albumsType === AlbumUtils.AlbumType.FAMILY &&
                        count > 0
            )
        }
        return true
    }

    // Always returns false. objects is read only to pick the singular or plural delete message.
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val objects = selectionManager!!.getSelectedItems()
        when (item.itemId) {
            R.id.menu_delete -> {
                // The singular message is used for exactly one item. Zero or several items get the
                // plural one.
                val message = if (objects.size == 1)
                    R.string.photos__dialogConfirmDelete__item
                else R.string.photos__dialogConfirmDelete__items
                DialogUtils.showConfirmDialog(
                    context,
                    getString(message),
                    null,
                    R.string.common__action__delete,
                    R.string.common__action__cancel,
                    object : DialogUtils.DialogCallback {
                        override fun onNegative() {
                            mode.c()
                        }

                        override fun onPositive() {
                            // Deletes every photo in the map. Progress shows when the subscription
                            // starts, and the result is handled on the main thread. Failures go
                            // through showErrorMessage, and success calls onDeletionDone.
                            val operation = timeline.operations
                                .delete(selectedPhotoItems.values.toList())
                                .doOnSubscribe {
                                    showProgress(R.string.common__progress__deleting)
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                            disposables += operation.subscribeBy(
                                onError = { error ->
                                    showErrorMessage(error, "Deleting photos")
                                    mode.c()
                                },
                                onComplete = {
                                    onDeletionDone()
                                    mode.c()
                                }
                            )
                        }
                    })
            }
            // The view model carries the photos to the album picker, and the picker gets their
            // count.
            R.id.menu_add_to_album -> {
                viewModel.setSelectedPhotos(selectedPhotoItems.values.toList())
                openChildFragment(
                    SelectAlbumFragment.newInstance(selectedPhotoItems.size),
                    true, "SelectAlbumFragment"
                )
                mode.c()
            }
            R.id.menu_copy_to_family_cloud -> {
                AlbumUtils.copyToFamily(
                    requireActivity(),
                    selectedPhotoItems.values.toList()
                )
                mode.c()
            }
            R.id.menu_copy_to_personal_cloud -> {
                AlbumUtils.copyToPersonal(
                    requireActivity(),
                    selectedPhotoItems.values.toList()
                )
                mode.c()
            }
            R.id.menu_share -> {
                if (albumsType == AlbumUtils.AlbumType.PERSONAL) {
                    Analytics.sendEvent("photos_photo_share", null)
                }
                // Offline, nothing is created and false is returned at once.
                if (!AppUtils.isOnline()) {
                    return false
                }
                // Sharing creates a hidden shared album with an empty name that holds the selected
                // photos. On success, its intent is started at once.
                disposables += albums.operations
                    .create("", AlbumItem.AlbumType.HIDDEN_SHARED, false, selectedPhotoItems.values.toList())
                    .c()
                    .doOnSubscribe {
                        // Progress shows when the subscription starts. On success the album's
                        // intent is started only if buildAlbumIntent returns one. Failures go
                        // through showErrorMessage.
                        showProgress(R.string.common__progress__sharing)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mode.c()
                            showErrorMessage(error, "Sharing photos")
                        },
                        onSuccess = { item: AlbumItem ->
                            mode.c()
                            AlbumUtils.buildAlbumIntent(item)?.let { startActivity(it) }
                            AppLogger.getLogger().d("TimelinePagedFragment", "Hidden shared album created")
                            onDeletionDone()
                        }
                    )
                return false
            }
            R.id.menu_save -> {
                // With write permission the directory picker opens right away. Otherwise it opens
                // only after the request reports that all permissions were granted.
                if (PermissionUtils.hasPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    saveLauncher.launch()
                } else {
                    PermissionRequester.request(
                        requireContext(),
                        requireActivity() as BaseActivity,
                        object : PermissionUtils.PermissionResultListener {
                            override fun onPermissionsReqResult(
                                allGranted: Boolean,
                                permissions: Array<String>
                            ) {
                                // On grant the personal timeline is notified before the picker
                                // launches. A denial does nothing further here.
                                if (allGranted) {
                                    PhotoManager.getPersonalTimeline().onStoragePermissionGranted()
                                    saveLauncher.launch()
                                }
                            }
                        },
                        false, String.format(
                            getString(R.string.permissions__denied__saveOnSd),
                            getString(R.string.app__name)
                        )
                    )
                }
                mode.c()
            }
            R.id.menu_force_upload -> {
                // Kept in disposables so it is dropped with the view. Failures show the shared
                // error dialog.
                val operation = PhotoManager.getUploadManager().forceUpload(selectedPhotoItems.values.toList())
                disposables += operation.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = { error ->
                        showErrorMessage(
                            error, "Force uploading"
                        )
                    },
                    onComplete = {
                        AppLogger.getLogger().e("TimelinePagedFragment", "Photos force upload was successful")
                    }
                )
                mode.c()
            }
            R.id.menu_open_with -> {
                // Uses the first value in the map. This item is enabled only when the controller
                // counts exactly one selected item.
                AlbumUtils.openWith(
                    activity,
                    timeline,
                    selectedPhotoItems.values.toList()[0]
                )
                mode.c()
            }
            else -> {
            }
        }
        return false
    }

    // Leaving selection mode is followed by a scroll restore, which keeps the list at the same
    // spot after rows are rebound.
    override fun onSelectionCleared() {
        selectionManager?.setSelectionMode(false)
        restoreScrollPosition()
    }

    // Setting the adapter again makes RecyclerView rebind every row. Beforehand, the index and the
    // top offset of its view are read from the layout manager, and afterwards they are passed back
    // to it. The offset is 0 when no view exists for that index.
    private fun restoreScrollPosition() {
        val lastItem = layoutManager!!.p()
        val lastView: View? = layoutManager!!.c(lastItem)
        val top = lastView?.top ?: 0
        recycler_view?.adapter = adapter
        layoutManager!!.b(lastItem, top)
        recycler_view?.v()
    }

    // Unlike the upload states the arrow is hidden, and a tap opens family management.
    private fun showSendInviteWidget(show: Boolean) {
        if (show) {
            setStatusWidgetVisible(true)
            photos_status_widget_arrow?.let {
                ViewUtils.setVisible(it, false)
            }
            photos_status_widget_icon?.let {
                it.setImageResource(R.drawable.ic_timeline_widget_send)
            }
            photos_status_widget_title?.let {
                it.text = getText(R.string.familyCloud__sendInvite__title)
            }
            photos_status_widget_subtitle?.let {
                it.text = getText(R.string.familyCloud__sendInvite__subtitle)
            }
            photos_status_widget_layout_clickable?.setOnClickListener {
                startActivity(Intent(context, ManageFamilyActivity::class.java))
            }
            setStatusWidgetVisible(true)
        } else {
            setStatusWidgetVisible(false)
        }
    }

    // Only one reason is shown, in this order: low cloud storage, missing storage permission,
    // auto-upload disabled, no Wi-Fi, no connection, low battery. Example: [LOW_BATTERY,
    // NO_CONNECTION] shows the no-connection state. An empty list or any other reasons hide the
    // widget. The arrow shows only for the first four.
    private fun showStatusWidget(reasons: List<UploadStatus.Reason>) {
        when {
            reasons.contains(UploadStatus.Reason.LOW_CLOUD_STORAGE) -> {
                setStatusWidgetVisible(true)
                photos_status_widget_arrow?.let {
                    ViewUtils.setVisible(it, true)
                }
                photos_status_widget_icon?.let {
                    it.setImageResource(R.drawable.ic_timeline_widget_warning)
                }
                photos_status_widget_title?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__lowStorage__title)
                }
                photos_status_widget_subtitle?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__lowStorage__status)
                }
                photos_status_widget_layout_clickable?.setOnClickListener {
                    SubscriptionManager.open(activity)
                }
            }
            reasons.contains(UploadStatus.Reason.STORAGE_PERMISSION_NOT_GRANTED) -> {
                setStatusWidgetVisible(true)
                photos_status_widget_arrow?.let {
                    ViewUtils.setVisible(it, true)
                }
                photos_status_widget_icon?.let {
                    it.setImageResource(R.drawable.ic_timeline_widget_warning)
                }
                photos_status_widget_title?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__noPermission__title)
                }
                photos_status_widget_subtitle?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__noPermission__status)
                }
                photos_status_widget_layout_clickable.setOnClickListener {
                    PermissionRequester.requestStoragePermission(
                        context,
                        activity as BaseCloudActivity,
                        object : PermissionUtils.PermissionResultListener {
                            override fun onPermissionsReqResult(allGranted: Boolean, permissions: Array<String>) {
                                // Each permission's outcome is logged afterwards whether or not
                                // all were granted.
                                if (!allGranted) {
                                    for (permission in permissions) {
                                        if (!shouldShowRequestPermissionRationale(permission)) {
                                            // permission not granted with don't ask again flag, so just open settings
                                            startActivity(
                                                Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.parse("package:" + context?.packageName)
                                                )
                                            )
                                            break
                                        }
                                    }
                                } else {
                                    // Once everything is granted, AlbumUtils is told so.
                                    AlbumUtils.onStorageGranted()
                                }
                                for (permission in permissions) {
                                    AppLogger.getLogger().d(
                                        "TimelinePagedFragment",
                                        permission + if (allGranted) " granted" else " not granted"
                                    )
                                }
                            }
                        },
                        false, false
                    )
                }
            }
            reasons.contains(UploadStatus.Reason.AUTO_UPLOAD_DISABLED) -> {
                setStatusWidgetVisible(true)
                photos_status_widget_arrow?.let {
                    ViewUtils.setVisible(it, true)
                }
                photos_status_widget_icon?.let {
                    it.setImageResource(R.drawable.ic_timeline_widget_autoupload_disabled)
                }
                photos_status_widget_title?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__disabled__title)
                }
                photos_status_widget_subtitle?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__disabled__status)
                }
                photos_status_widget_layout_clickable?.let {
                    it.setOnClickListener {
                        activity?.startActivity(Intent(context, AutouploadActivity::class.java))
                    }
                }
            }
            reasons.contains(UploadStatus.Reason.NO_CONNECTION_WIFI) -> {
                setStatusWidgetVisible(true)
                photos_status_widget_arrow?.let {
                    ViewUtils.setVisible(it, true)
                }
                photos_status_widget_icon?.let {
                    it.setImageResource(R.drawable.ic_timeline_widget_connection_lost)
                }
                photos_status_widget_title?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__noWifi__title)
                }
                photos_status_widget_subtitle?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__noConnection__status)
                }
                photos_status_widget_layout_clickable?.setOnClickListener {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }
            reasons.contains(UploadStatus.Reason.NO_CONNECTION) -> {
                setStatusWidgetVisible(true)
                photos_status_widget_arrow?.let {
                    ViewUtils.setVisible(it, false)
                }
                photos_status_widget_icon?.let {
                    it.setImageResource(R.drawable.ic_timeline_widget_connection_lost)
                }
                photos_status_widget_title?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__noConnection__title)
                }
                photos_status_widget_subtitle?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__noConnection__status)
                }
                // The empty listener replaces any click action left from an earlier state, so a
                // tap now does nothing.
                photos_status_widget_layout_clickable?.let {
                    it.setOnClickListener {
                        // No action available
                    }
                }
            }
            reasons.contains(UploadStatus.Reason.LOW_BATTERY) -> {
                setStatusWidgetVisible(true)
                photos_status_widget_arrow?.let {
                    ViewUtils.setVisible(it, false)
                }
                photos_status_widget_icon?.let {
                    it.setImageResource(R.drawable.ic_timeline_widget_battery)
                }
                photos_status_widget_title?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__lowBattery__title)
                }
                photos_status_widget_subtitle?.let {
                    it.text = getText(R.string.photos__backupMediaWidget__lowBattery__status)
                }
                // Replaced for the same reason as in the no-connection state.
                photos_status_widget_layout_clickable?.let {
                    it.setOnClickListener {
                        // No action available
                    }
                }
            }
            else -> {
                setStatusWidgetVisible(false)
            }
        }
    }

    // Slides the widget in from one header height below to 0 over 300 ms, or out the reverse way.
    // It is made visible before sliding in and hidden only when the slide-out ends or is canceled.
    // A call that matches the current visibility does nothing, so repeated status emissions do not
    // restart the animation. Without the view it returns early.
    private fun setStatusWidgetVisible(visible: Boolean) {
        val statusWidget = photos_status_widget
        if (statusWidget == null) {
            return
        }

        if (visible) {
            if (!ViewUtils.isVisible(statusWidget)) {
                ViewUtils.setVisible(statusWidget, true)
                // The header height is used as the start offset, so the widget starts just out of
                // its own place.
                val height = resources.getDimensionPixelSize(R.dimen.backup_media_header_height).toFloat()
                val animator = ObjectAnimator.ofFloat(statusWidget, View.TRANSLATION_Y, height, 0f)
                animator.duration = 300
                animator.start()
            }
        }
        if (!visible) {
            if (ViewUtils.isVisible(statusWidget)) {
                val height = resources.getDimensionPixelSize(R.dimen.backup_media_header_height).toFloat()
                val animator = ObjectAnimator.ofFloat(statusWidget, View.TRANSLATION_Y, 0f, height)
                animator.duration = 300
                animator.start()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    // Hiding waits for the end, so the widget stays visible while it slides away.
                    override fun onAnimationEnd(p0: Animator) {
                        ViewUtils.setVisible(photos_status_widget, false)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        ViewUtils.setVisible(photos_status_widget, false)
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
        }
    }

    // Does nothing when no view exists.
    fun scrollToTop() {
        recycler_view?.a(0)
    }

    // Shared by the delete, share and force-upload failures. It logs the error and shows the same
    // check-connection dialog whatever the error is.
    private fun showErrorMessage(ex: Throwable, reason: String) {
        AppLogger.getLogger().error("TimelinePagedFragment", "$reason error: ", ex)
        DialogUtils.showMessageDialog(
            context,
            resources.getString(R.string.common__error__checkConnection__tryAgain)
        )
        // Called on every failure path as well as on success, then the error is reported through
        // AppUtils.
        onDeletionDone()
        AppUtils.reportError(ex)
    }
}

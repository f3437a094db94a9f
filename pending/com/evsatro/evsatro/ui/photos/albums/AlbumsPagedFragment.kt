/*
 * Shows the albums of one type in a grid whose column count follows screen orientation, and lets
 * the user select albums to delete, share or unshare. onResume starts a refresh through
 * AlbumUtils.refresh and subscribes to albums.observeAlbums() in loadAlbums. Each emitted list
 * goes to the adapter and, together with the last refresh result, picks the ContentState that
 * setState maps onto the screen's views. Taps and selections arrive through the
 * ProgressBarController callback and fill selectedAlbumItems, which the action mode menu and the
 * album operations read. Every finished operation starts another refresh, whose callback reloads
 * the list, while refreshPending, pendingAlbum and pendingIntent carry work across lifecycle
 * calls.
 */
package com.evsatro.evsatro.ui.photos.albums

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.setMenuItemVisible
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.photos.BasePhotosFragment
import com.evsatro.evsatro.ui.photos.common.AlbumUtils
import com.evsatro.evsatro.ui.photos.common.ContentState
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.evsatro.evsatro.ui.photos.albums.create.CreateAlbumFragment
import com.evsatro.evsatro.ui.utils.ProgressBarController
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.albums.AlbumsManager
import com.evsatro.cloudikephotos.core.data.dto.AlbumItem
import com.evsatro.logging.AppLogger
import com.evsatro.vodafone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_albums.*

class AlbumsPagedFragment : BasePhotosFragment() {

    // Live subscription to the album stream; loadAlbums disposes it before subscribing again so
    // only one list subscription exists, and onDestroyView disposes it.
    private var listDisposable: Disposable? = null
    // Created in onViewCreatedContent; the `!!` uses in selection and action mode code rely on the
    // view having been created first.
    private var selectionManager: ProgressBarController<AlbumItem>? = null
    // Null until a refresh finishes; only read when the list is empty, to tell EMPTY (true) from
    // ERROR (false) from still LOADING (null).
    private var lastRefreshResult: Boolean? = null
    private var gridLayoutManager: GridLayoutManager? = null
    // Set when onResume starts the first refresh so later resumes skip it; onDestroyView resets it
    // so a recreated view refreshes again.
    private var refreshPending = false
    // Album opened on the next onResume instead of the usual refresh, set through setPendingAlbum.
    private var pendingAlbum: AlbumItem? = null
    // Share intent built after a successful share, started and cleared on the next onResume that
    // has no pending album.
    private var pendingIntent: Intent? = null

    companion object {
        /**
         * The type goes into the arguments Bundle, so it survives fragment recreation.
         */
        fun newInstance(type: AlbumUtils.AlbumType) = AlbumsPagedFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_albums_instance_type", type)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_albums
    override fun getActionModeMenuId(): Int = R.menu.fragment_albums_context
    fun createActionModeCallback(): ContentState = state

    // Starts as LOADING, so a fresh view shows the update indicator until the first list arrives.
    private var state: ContentState = ContentState.LOADING
    // Each state makes exactly one of the four views visible; the safe calls skip views that are
    // currently absent.
    private fun setState(newState: ContentState) {
        state = newState

        error_message?.setVisible(state == ContentState.ERROR)
        albums_update_indicator?.setVisible(state == ContentState.LOADING)
        albums_content?.setVisible(state == ContentState.NOT_EMPTY)
        albums_empty?.setVisible(state == ContentState.EMPTY)
        // The create button on the empty screen is wired only on entering EMPTY; entering it again
        // just replaces the listener.
        if (state == ContentState.EMPTY) {
            buttonCreateAlbum?.setOnClickListener {
                openCreateAlbumScreen()
            }
        }
    }

    private val disposables: CompositeDisposable by lazy(LazyThreadSafetyMode.NONE) { CompositeDisposable() }
    private val adapter: AlbumsAdapter by lazy { AlbumsAdapter() }

    // Landscape gives 2 columns; portrait, other values or no attached activity give 1.
    private fun getSpanCount() = when (activity?.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> 2
        else -> 1
    }

    override fun onViewCreatedContent(view: View?, savedInstanceState: Bundle?) {
        // With splitting off, touches are not split across several album items at once.
        recycler_view.isMotionEventSplittingEnabled = false
        // The adapter lives on the fragment, so after view recreation it may still hold items; the
        // list is shown instead of the stored state.
        if (adapter.itemCount > 0) setState(ContentState.NOT_EMPTY)
        // Re-applies the stored state to the newly inflated views, which start with their layout
        // defaults.
        setState(state)


        setupLayoutManager(recycler_view)

        recycler_view.addItemDecoration(AlbumsItemDecoration())

        selectionManager = ProgressBarController(
            object : ProgressBarController.Callback {
                override fun onItemClick(view: View, pos: Int, item: Any?, key: Any?) =
                    openAlbumContent(item as AlbumItem)

                override fun onItemSelected(
                    selected: Boolean,
                    view: View,
                    pos: Int,
                    item: Any?,
                    key: Any?,
                ) {
                    // Acts only while action mode is on and the position is valid; the key is the
                    // album id string used as the map key.
                    if (isActionModeActive() && pos >= 0) {
                        if (selected) selectedAlbumItems[key as String] = item as AlbumItem
                        else selectedAlbumItems.remove(key as String)
                        updateSelectionTitle(selectionManager!!.selectedCount())
                        finishActionMode()
                    }
                }

                override fun onSelectionModeChanged(selectionModeOn: Boolean) {
                    albums_fab?.setVisible(
                        !selectionModeOn
                    )
                    // Entering selection mode starts an empty selection map, and the FAB is hidden
                    // for as long as selection lasts.
                    if (selectionModeOn) selectedAlbumItems.clear()
                    setActionModeActive(selectionModeOn)
                }
            },
            adapter
        )
        // The adapter and this fragment share the same controller, so selection shown in the list
        // matches selectedCount().
        adapter.setSelectionManager(selectionManager)

        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = adapter

        albums_fab.setOnClickListener {
            openCreateAlbumScreen()
        }
    }

    // Pull-to-refresh path; the result reaches onRefreshFinished, which stops the spinner and
    // resubscribes to the list.
    override fun onRefresh() {
        super.onRefresh()
        AlbumUtils.refresh(albums) { onRefreshFinished(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_select -> {
            selectionManager!!.setSelectionMode(true)
            true
        }

        R.id.menu_sort -> {
            AppUtils.showMessage("TODO: show sort dialog")
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    // Rotation changes the span count, so both the layout manager and the adapter layout type are
    // rebuilt.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupLayoutManager(recycler_view)
    }

    // clear() disposes running album operations but keeps the composite usable for the next view.
    override fun onDestroyView() {
        refreshPending = false
        listDisposable?.dispose()
        disposables.clear()
        gridLayoutManager = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Retries only when a refresh already ran for this view and the screen ended in ERROR.
        if (refreshPending && state == ContentState.ERROR) {
            AlbumUtils.refresh(albums) { onRefreshFinished(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending album takes priority; the refresh and any pending share intent wait for a
        // later resume.
        if (pendingAlbum != null) {
            openAlbumContent(pendingAlbum!!)
            pendingAlbum = null
        } else {
            // loadAlbums subscribes now to show whatever the stream emits; onRefreshFinished
            // subscribes again once the refresh result exists, so an empty list can then be
            // classified.
            if (!refreshPending) {
                refreshPending = true
                AlbumUtils.refresh(albums) { onRefreshFinished(it) }
                loadAlbums()
            }
            pendingIntent?.let {
                startActivity(it)
                pendingIntent = null
            }
        }
    }

    private fun openAlbumContent(album: AlbumItem) {
        openChild(AlbumContentFragment.newInstance(album), true, null)
    }

    fun setPendingAlbum(album: AlbumItem) {
        pendingAlbum = album
    }

    private fun openCreateAlbumScreen() {
        openChild(CreateAlbumFragment(), true, null)
    }

    // Example: an empty list with lastRefreshResult null gives LOADING, and after a refresh
    // reports true the same empty list gives EMPTY. The options menu is invalidated so its items
    // follow the content.
    private fun loadAlbums() {
        listDisposable?.dispose()
        listDisposable = albums.observeAlbums().subscribeBy(
            onNext = { albums ->
                AppLogger.logger().debug("AlbumsPagedFragment", "Album list received: ${albums.size}")
                val newState = if (albums.size > 0) {
                    adapter.submitList(albums)
                    ContentState.NOT_EMPTY
                } else {
                    when (lastRefreshResult) {
                        true -> ContentState.EMPTY
                        false -> ContentState.ERROR
                        else -> ContentState.LOADING
                    }
                }
                setState(newState)
                activity?.invalidateOptionsMenu()
            },
            onError = {
                AppLogger.logger().error("AlbumsPagedFragment", "Album list error: ", it)
                albums_update_indicator?.setVisible(false)
                setState(ContentState.ERROR)
            }
        )
    }

    // Example: in landscape the span count is 2, giving a two-column GridLayoutManager and
    // AlbumUtils.layoutFor(2) for the adapter.
    private fun setupLayoutManager(recyclerView: RecyclerView?) {
        adapter.setLayoutType(AlbumUtils.layoutFor(getSpanCount()))
        gridLayoutManager = GridLayoutManager(context, getSpanCount())
        recyclerView?.layoutManager = gridLayoutManager
    }

    // post defers stopping the spinner to the view's message queue; the new result only affects
    // states chosen by the fresh subscription.
    private fun onRefreshFinished(result: Boolean) {
        lastRefreshResult = result
        refreshLayout?.post {
            refreshLayout?.isRefreshing = false
        }
        loadAlbums()
    }

    /**
     * Action Mode Events
     */

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        // Delete shows for any selection; share shows only for exactly one; unshare only for
        // exactly one whose album has a non-empty sharedHash.
        val selectedCount = selectionManager!!.selectedCount()
        menu.setMenuItemVisible(R.id.menu_delete, selectedCount > 0)
        menu.setMenuItemVisible(
            R.id.menu_unshare_album,
            selectedCount == 1 && selectedAlbumItems.values.any { a -> !a.sharedHash.isNullOrEmpty() }
        )
        menu.setMenuItemVisible(R.id.menu_share, selectedCount == 1)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Offline, nothing runs and the click is reported as not handled.
        val online = AppUtils.isOnline()
        if (!online) return false

        val ids = selectionManager!!.selectedIds()

        when (item.itemId) {
            // The singular message is used when exactly one album is selected, the plural for any
            // other count.
            R.id.menu_delete -> {
                DialogUtils.show(
                    context,
                    getString(
                        if (ids.size == 1) R.string.photos__dialogConfirmDelete__album
                        else R.string.photos__dialogConfirmDelete__albums
                    ),
                    null,
                    R.string.common__action__delete,
                    R.string.common__action__cancel,
                    object : DialogUtils.DialogCallback {
                        override fun onConfirm() {
                            showMessage(R.string.common__progress__deleting)
                            // Deletes the ids held in selectedAlbumItems; the subscription goes
                            // into disposables so onDestroyView cancels it. Success clears the
                            // adapter, refreshes and ends action mode, while failure ends action
                            // mode and shows the error dialog.
                            disposables += albums.operations.deleteAlbums(selectedAlbumItems.keys.toList())
                                .toCompletable()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = {
                                        mode.finish()
                                        showError(it, "Delete")
                                    },
                                    onComplete = {
                                        adapter.clearAll()
                                        AppLogger.logger().debug(
                                            "AlbumsPagedFragment",
                                            "Albums deleted successfully"
                                        )
                                        AlbumUtils.refresh(albums) {
                                            onRefreshFinished(
                                                it
                                            )
                                        }
                                        dismissProgressDialog()
                                        mode.finish()
                                    }
                                )
                        }

                        override fun onCancel() {
                            mode.finish()
                        }
                    }
                )
            }
            R.id.menu_share -> {
                Analytics.logEvent("photos_album_share", null)
                // Reads ids[0], relying on the menu offering share only with one selection; the
                // album is edited to SHARED, keeping its description (null becomes "") and edit
                // flag, and the resulting share intent waits in pendingIntent for onResume.
                selectedAlbumItems[ids[0]]?.let { album ->
                    disposables += albums.operations.editAlbum(
                        album.id,
                        album.description ?: "",
                        AlbumItem.AlbumType.SHARED,
                        album.isSharedForEdit
                    )
                        .toSingle()
                        .doOnSubscribe { showMessage(R.string.common__progress__sharing) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                mode.finish()
                                showError(it, "Sharing")
                            },
                            onSuccess = {
                                pendingIntent = AlbumUtils.createShareIntent(it)
                                AppLogger.logger().debug("AlbumsPagedFragment", "Sharing album success")
                                dismissProgressDialog()
                                AlbumUtils.refresh(albums) { onRefreshFinished(it) }
                                mode.finish()
                            }
                        )
                }
            }
            // Same edit as sharing but back to SIMPLE type; no intent is produced.
            R.id.menu_unshare_album -> {
                selectedAlbumItems[ids[0]]?.let { album ->
                    disposables += albums.operations.editAlbum(
                        album.id,
                        album.description ?: "",
                        AlbumItem.AlbumType.SIMPLE,
                        album.isSharedForEdit
                    )
                        .toSingle()
                        .doOnSubscribe { showMessage(R.string.common__action__unshare) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                mode.finish()
                                showError(it, "Unsharing")
                            },
                            onSuccess = {
                                AppLogger.logger().debug("AlbumsPagedFragment", "Unsharing album success")
                                dismissProgressDialog()
                                AlbumUtils.refresh(albums) { onRefreshFinished(it) }
                                mode.finish()
                            }
                        )
                }
            }
        }
        return false
    }

    // Leaving the selection turns selection mode off, which also re-shows the FAB through
    // onSelectionModeChanged.
    override fun onSelectionCleared() {
        selectionManager?.setSelectionMode(false)
    }

    // The action label only tags the log line; the user always sees the same check-connection
    // message.
    private fun showError(error: Throwable, action: String) {
        AppLogger.logger().error("AlbumsPagedFragment", "$action error: ", error)
        DialogUtils.show(
            context,
            resources.getString(R.string.common__error__checkConnection__tryAgain)
        )
        dismissProgressDialog()
        AppUtils.logError(error)
    }

    // Album id to item, filled and emptied by onItemSelected and cleared when selection mode
    // starts.
    private val selectedAlbumItems: HashMap<String, AlbumItem> by lazy(LazyThreadSafetyMode.NONE) { HashMap() }

    // Chosen once on first use: PERSONAL gives the personal manager, any other type the shared
    // one.
    private val albums: AlbumsManager by lazy(LazyThreadSafetyMode.NONE) {
        if (getAlbumsType() == AlbumUtils.AlbumType.PERSONAL)
            PhotoManager.personalAlbumsManager()
        else
            PhotoManager.sharedAlbumsManager()
    }
}

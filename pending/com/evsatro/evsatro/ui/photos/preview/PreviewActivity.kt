/*
 * Shows a swipeable full-screen viewer over a paged photo list. The list comes from a timeline or,
 * when an album id is passed, from that album, in the personal or family collection. onCreate
 * reads the start position, photo id and album type from saved state or the intent. onResume
 * subscribes in loadPhotos, which finds the requested photo and builds the pager through
 * setupPager. Delete, remove-from-album and share each replace that subscription in the shared
 * CompositeDisposable and show a progress dialog; after a deletion the list is reloaded with a
 * DeletionState so the pager is rebuilt once the size changes.
 */
package com.evsatro.evsatro.ui.photos.preview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.activity.result.launch
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedList
import androidx.viewpager.widget.ViewPager
import com.BuildConfig
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.tool.AppInitializer
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.permissions.PermissionRequester
import com.evsatro.evsatro.tool.permissions.PermissionUtils
import com.evsatro.evsatro.ui.DialogBuilder
import com.evsatro.evsatro.ui.photos.utils.AlbumUtils
import com.evsatro.evsatro.ui.photos.utils.AlbumUtils.AlbumType
import com.evsatro.evsatro.ui.photos.utils.PhotoSaveContract
import com.evsatro.evsatro.ui.utils.SpinnerImageView
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.evsatro.ui.view.LockableViewPager
import com.evsatro.evsatro.work.AppComponents
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.albums.AlbumsCollection
import com.evsatro.cloudikephotos.core.data.dto.AlbumItem
import com.evsatro.cloudikephotos.core.data.dto.PhotoItem
import com.evsatro.cloudikephotos.core.timeline.PhotoTimeline
import com.evsatro.logging.Logger
import com.evsatro.vodafone.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import kotlin.math.roundToInt

class PreviewActivity : BaseActivity() {

    /**
     * Snapshot taken when a deletion succeeds. position is the index to show once the list
     * reloads, and size is the list size before deletion, so loadPhotos can recognise the reloaded
     * list by its different size.
     */
    private class DeletionState(val position: Int, val size: Int)

    /**
     * Holds at most one subscription at a time. loadPhotos, deletePhoto, removeFromAlbum and
     * sharePhoto all clear it before adding, so starting one cancels whichever was running,
     * including the photo-list subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Photo restored from saved state. It supplies photoId after recreation and is the fallback
     * for the save launcher when the pager has no current item.
     */
    private var photo: PhotoItem? = null
    /**
     * Id of the photo to open. loadPhotos searches the list for it, so the pager opens on that
     * item even if its index is lower than startPosition.
     */
    private var photoId: Long? = null
    /**
     * Null selects the timeline as the data source. Otherwise the list comes from this album, and
     * deletion also offers removal from the album.
     */
    private var albumId: String? = null

    /**
     * Resolved on first use from albumType, which is lateinit and set in onCreate, so this must
     * not be read before onCreate. NONE does no synchronization.
     */
    private val photoTimeline: PhotoTimeline by lazy(LazyThreadSafetyMode.NONE) {
        if (albumType == AlbumType.PERSONAL)
            PhotoManager.getPersonalTimeline()
        else PhotoManager.getFamilyTimeline()
    }

    /**
     * Same choice as photoTimeline, picking the personal or family collection by albumType, with
     * the same onCreate ordering requirement.
     */
    private val albums: AlbumsCollection by lazy(LazyThreadSafetyMode.NONE) {
        if (albumType == AlbumType.PERSONAL)
            PhotoManager.getPersonalAlbums()
        else PhotoManager.getFamilyAlbums()
    }

    /**
     * Index where the photo is expected in the list. loadPhotos clamps it to the last index and
     * searches downward from it for photoId.
     */
    private var startPosition = -1
    private var adapter: PreviewAdapter? = null
    private lateinit var albumType: AlbumType
    /**
     * Flipped by the adapter's single-tap listener to choose between hideControls and
     * showControls.
     */
    private var controlsVisible = false
    /**
     * Pager position restored from saved state. When present it overrides the intent's
     * photo_position.
     */
    private var savedPosition: Int? = null
    /**
     * Progress dialog of a running operation. While it is non-null, onResume skips reloading,
     * because loadPhotos clears disposables and would cancel that operation.
     */
    private var dialog: AlertDialog? = null
    private var pendingIntent: Intent? = null

    /**
     * Saves the current photo and pager index so onCreate can reopen the same item after
     * recreation. The index is stored only when the pager view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("current_photo_item", getCurrentPhoto())
        val viewPager = findViewById<LockableViewPager>(ResourceIds.id.view_pager)
        if (viewPager != null)
            outState.putInt("current_position", viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            photo = savedInstanceState.getParcelable("current_photo_item")
            // Bundle.getInt returns 0 when the key is missing, so savedPosition becomes 0 if no
            // pager was found when state was saved.
            savedPosition = savedInstanceState.getInt("current_position")
        }

        setContentView(R.layout.activity_view_media)

        // Each extras read uses !!, so the intent must carry extras with photo_position, photo_id
        // and type. Saved values take precedence over intent values, and a missing photo_id reads
        // as 0 from getLong.
        startPosition = savedPosition ?: intent.extras!!.getInt("photo_position")
        photoId = photo?.id ?: intent.extras!!.getLong("photo_id")
        albumId = intent.extras!!.getString("album_id")
        // AlbumType is non-nullable here, so a missing type extra makes this cast throw.
        albumType = intent.extras!!.getSerializable("type") as AlbumType

        val viewPager = findViewById<LockableViewPager>(ResourceIds.id.view_pager)
        // Keeps two pages on each side of the current one alive, so neighbouring images are
        // already built when swiping.
        viewPager.offscreenPageLimit = 2


        // The faces button starts hidden, but its click handler is still set below.
        findViewById<AppCompatImageButton>(ResourceIds.id.menu_faces).let { btn_faces ->
            ViewUtils.setVisible(btn_faces, false)
        }

        findViewById<AppCompatImageView>(ResourceIds.id.back_btn).setOnClickListener { finish() }
        findViewById<AppCompatImageButton>(ResourceIds.id.menu_remove).setOnClickListener { confirmDelete() }
        findViewById<AppCompatImageButton>(ResourceIds.id.menu_share).setOnClickListener { sharePhoto() }
        findViewById<AppCompatImageButton>(ResourceIds.id.menu_faces).setOnClickListener { showFeedback() }
        findViewById<AppCompatImageButton>(ResourceIds.id.menu_more).setOnClickListener { view ->
            showMenu(view)
        }
    }

    /**
     * Recomputes margins after rotation so the status-bar-sized margins match the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutMargins()
    }

    /**
     * On regaining focus, showControls resets the system UI flags set by hideControls, and the
     * margins are recomputed for the current orientation.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            showControls()
            updateLayoutMargins()
        }
    }

    /**
     * Subscribes to the photo list on every resume unless a progress dialog is up. In that case
     * the running operation keeps the disposables, and the list is reloaded through
     * onDeletionSuccess or on a later resume.
     */
    override fun onResume() {
        super.onResume()
        if (dialog == null)
            loadPhotos(null)
        // Any share result still pending is started on resume.
        pendingIntent?.run {
            startActivity(this)
            pendingIntent = null
        }
    }

    /**
     * Dismisses the progress dialog before the window goes away and disposes every subscription,
     * so no callback reaches the destroyed views.
     */
    override fun onDestroy() {
        dismissDialog()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Returns the item at the pager's current index. The result is null when there is no pager or
     * adapter, and an unloaded PagedList slot also yields null.
     */
    private fun getCurrentPhoto(): PhotoItem? {
        val currentPosition = findViewById<LockableViewPager>(ResourceIds.id.view_pager)?.let {
            it.currentItem
        } ?: -1
        return if (currentPosition >= 0) {
            adapter?.currentList?.get(currentPosition)
        } else null
    }

    /**
     * Falls back to portrait when resources or configuration are null.
     */
    private fun getOrientation(): Int {
        return resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Builds a new adapter for data on every call, replacing any previous one, then jumps to
     * position and shows the counter. The loading spinner is hidden as the pager appears.
     */
    private fun setupPager(data: PagedList<PhotoItem>, position: Int) {
        findViewById<LockableViewPager>(ResourceIds.id.view_pager)?.let { viewPager ->

            ViewUtils.setVisible(findViewById<SpinnerImageView>(ResourceIds.id.preview_progress), false)
            adapter = PreviewAdapter(
                    singleTapListener = ImageViewTouch.OnImageViewTouchSingleTapListener {
                        if (controlsVisible) hideControls() else showControls()
                    },
                    hideKeyboard = { ViewUtils.hideKeyboard(this) },
                    updateBackgroundAlpha = { _, _, alpha -> updateBackgroundAlpha(alpha) },
                    photoTimeline = photoTimeline
            )
            adapter!!.submitList(data)
            viewPager.adapter = adapter
            // Releases the lock set by onDeletionSuccess, so page changes update the counter
            // again.
            viewPager.swipeLocked = false
            viewPager.currentItem = position
            Log.d(TAG, "setViewPager position $position")

            findViewById<FontTextView>(ResourceIds.id.count)?.let {
                // The counter is 1-based: position 0 in a list of 12 is formatted with the
                // arguments 1 and 12.
                it.text = String.format(getString(R.string.preview__counter__format), position + 1, data.size)
            }
            // Drops listeners from earlier setups, leaving only the one bound to this data's size.
            viewPager.clearOnPageChangeListeners()
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // While swipeLocked is set after a deletion, the counter keeps the text
                    // written by onDeletionSuccess. The reason is that data.size in this listener
                    // is still the size from before the deletion.
                    if (!findViewById<LockableViewPager>(ResourceIds.id.view_pager).swipeLocked) {
                        findViewById<FontTextView>(ResourceIds.id.count)?.let {
                            it.text = String.format(getString(R.string.preview__counter__format), position + 1, data.size)
                        }
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * Enters sticky immersive full screen with the status and navigation bars hidden. The gradient
     * vanishes at once, while the bars fade with duration 250.
     */
    private fun hideControls() {
        controlsVisible = false
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        findViewById<View>(ResourceIds.id.bottom_gradient).let {
            it.alpha = 0.0f
        }
        ViewUtils.fadeView(findViewById<LinearLayoutCompat>(ResourceIds.id.bottom_controls), 0.0f, 250)
        ViewUtils.fadeView(findViewById<ConstraintLayout>(ResourceIds.id.view_media_title_bar), 0.0f, 250)
    }

    /**
     * Setting only IMMERSIVE_STICKY clears the hide and fullscreen flags set by hideControls. The
     * controls fade in with duration 900, longer than the 250 used to hide them.
     */
    private fun showControls() {
        controlsVisible = true
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        ViewUtils.fadeView(findViewById<LinearLayoutCompat>(ResourceIds.id.bottom_controls), 1.0f, 900)
        ViewUtils.fadeView(findViewById<View>(ResourceIds.id.bottom_gradient), 1.0f, 900)
        ViewUtils.fadeView(findViewById<ConstraintLayout>(ResourceIds.id.view_media_title_bar), 1.0f, 900)
    }

    /**
     * Offsets the menu and title bar by the status bar height. Both layout params are cast to
     * FrameLayout.LayoutParams, so both views must sit directly in a FrameLayout, or the cast
     * throws.
     */
    private fun updateLayoutMargins() {
        val menuLayoutParams = findViewById<ConstraintLayout>(ResourceIds.id.menu)
                .layoutParams as FrameLayout.LayoutParams

        val titlebarLayoutParams = findViewById<ConstraintLayout>(ResourceIds.id.view_media_title_bar)
                .layoutParams as FrameLayout.LayoutParams

        // In landscape the margin goes on one side only, chosen by display rotation: rotation 1
        // puts it at the end and any other rotation at the start. The title bar copies the menu's
        // side margins.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            val display = windowManager.defaultDisplay
            val rotation = display.rotation
            menuLayoutParams.bottomMargin = 0
            menuLayoutParams.marginStart = if (rotation == 1) 0 else AppUtils.statusBarHeight()
            menuLayoutParams.marginEnd = if (rotation == 1) AppUtils.statusBarHeight() else 0
            titlebarLayoutParams.marginStart = menuLayoutParams.marginStart
            titlebarLayoutParams.marginEnd = menuLayoutParams.marginEnd
        } else if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            menuLayoutParams.bottomMargin = AppUtils.statusBarHeight()
            menuLayoutParams.marginStart = 0
            menuLayoutParams.marginEnd = 0
            titlebarLayoutParams.marginStart = 0
            titlebarLayoutParams.marginEnd = 0
        }
        // Reassigning the params makes the views lay out again with the changed margins.
        findViewById<ConstraintLayout>(ResourceIds.id.menu).setLayoutParams(menuLayoutParams)
        findViewById<ConstraintLayout>(ResourceIds.id.view_media_title_bar).setLayoutParams(titlebarLayoutParams)
    }

    /**
     * Captures the index and list size before the dialog opens, so the deletion callbacks work
     * from the state the user confirmed. Nothing happens when there is no current photo.
     */
    private fun confirmDelete() {
        val viewPager = findViewById<LockableViewPager>(ResourceIds.id.view_pager)
        val position = viewPager?.currentItem ?: -1
        val size = adapter?.currentList?.size ?: 0
        getCurrentPhoto()?.let { photo ->
            val message = if (photo.mediaType == PhotoItem.MediaType.VIDEO) {
                R.string.photos__dialogConfirmDelete__video
            } else {
                R.string.photos__dialogConfirmDelete__photo
            }
            // Inside an album the dialog offers two actions, removing the photo from the album or
            // deleting it. Outside an album it offers a single delete action.
            if (albumId != null) {
                DialogBuilder.show(this, getString(message), null, R.string.common__action__delete__from__album, R.string.common__action__delete, R.string.common__action__cancel, object : DialogBuilder.DialogCallback2 {
                    override fun onRemoveFromAlbumConfirmed() {
                        removeFromAlbum(photo, position, size)
                    }

                    override fun onDeleteConfirmed() {
                        deletePhoto(photo, position, size)
                    }

                    override fun onCancelled() {}
                })
            } else {
                DialogBuilder.show(this, getString(message), null, R.string.common__action__delete, R.string.common__action__cancel, object : DialogBuilder.DialogCallback {
                    // In this one-action dialog the confirm callback deletes the photo.
                    override fun onRemoveFromAlbumConfirmed() {
                        deletePhoto(photo, position, size)
                    }

                    override fun onCancelled() {}
                })
            }
        }
    }

    private fun showMessage(messageResourceId: Int) {
        // Posts to the UI thread so it works from whatever thread doOnSubscribe runs on. Any
        // previous dialog is dismissed first, so dialog always refers to the one on screen.
        runOnUiThread {
            dialog?.dismiss()
            dialog = DialogBuilder.showProgress(this, getString(messageResourceId))
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun deletePhoto(photo: PhotoItem, position: Int, size: Int) {
        // Clearing the disposables ends the photo-list subscription; onDeletionSuccess subscribes
        // again. After success the progress dialog stays up until loadPhotos sees the list size
        // change, or showError dismisses it on failure.
        disposables.clear()
        disposables.add(photoTimeline.operations
                .delete(listOf(photo))
                .doOnSubscribe { showMessage(R.string.common__progress__deleting) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { showError(it, "Deletion") },
                        onComplete = { onDeletionSuccess(position, size) }
                ))
    }

    private fun removeFromAlbum(photo: PhotoItem, position: Int, size: Int) {
        disposables.clear()
        // lastOrError turns the operation's stream into a single result taken from its last
        // emission, and fails if the stream completes without one. Otherwise the flow matches
        // deletePhoto.
        disposables.add(albums.operations.removeFromAlbum(albumId!!, listOf(photo))
                .lastOrError()
                .doOnSubscribe { showMessage(R.string.common__progress__deleting) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { showError(it, "Deletion") },
                        onSuccess = { onDeletionSuccess(position, size) }
                ))
    }

    /**
     * Picks where to land after the item at position is removed from a list of size items. With
     * position 2 and size 5, the pager moves to 3 and the counter shows 3 of 4. Deleting the last
     * item, position 4 of 5, gives 3 for both values and a counter of 4 of 4. Deleting the only
     * item closes the screen.
     */
    private fun onDeletionSuccess(position: Int, size: Int) {
        Log.d(TAG, "OnDeletionSuccess()")
        if (size == 1) {
            finish()
        } else {
            var positionNext = if (position + 1 < size) position + 1 else position - 1
            var positionPrev = if (position + 1 < size) position else position - 1
            findViewById<LockableViewPager>(ResourceIds.id.view_pager)?.setCurrentItem(positionNext, true)
            // Locks the counter so page selections before the reload can't overwrite, with the old
            // list size, the text set below.
            findViewById<LockableViewPager>(ResourceIds.id.view_pager)?.swipeLocked = true
            findViewById<FontTextView>(ResourceIds.id.count)?.let {
                it.text = String.format(getString(R.string.preview__counter__format), positionPrev + 1, size - 1)
            }
            // Resubscribes with the snapshot. Once the list size differs, loadPhotos rebuilds the
            // pager at positionPrev, which now holds the item after the deleted one, or the one
            // before it when the last item was deleted.
            loadPhotos(DeletionState(positionPrev, size))
        }
    }

    /**
     * Shares by creating a hidden shared album that holds the current photo, then starts the
     * intent AlbumUtils builds from it. Without a network connection it returns silently, after
     * the analytics event has been logged.
     */
    private fun sharePhoto() {
        // Only for personal cloud!!!
        if (albumType == AlbumType.PERSONAL && albumId.isNullOrEmpty())
            Analytics.logEvent("photos_photo_share", null)
        if (!AppUtils.isNetworkAvailable()) return
        getCurrentPhoto()?.run {
            disposables.clear()
            disposables.add(albums.operations
                    .create("", AlbumItem.AlbumType.HIDDEN_SHARED, false, listOf(this))
                    .lastOrError()
                    .doOnSubscribe { showMessage(R.string.common__progress__sharing) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { showError(it, "Sharing") },
                            onSuccess = { album ->
                                AlbumUtils.createAlbumFrom(album)?.let { startActivity(it) }
                                Logger.getInstance().log(TAG, "Hidden shared album created")
                                dismissDialog()
                            }
                    ))
        }
    }

    /**
     * Logs and reports the failure, shows a generic check-connection error and dismisses the
     * progress dialog, which lets onResume reload the list again.
     */
    private fun showError(e: Throwable, message: String) {
        Logger.getInstance().error(TAG, "$message error: ", e)
        DialogBuilder.show(this, resources.getString(R.string.common__error__checkConnection__tryAgain))
        dismissDialog()
        AppUtils.reportError(e)
    }

    /**
     * Maps alpha in 0..1 to the opacity of the black background: alpha 0 gives 255, and alpha 0.5
     * gives 128 after rounding 127.5. The menu and title bar fade three times faster, reaching 0
     * at alpha one third; at alpha 0.2 they sit at 0.4.
     */
    private fun updateBackgroundAlpha(alpha: Float) {
        findViewById<FrameLayout>(ResourceIds.id.rootView)
                .setBackgroundColor(Color.argb((0xff * (1.0f - alpha)).roundToInt(), 0, 0, 0))
        findViewById<ConstraintLayout>(ResourceIds.id.menu).let {
            it.alpha = 1.0f - alpha * 3
        }
        findViewById<ConstraintLayout>(ResourceIds.id.view_media_title_bar).let {
            it.alpha = 1.0f - alpha * 3
        }
    }

    companion object {
        private const val TAG = "PreviewActivity"
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * activity result API requires. The chosen quality is used to save the current photo, or the
     * restored photo when the pager has none.
     */
    private val saveLauncher = registerForActivityResult(PhotoSaveContract()) { userQuality ->
        (getCurrentPhoto() ?: photo)?.let { photo ->
            AlbumUtils.savePhoto(this, photoTimeline, userQuality, listOf(photo))
        }
    }

    /**
     * Builds the overflow menu on every open. Each item id selects an action in the listener
     * below, and the order argument of add sets the display order.
     */
    private fun showMenu(v: View) {
        val popupMenu = PopupMenu(this, v)
        // Applies the popup font through AppInitializer.format and colours the text from its start
        // up to the length of the unformatted text.
        fun Text(text: CharSequence): CharSequence {
            val fontName = getString(R.string.font_popup_menu_text)
            val color = AppComponents.getContext().resources.getColor(R.color.popup_menu_item_text)
            return SpannableStringBuilder(AppInitializer.format(this, text, fontName)).apply {
                setSpan(ForegroundColorSpan(color), 0, text.length, 0)
            }
        }
        popupMenu.menu.add(Menu.NONE, 1, 1, Text(resources.getString(R.string.common__action__openWith)))
        popupMenu.menu.add(Menu.NONE, 5, 2, Text(resources.getString(R.string.common__action__addToAlbum)))
        popupMenu.menu.add(Menu.NONE, 2, 3, Text(resources.getString(R.string.common__action__saveOnSD)))
        // Copy options appear only when the build flag is on. Personal albums offer copying to
        // family when family is enabled, and family albums offer copying to personal.
        if (BuildConfig.ENABLE_CAMERA_ROLL) {
            if (albumType == AlbumType.PERSONAL && AlbumUtils.isFamilyEnabled)
                popupMenu.menu.add(Menu.NONE, 3, 4, Text(resources.getString(R.string.common__action__copyToFamilyCloud)))
            if (albumType == AlbumType.FAMILY)
                popupMenu.menu.add(Menu.NONE, 4, 5, Text(resources.getString(R.string.common__action__copyToPersonalCloud)))
        }
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> { // open with
                    getCurrentPhoto()?.let { photo ->
                        AlbumUtils.openWith(this, photoTimeline, photo)
                    }
                }
                2 -> { // save on sd
                    // Saving needs the storage write permission. When it is granted after a
                    // request, the personal timeline is refreshed before the save dialog opens.
                    if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveLauncher.launch()
                    } else {
                        val callback = object : PermissionUtils.PermissionsCallback {
                            override fun onPermissionsReqResult(granted: Boolean, permissions: Array<String>) {
                                if (granted) {
                                    PhotoManager.getPersonalTimeline().refresh()
                                    saveLauncher.launch()
                                }
                            }
                        }
                        val message = String.format(getString(R.string.permissions__denied__saveOnSd), getString(R.string.app__name))
                        // The cast requires this activity to implement
                        // PermissionUtils.PermissionsListener and throws ClassCastException
                        // otherwise.
                        PermissionRequester.request(this, this as PermissionUtils.PermissionsListener, callback, false, message)
                    }
                }
                3 -> { // copy to family
                    getCurrentPhoto()?.let { photo ->
                        AlbumUtils.copyToFamily(this, listOf(photo))
                    }
                }
                4 -> { // copy to personal
                    getCurrentPhoto()?.let { photo ->
                        AlbumUtils.copyToPersonal(this, listOf(photo))
                    }
                }
                5 -> { // add to album
                    returnPhotoResult()
                }
            }
            // Returning true marks every click as handled.
            true
        }
        popupMenu.show()
    }

    /**
     * Only shows a toast; the button that calls it is hidden in onCreate.
     */
    private fun showFeedback() {
        AppUtils.showToast("^_^")
    }

    /**
     * Hands the current photo back to the caller with RESULT_OK and closes the screen. With no
     * current photo, the screen stays open and no result is set.
     */
    private fun returnPhotoResult() {
        getCurrentPhoto()?.let { photo ->
            val resultIntent = Intent()
            resultIntent.putExtra("preview_photo_item", photo)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Subscribes to the timeline or album list and handles every emission, ignoring empty lists.
     * The first loaded list locates photoId at or below startPosition and builds the pager. Later
     * emissions matter only after a deletion, when the pager is rebuilt at the snapshot position.
     */
    private fun loadPhotos(deletionState: DeletionState?) {
        val observable: Observable<PagedList<PhotoItem>> =
                if (albumId == null) photoTimeline.observe()
                else albums.observeAlbum(albumId!!)

        disposables.clear()
        disposables.add(
                observable.subscribeBy(onNext = { data ->
                    Log.d(TAG, "Photo list received: ${data.size}")
                    if (data.size > 0) {
                        if (startPosition > data.size - 1) {
                            // Clamps a start position past the end: 7 with a 5-item list becomes
                            // 4.
                            startPosition = data.size - 1
                        }
                        Log.d(TAG, "startPosition $startPosition")

                        // A null item marks a slot whose page isn't loaded yet.
                        if (data[startPosition] == null) {
                            // Wait until the page holding the start position is loaded
                            data.addWeakCallback(data.snapshot(), object : PagedList.Callback() {
                                override fun onChanged(position: Int, count: Int) {
                                    Log.d(TAG, "onChanged position $position count $count")
                                    // The match search runs only once: it waits for no pager to
                                    // exist yet and for the loaded range to cover startPosition.
                                    // The callback is removed before the search, so later page
                                    // loads don't start a second search.
                                    if (adapter == null && position <= startPosition && position + count > startPosition) {
                                        ViewUtils.setVisible(findViewById<SpinnerImageView>(ResourceIds.id.preview_progress), false)
                                        data.removeWeakCallback(this)
                                        // Searches downward only; if photoId isn't found at or
                                        // below startPosition, no pager is built.
                                        for (i in startPosition downTo 0) {
                                            val cur = data[i]
                                            if (cur == null) {
                                                Log.d(TAG, "item is NULL")
                                                continue
                                            }
                                            val id = cur.id
                                            if (photoId != null && (id == photoId)) {
                                                setupPager(data, i)
                                                break
                                            }
                                        }
                                    }
                                }
                                override fun onInserted(position: Int, count: Int) {}
                                override fun onRemoved(position: Int, count: Int) {}
                            })
                            // Requests the pages around startPosition; their arrival triggers the
                            // onChanged handler above.
                            data.loadAround(startPosition)
                            Log.d(TAG, "loadAround($startPosition)")
                        } else {
                            // Without an adapter the first pager is built. With one, the list is
                            // reapplied only after a deletion.
                            if (adapter == null) {
                                for (i in startPosition downTo 0) {
                                    val photo = data[i]
                                    // Slots below startPosition may still be unloaded; their
                                    // null id never matches.
                                    val id = photo?.id
                                    if (photoId != null && (id == photoId)) {
                                        setupPager(data, i)
                                        break
                                    }
                                }
                            } else if (dialog != null && deletionState != null && deletionState.size != data.size) {
                                dismissDialog()
                                Log.d(TAG, "DATA CHANGED AFTER DELETION")
                                setupPager(data, deletionState.position)
                            }
                        }
                    }
                }))
    }
}

/*
 * Shows the media files of one folder in a full-screen pager, starting at the file passed in the
 * arguments or saved state. onCreate derives the folder path from that item, and onViewCreated
 * asks the view model to load it. Each list the view model emits goes into MediaPagerAdapter. The
 * page listener, the adapter observer and the files observer all keep currentItem matched to the
 * visible page, and the toolbar selection actions and stream opening act on it. onCreate must run
 * first, since currentPath and currentItem must be set before loadFiles is called.
 */
package com.evsatro.evsatro.ui.files

import android.content.pm.ActivityInfo
import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.evsatro.evsatro.R.id as ViewIds
import com.evsatro.evsatro.ui.files.common.FileUploader
import com.evsatro.evsatro.ui.files.common.cachedFile
import com.evsatro.evsatro.ui.photos.viewer.MediaOpener
import com.evsatro.evsatro.ui.utils.SpinnerImageView
import com.evsatro.evsatro.ui.utils.animateAlpha
import com.evsatro.evsatro.ui.utils.clearFullscreen
import com.evsatro.evsatro.ui.utils.setFullscreen
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LockableViewPager
import com.evsatro.cloudikefiles.core.api.FilesCore
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.vodafone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class FilesMediaFragment : FilesOpBaseFragment() {
    override fun isSelectionAllowed(): Boolean = false
    override fun hasDefaultBackground(): Boolean = true
    override fun getLayoutResource(): Int = R.layout.fragment_preview_media

    /**
     * Set once in onCreate from currentItem's path and used only for the loadFiles request.
     */
    private var currentPath: String? = null
    private var currentItem: FileItem? = null
    private var mediaAdapter: MediaPagerAdapter? = null
    /**
     * Stays false until the pager has been moved to currentItem. Until then, pager and observer
     * callbacks must not overwrite currentItem with the pager's default page.
     */
    private var isPagerPopulated: Boolean = false
    private var controlsVisible: Boolean = true

    /**
     * Leaves the screen once the adapter's list becomes empty. Otherwise it re-reads the visible
     * item, but only after the first positioning.
     */
    private inner class ListChangeObserver : DataSetObserver() {
        override fun onChanged() {
            val items = mediaAdapter?.items
            if (items != null) {
                if (items.isEmpty()) {
                    findNavController().navigateUp()
                } else if (isPagerPopulated) {
                    updateCurrentItemFromPager()
                }
            }
        }
    }
    private val listObserver = ListChangeObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so after recreation the viewer reopens on the file
        // the user had paged to, not the one first passed in.
        val serializableArgs = savedInstanceState?.getSerializable(KEY_CURRENT_ITEM)
            ?: arguments?.getSerializable(KEY_CURRENT_ITEM)
        val item = serializableArgs as? FileItem
        currentItem = item
        // Folder that contains the item, or the root folder
        currentPath = item!!.path.substringBeforeLast("/").let {
            if (it.isNotEmpty()) it else "/"
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(KEY_CURRENT_ITEM, currentItem)
    }

    companion object {
        const val KEY_CURRENT_ITEM = "current_media_file_item"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset on each new view, so a recreated pager is again moved to currentItem when the
        // first list arrives.
        isPagerPopulated = false

        val pager = view.findViewById<LockableViewPager>(ViewIds.view_pager)
        // Keeps two pages on each side of the visible one attached.
        pager.offscreenPageLimit = 2
        view.findViewById<AppCompatImageButton>(ViewIds.menu_extra).setVisible(false)
        view.findViewById<AppCompatImageView>(ViewIds.back_button).setOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<AppCompatImageButton>(ViewIds.menu_select).setOnClickListener {
            // Selection mode opens only if the current item became the single selected entry.
            if (trySetSelectedItem()) openMultipleSelection(true)
        }
        view.findViewById<AppCompatImageButton>(ViewIds.menu_select_current).setOnClickListener {
            selectCurrentItem()
        }
        view.findViewById<AppCompatImageButton>(ViewIds.menu_add_selection).setOnClickListener {
            addCurrentToSelection()
        }

        // Releasing a drag dismisses the viewer. While dragging, the controls fade in proportion
        // to the page's distance from its origin.
        mediaAdapter = MediaPagerAdapter(
            tapUpCallback = { findNavController().navigateUp() },
            // Fades the controls while a page is dragged away
            tapDownCallback = { _, _, distanceFromOrigin ->
                setControlsAlpha(distanceFromOrigin)
            }
        ).also { adapter ->
            adapter.registerDataSetObserver(listObserver)
            adapter.setListener(object : MediaPagerAdapter.MediaPagerListener {
                override fun onTap() {
                    if (controlsVisible) hideControls()
                    else showControls()
                }

                override fun onOpen() {
                    // Opening goes through openCurrentStream, so it acts on whatever currentItem
                    // holds at tap time.
                    openCurrentStream()
                }
            })
        }

        view.findViewById<SpinnerImageView>(ViewIds.progress_spinner).setVisible(false)
        // The adapter must be attached before the files observer runs, because that observer
        // returns early while mediaAdapter is null.
        pager.adapter = mediaAdapter
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateCurrentItemFromPager()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }
        pager.addOnPageChangeListener(onPageChangeListener)

        viewModel.files.observe(viewLifecycleOwner, Observer { list ->
            val items = mediaAdapter?.items ?: return@Observer
            // A list of the same size replaces the adapter items without repositioning the pager,
            // and currentItem is re-read from the pager position.
            if (items.size != list.size) {
                // When the size differs, the items are replaced. The pager is repositioned only on
                // the first such list, jumping without animation to currentItem's index in the new
                // list.
                mediaAdapter?.setItems(list)
                if (!isPagerPopulated) {
                    this.view?.findViewById<LockableViewPager>(ViewIds.view_pager)
                        ?.setCurrentItem(list.indexOf(currentItem), false)
                    // Posted, then dispatched by hand, so the title and currentItem update after
                    // layout. This also happens when the pager stays on the same page and fires no
                    // selection event.
                    this.view?.findViewById<LockableViewPager>(ViewIds.view_pager)?.post {
                        onPageChangeListener.onPageSelected(
                            requireView().findViewById<LockableViewPager>(ViewIds.view_pager).currentItem
                        )
                    }
                    isPagerPopulated = true
                }
            } else {
                mediaAdapter?.setItems(list)
                this.view?.findViewById<LockableViewPager>(ViewIds.view_pager)?.let {
                    // The sizes match here, so the pager's current index is valid in the new list.
                    currentItem = list[it.currentItem]
                }
            }
        })

        // Safe to unwrap because onCreate always sets currentPath or throws first.
        viewModel.loadFiles(currentPath!!, FileUploader.ReloadPolicy.defaultPolicy())
    }

    override fun onResume() {
        super.onResume()

        // Full screen and free rotation apply only while this viewer is resumed.
        requireActivity().window.setFullscreen()

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onPause() {
        super.onPause()

        requireActivity().window.clearFullscreen()

        // On pause the window leaves full screen and is locked back to portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending stream-link request, so its callbacks never touch a destroyed view.
        streamDisposable?.dispose()
    }

    private val viewModel: FilesMediaViewModel by viewModels()

    /**
     * Both selection actions throw if no current item is set.
     */
    private fun selectCurrentItem() = currentItem!!.let { selectItems(listOf(it)) }

    private fun addCurrentToSelection() = currentItem!!.let { selectItem(it) }

    /**
     * Replaces the whole selection with the current item. It returns false, and logs silently,
     * when there is no item or the map update throws.
     */
    private fun trySetSelectedItem(): Boolean {
        var selected = false
        try {
            val item = currentItem
            if (item != null) {
                selectedItems.clear()
                selectedItems[item.path] = item
                selected = true
            }
        } catch (throwable: Throwable) {
            logE(throwable, "setSelectedItem", silent = true)
        }
        return selected
    }

    private fun FilesMediaFragment.setControlsAlpha(distanceFromOrigin: Float) {
        // Alpha falls three times as fast as the drag distance. A distance of 0 gives 1, 0.2 gives
        // 0.4, and 1/3 reaches 0.
        val alpha = 1F - distanceFromOrigin * 3
        requireView().findViewById<FrameLayout>(ViewIds.menu_layout).alpha = alpha
        requireView().findViewById<ConstraintLayout>(ViewIds.view_media_title_bar).alpha = alpha
    }

    private fun FilesMediaFragment.hideControls() {
        controlsVisible = false

        // The gradient disappears at once while the menu and title bar fade with duration 250.
        requireView().findViewById<View>(ViewIds.bottom_gradient).alpha = 0F
        requireView().findViewById<LinearLayoutCompat>(ViewIds.bottom_menu).animateAlpha(0f, 250)
        requireView().findViewById<ConstraintLayout>(ViewIds.view_media_title_bar).animateAlpha(0f, 250)
    }

    private fun FilesMediaFragment.showControls() {
        controlsVisible = true

        // Controls return more slowly than they hide (900 vs 250), and the gradient is faded back
        // in too.
        requireView().findViewById<LinearLayoutCompat>(ViewIds.bottom_menu).animateAlpha(1f, 900)
        requireView().findViewById<View>(ViewIds.bottom_gradient).animateAlpha(1f, 900)
        requireView().findViewById<ConstraintLayout>(ViewIds.view_media_title_bar).animateAlpha(1f, 900)
    }

    private fun updateCurrentItemFromPager() {
        // Returns without change when the view is gone.
        val position = view?.findViewById<LockableViewPager>(ViewIds.view_pager)?.currentItem ?: return
        mediaAdapter?.items?.get(position)?.let {
            currentItem = it
            view?.findViewById<AppCompatTextView>(ViewIds.title_text)?.text = it.name
        }
    }

    /**
     * Holds only the latest stream-link request. Each new request disposes the previous one.
     */
    private var streamDisposable: Disposable? = null

    private fun openCurrentStream() = currentItem?.let { fileItem ->
        if (!MediaOpener.openIfCached(activity, fileItem.cachedFile())) {
            showProgress(getString(R.string.common__progress__opening))
            streamDisposable?.dispose()
            streamDisposable = FilesCore.getDownloadManager().getStreamLink(fileItem)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StreamLinkConsumer(fileItem, this), Consumer<Throwable> {
                    hideProgress()
                    logE(it, "Get stream link")
                })
        }
    }

    /**
     * Hides the progress and opens the received URL with the item's MIME type. It holds the
     * fragment until the subscription ends or is disposed.
     */
    private class StreamLinkConsumer internal constructor(
        private val item: FileItem,
        private val fragment: FilesMediaFragment
    ) : Consumer<String> {
        override fun accept(url: String) {
            fragment.hideProgress()
            MediaOpener.openStream(fragment.context, url, item.mimeType)
        }
    }
}

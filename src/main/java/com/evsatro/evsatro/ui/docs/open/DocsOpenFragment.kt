/*
 * Shows the uploaded documents of one type in a swipeable pager, opening on a position and item
 * taken from saved state or navigation arguments. While the view is started, paging data from the
 * document manager is collected into DocsOpenAdapter. The load-state listener runs doInit once
 * after the first non-empty load, and doInit searches back for the saved item before showing the
 * pager. A five-second loop refreshes the adapter until then. Once init is done, an empty list
 * deletes the temp directory and leaves. Single taps switch between the visible action panel and
 * an immersive full-screen mode, tracked in systemUiVisible.
 */
package com.evsatro.evsatro.ui.docs.open

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPreviewDocsBinding
import com.evsatro.evsatro.tool.AppUtils.isLandscape
import com.evsatro.evsatro.tool.AppUtils.logDebug
import com.evsatro.evsatro.tool.AppUtils.logError
import com.evsatro.evsatro.tool.getTopInsetHeight
import com.evsatro.evsatro.tool.statusBarHeight
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.utils.DocsFileUtils
import com.evsatro.evsatro.ui.utils.animateAlpha
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.isNotLoading
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import app.ui.listeners2.DocsOpenActionListener
import app.ui.listeners2.DocsOpenFragmentArgs
import app.ui.listeners2.DocsPageChangeListener
import app.ui.listeners2.FragmentVisibilityListener
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DocsOpenFragment : DocsOpBaseFragment() {

    private val args: DocsOpenFragmentArgs by navArgs()

    private val vb by viewBinding(FragmentPreviewDocsBinding::bind)

    /**
     * Back presses go through close, so the temporary directory is deleted before navigating back.
     */
    override fun getOnBackCallback(): (() -> Unit)? = ::close

    private var systemUiVisible = true
    /**
     * Pager index of the shown document. It is restored in onCreate, updated in onStop, saved in
     * onSaveInstanceState, and is where doInit starts searching.
     */
    var showPosition = 0
    /**
     * doInit finds the start page by comparing adapter items to this value, since loaded positions
     * can shift between sessions.
     */
    private var showItem: DocumentItem? = null

    /**
     * Set only by the load-state listener on the first non-empty load. Until then the timeout loop
     * keeps refreshing; afterwards an empty list closes the screen.
     */
    private var initDone = false

    /**
     * Item count at the previous finished load, used to detect a shrinking list.
     */
    private var lastItemCount = 0

    private val isFullScreen = true
    private val isToolbarHidden = true
    override val layoutId = R.layout.fragment_preview_docs
    /**
     * Read from bottomNavHeight when the fragment object is constructed, so later changes to it
     * are not seen here.
     */
    private val statusBarOffset: Int = bottomNavHeight
    private val toastBottomPadding = statusBarOffset

    lateinit var adapter: DocsOpenAdapter

    /** How many documents the type holds; a swipe is reported once the pager has them all. */
    val documentCount: Int get() = documentType.documentsCount

    override fun isObservingAudioPlayer() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        documentType = args.type
        // Saved state takes precedence over arguments, so after recreation the fragment reopens on
        // the last shown page.
        showPosition = savedInstanceState?.getInt(STATE_SHOW_POSITION) ?: args.position
        showItem = savedInstanceState?.getParcelable(STATE_SHOW_ITEM) ?: args.item
        logDebug(logTag, "showPosition = $showPosition showItem = $showItem")
    }

    private fun close() {
        val tmpDir = File(DocsFileUtils.tmpDirPath.value as String)
        if (tmpDir.exists()) {
            tmpDir.deleteRecursively()
        }
        navigateBackSafely()
    }

    /**
     * Clamps showPosition to the last loaded index, then walks backwards comparing items with
     * showItem, checking positions only while showPosition minus the index stays below 150. For
     * example, showPosition 10 with 4 items starts at 3 and tests 3, 2, 1, 0. If showPosition is
     * 200 with 40 items, the start of 39 is already 161 away, so nothing is tested.
     */
    private fun doInit() {
        logDebug(logTag, "doInit")

        var i = showPosition
        val max = showPosition

        if (i >= adapter.itemCount) {
            i = if (adapter.itemCount > 0) {
                adapter.itemCount - 1
            } else {
                0
            }
        }

        var found = false
        while (!found && i >= 0 && max - i < 150) {
            if (adapter.loadItem(i) == showItem) {
                found = true
            } else {
                i--
            }
        }

        if (found) {
            vb.apply {

                loader.setVisible(false)
                // The pager was kept invisible until the start page is found.
                pager.setVisible(true)
                pager.adapter = adapter
                logDebug(logTag, "setCurrentItem $i")
                pager.setCurrentItem(i, false)
                // Posted so the selection is read on a later main-thread pass, after
                // setCurrentItem has been applied.
                pager.post { updateCurrentDocumentItem() }
            }
        } else {
            // Without a match, the clamped item is only loaded for logging. The search is retried
            // after one second with the loader shown, in a scope that is cancelled when the view
            // is destroyed.
            val index = showPosition.coerceAtMost(adapter.itemCount - 1)
            val item = adapter.loadItem(index)
            logDebug(logTag, "getItem = $item")

            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vb.loader.setVisible(true)
                delay(1000L)
                doInit()
            }
        }
    }

    override fun onDestroyView() {
        // Orientation is unlocked in onViewReady and forced back to portrait when the view goes
        // away.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The listeners are detached here so they cannot reach the binding after the view is
        // destroyed.
        vb.pager.unregisterOnPageChangeCallback(pageChangeListener)
        adapter.removeLoadStateListener(loadStateListener)
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        super.onDestroyView()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        initDone = false

        // A single tap on an image toggles the panels, and swiping is disabled while the adapter
        // reports loading.
        adapter = DocsOpenAdapter(
            viewLifecycleOwner,
            ImageViewTouch.OnImageViewTouchSingleTapListener { toggleSystemUi() },
            { isLoading -> vb.pager.isUserInputEnabled = !isLoading })
        // The pager's saved scroll state is restored only once the adapter has items, not against
        // the empty list shown first.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        vb.pager.apply {

            visibility = View.INVISIBLE
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(pageChangeListener)
        }

        vb.infoPanel.translationY = getTopInsetHeight()

        // In landscape the toolbar is lifted by the status bar height; onConfigurationChanged
        // reapplies this on rotation.
        vb.toolbarLayout.translationY = if (isLandscape(null)) {
            -statusBarHeight.toFloat()
        } else {
            0f
        }

        vb.closeButton.setOnClickListener(DocsOpenActionListener(this, 0))

        val flow = App.documentWalletManager.documentManager.createPagingUploadedDocumentsFlow(args.type.id)
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            // collectLatest abandons a PagingData submission when a newer one arrives.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest { adapter.submitData(it) }
            }
        }

        adapter.addLoadStateListener(loadStateListener)

        vb.backButton.setOnClickListener(DocsOpenActionListener(this, 1))
        vb.moreButton.setOnClickListener(DocsOpenActionListener(this, 2))

        // Refreshes the adapter every five seconds until the first non-empty load sets initDone.
        lifecycleScope.launchWhenCreated {
            // init timeout
            while (!initDone) {
                delay(5000L)
                if (!initDone) {
                    logDebug(logTag, "Refresh adapter")
                    adapter.refresh()
                }
            }
        }

        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(
            FragmentVisibilityListener(
                this,
                0
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the values as of the last onStop, for onCreate to read back.
        outState.putInt(STATE_SHOW_POSITION, showPosition)
        outState.putParcelable(STATE_SHOW_ITEM, showItem)
    }

    override fun onStart() {
        super.onStart()
        activity?.apply {
            window?.apply {
                // Lets the window extend beyond the screen decorations while started; onStop
                // clears the flag.
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.apply {
            window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }

        // peek reads the item without making paging load anything. A null result keeps the
        // previously remembered item.
        val pos = vb.pager.currentItem
        if (pos >= 0) {
            if (adapter.itemCount > 0) {
                showPosition = pos
                (adapter.peek(pos))?.let { item ->
                    showItem = item
                }
            }
        }
    }

    /**
     * Makes the pager's current document the only entry in rootVM's selection. A position equal to
     * itemCount, an empty adapter, or an exception from peek (which is logged) leave the selection
     * unchanged.
     */
    private fun updateCurrentDocumentItem() {

        val pos = vb.pager.currentItem
        val curItem: DocumentItem? = if (pos < 0) {
            null
        } else {
            try {
                if (adapter.itemCount > 0) {
                    if (adapter.itemCount != pos) {
                        adapter.peek(pos)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                val eStr = ("getCurrentDocumentItem adapter.peek($pos) failed, " +
                        " adapter.itemCount = ${adapter.itemCount}")
                logError(logTag, eStr, e)
                null
            }
        }

        if (curItem != null) {
            rootVM.apply {
                clearSelectedItems()
                selectedItems.put(curItem.id, curItem)
                selectedItemsState.value = selectedItems
            }
        }

    }

    /**
     * Fades the shadows, bar and panel in over 200 ms, restores the system bars and raises toast
     * padding. hideActionsPanel reverses each of these steps.
     */
    fun showSystemUi() {
        if (!isFragmentActive()) {
            return
        }
        systemUiVisible = true
        vb.bottomShadow.animateAlpha(1f, 200L)
        vb.topShadow.animateAlpha(1f, 200L)
        vb.bottomBar.animateAlpha(1f, 200L)
        vb.infoPanel.animateAlpha(1f, 200L)
        activity?.let { host ->
            host.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            host.findViewById<View>(2131363456)?.translationY = -statusBarHeight.toFloat()
            ToastHelper.setBottomPadding(host, toastBottomPadding)
        }
    }

    /**
     * Hides what lies over the document (shadows, bars, info panel) and the system bars; a tap on
     * the document brings them back.
     */
    fun hideActionsPanel() {
        if (!isFragmentActive()) {
            return
        }
        systemUiVisible = false
        vb.bottomShadow.animateAlpha(0f, 150L)
        vb.topShadow.animateAlpha(0f, 150L)
        vb.bottomBar.animateAlpha(0f, 250L)
        vb.infoPanel.animateAlpha(0f, 250L)
        activity?.let { host ->
            host.findViewById<View>(2131363456)?.translationY = 0f
            ToastHelper.setBottomPadding(host, 0)
        }
        hideSystemUi()
    }

    /** Hides the system bars again, as they come back after a swipe from the screen's edge. */
    fun hideSystemUi() {
        if (!isFragmentActive()) {
            return
        }
        activity?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Called by the adapter's single-tap listener. The current systemUiVisible value decides the
     * direction.
     */
    private fun toggleSystemUi() = if (systemUiVisible) hideActionsPanel() else showSystemUi()

    private val pageChangeListener = DocsPageChangeListener(this)

    /**
     * Acts only when no load is running. The first non-empty result before init marks init done
     * and calls doInit. An empty list after init deletes the temp directory and leaves the screen.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { state ->
        if (state.isNotLoading()) {
            logDebug(logTag, "loaded initDone = $initDone adapter.itemCount = ${adapter.itemCount}")
            val isNotEmpty = adapter.itemCount > 0

            if ((initDone && adapter.itemCount == 0) || (!initDone && isNotEmpty)) {
                if (initDone && adapter.itemCount == 0) {
                    val tmpDir = File(DocsFileUtils.tmpDirPath.value as String)
                    if (tmpDir.exists()) {
                        tmpDir.deleteRecursively()
                    }
                    navigateBackSafely()
                } else {
                    if (!initDone && isNotEmpty) {
                        initDone = true
                        doInit()
                    }
                }
            }

            // A shrinking list forces a full rebind. For example, a count going from 5 to 3
            // triggers notifyDataSetChanged, then 3 is stored for the next comparison.
            if (adapter.itemCount < lastItemCount) {
                adapter.notifyDataSetChanged()
            }
            lastItemCount = adapter.itemCount
        } else {
            // Only a refresh error from the paging source triggers a retry; append and prepend
            // errors do not.
            if (state.source.refresh is LoadState.Error) {
                logDebug(logTag, "ERROR while loading paged data")
                adapter.retry()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        vb.toolbarLayout.translationY =
            if (isLandscape(newConfig)) -statusBarHeight.toFloat() else 0f
    }

    /**
     * Both getters return fields fixed to true, so they always report true.
     */
    fun isToolbarHidden() = isToolbarHidden

    fun isFullScreen() = isFullScreen

    companion object {
        private const val STATE_SHOW_POSITION = "show_position"
        private const val STATE_SHOW_ITEM = "show_item"
    }
}

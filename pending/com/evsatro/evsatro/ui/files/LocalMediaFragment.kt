/*
 * Lets the user pick local media items in a grid timeline and uploads the chosen ones to a
 * destination path taken from the fragment arguments. PhotoGridHelper reports span counts, and
 * applySpanCount passes each one to both the timeline adapter and the grid layout manager. A
 * SelectionAdapter bound to the timeline adapter reports selection changes, which are kept as item
 * paths in selectedPaths. updateConfirmButton keeps the toolbar confirm button and the subtitle
 * count in step with that set. Confirm passes the paths to FileUploader, and the media list is
 * submitted again on every resume inside onReady.
 */
package com.evsatro.evsatro.ui.files

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.MessageDialogs
import com.evsatro.evsatro.ui.files.utils.FileUploader
import com.evsatro.evsatro.ui.photos.grid.MediaOpener
import com.evsatro.evsatro.ui.photos.grid.PhotoGridHelper
import com.evsatro.evsatro.ui.photos.timeline.TimelineDecoration
import com.evsatro.evsatro.ui.utils.SelectionAdapter
import com.evsatro.cloudikelocalfs.LocalItem
import com.evsatro.cloudikelocalfs.media.MediaRequestFactory
import com.evsatro.vodafone.R
import kotlinx.android.synthetic.main.fragment_files_local_media.*

class LocalMediaFragment : BaseFragment() {

    override val isCancelable: Boolean = false

    companion object

    override val toolbarLayoutRes: Int
        get() = R.layout.toolbar_two_lines_close_confirm

    override val layoutRes: Int
        get() = R.layout.fragment_files_local_media

    private var layoutManager: GridLayoutManager? = null
    private var mediaAdapter: PhotoGridHelper? = null
    private var confirmView: View? = null
    private var selectionManager: SelectionAdapter? = null
    private var subtitleView: TextView? = null
    private val selectedPaths: MutableSet<String> = mutableSetOf()

    // Read on first use from the "path_to_upload" argument, with "/" when the key is absent; NONE
    // mode does no locking, so it must be read from one thread only.
    private val pathToUploadProvider =
        lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("path_to_upload", "/") }

    // Created with the fragment, before any view exists; PREVENT_WHEN_EMPTY holds back
    // scroll-state restoration until the list submitted in onResume has items.
    private val timelineAdapter: TimelineAdapter =
        TimelineAdapter().apply {
            setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        }

    // Handed out through getPermissionDeniedAction; the message names the app via the app__name
    // string.
    private val permissionDeniedAction: (() -> Unit)? = {
        MessageDialogs.show(
            requireActivity(),
            getString(R.string.permissions__denied__mediaUpload, getString(R.string.app__name))
        )
    }

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text =
            getString(R.string.files__uploadPhotos__title)

        // Kept so updateConfirmButton can write the selection count into the subtitle.
        subtitleView = toolbar.findViewById(R.id.toolbar_subtitle)

        toolbar.findViewById<View>(R.id.toolbar_close)?.setOnClickListener {
            findNavController().d()
        }

        confirmView = toolbar.findViewById(R.id.toolbar_confirm)
        confirmView?.setOnClickListener {
            uploadSelected()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val rv = recycler_view
        // A multi-touch gesture is not split across children, so two grid cells cannot take
        // touches at once.
        rv.setMotionEventSplittingEnabled(false)
        mediaAdapter = PhotoGridHelper(requireContext(), rv) { spanCount ->
            applySpanCount(spanCount)
        }
        // The !! relies on mediaAdapter being assigned just above.
        layoutManager = GridLayoutManager(requireContext(), mediaAdapter!!.spanCount)
        rv.layoutManager = layoutManager
        // Applied once here so the adapter span and span-size lookup are in place before the first
        // layout.
        applySpanCount(layoutManager!!.b())
        rv.setHasFixedSize(true)

        rv.adapter = timelineAdapter
        rv.addItemDecoration(TimelineDecoration())
        rv.itemAnimator = null

        selectionManager = SelectionAdapter(
            selectionListener = object : SelectionAdapter.SelectionListener {
                override fun onItemSelected(
                    selected: Boolean,
                    view: View,
                    position: Int,
                    item: Any?,
                    extra: Any?
                ) {
                    // Callbacks with a negative position are ignored, leaving selectedPaths and
                    // the toolbar unchanged; item must be a LocalItem or the cast throws.
                    if (position >= 0) {
                        if (selected) {
                            // Being a set, selecting the same path twice keeps one entry, and
                            // removing an absent path does nothing.
                            selectedPaths.add((item as LocalItem).path)
                        } else {
                            selectedPaths.remove((item as LocalItem).path)
                        }
                        updateConfirmButton()
                    }
                }

                override fun onSelectionModeChanged(isSelectionMode: Boolean) {}
                override fun onItemClick(view: View, position: Int, item: Any?, extra: Any?) {}
            },
            recyclerAdapter = timelineAdapter,
            supportMultiSelect = true,
            pauseAdapter = false,
        )
        // Fragment fields outlive a destroyed view, but the new SelectionAdapter starts empty, so
        // paths left from an earlier view are dropped.
        selectedPaths.clear()
        timelineAdapter.setSelectionAdapter(selectionManager!!)
        selectionManager!!.enablePinnedSelection(true)

        // With nothing selected, confirm starts disabled and the subtitle shows a count of 0.
        updateConfirmButton()
    }


    override fun getPermissionDeniedAction(): (() -> Unit)? = permissionDeniedAction

    override fun onResume() {
        super.onResume()
        onReady {
            timelineAdapter.submitList(MediaRequestFactory.create())
        }
    }


    private fun applySpanCount(spanCount: Int) {
        // The adapter gets the SpanCalculator result, not the raw count the layout manager uses.
        timelineAdapter.setSpanCount(MediaOpener.SpanCalculator.calculate(spanCount))

        // Items of view type 1 take the whole row, all others a single cell
        layoutManager!!.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With spanCount 4, a type-1 item spans all 4 cells and sits alone on its row,
                // while other items fill 4 per row.
                return if (timelineAdapter.getItemViewType(position) == 1) {
                    spanCount
                } else {
                    1
                }
            }
        })
        layoutManager!!.a(spanCount)
        layoutManager!!.t()
        recycler_view?.v()
    }

    private fun updateConfirmButton() {
        // Disabled at 0; each add or remove in the selection listener calls this again.
        confirmView?.isEnabled = selectedPaths.count() > 0
        subtitleView?.text =
            getString(R.string.files__localStorage__mediaSelectionFormat, selectedPaths.count())
    }

    private fun uploadSelected() {
        // mutableSetOf keeps insertion order, so the list follows the order in which items were
        // selected.
        FileUploader.upload(
            selectedPaths.toList(),
            pathToUploadProvider.value,
            com.evsatro.cloudikefiles.core.upload.UploadRequest.Mode.UPDATE
        )
        // Same nav call as the close button, made right after FileUploader.upload returns.
        findNavController().d()
    }
}

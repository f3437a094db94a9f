/*
 * Shows a grid of the device's images and videos read from MediaStore and lets the user pick
 * several of them, then returns their file paths to the previous navigation destination. The
 * adapter is built lazily, so its MediaStore query runs synchronously the first time onViewReady
 * touches it, through setSpanCount. Taps go from ItemInteractionController into onItemUpdated,
 * which adds or removes paths in selectedItems and refreshes the toolbar count and the confirm
 * button. Confirm writes the paths to the previous back stack entry's SavedStateHandle under
 * "selected_media_files_result" and navigates back, while close navigates back without writing
 * them.
 */
package com.evsatro.evsatro.ui.files.select

import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentSelectLocalMediaBinding
import app.support2.SelectionListener
import com.evsatro.cloudikelocalfs.LocalItem
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.cloudikelocalfs.MedaType
import com.evsatro.cloudikelog.Logger
import com.google.android.material.appbar.MaterialToolbar
import decoration.PhotoItemDecoration
import app.files.GridSpanSizeLookup
import app.files.LocalMediaAdapter
import picker.MediaPickerArgs
import filetype.FileTypeUtils
import app.ui.helper.TimelineSpanController
import localfs.LocalFs
import media.LocalMediaItem

class SelectLocalMediaFragment : BaseFragment() {
    override val toolbarLayoutRes: Int = R.layout.toolbar_select_local_media
    override val contentLayoutRes: Int = R.layout.fragment_select_local_media

    private val args: MediaPickerArgs by navArgs()
    /**
     * Created in onViewReady; it reports new column counts, which are forwarded to setSpanCount.
     */
    private var selectionHelper: TimelineSpanController? = null
    private var layoutManager: GridLayoutManager? = null

    /**
     * Built on first access, which happens when setSpanCount reads thumbnailSize in onViewReady,
     * so the query below runs once per fragment instance, on that thread.
     */
    private val adapter: LocalMediaAdapter by lazy {
        LocalMediaAdapter().apply {
            // RecyclerView holds back restoring the saved scroll position until the adapter has
            // items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            val medaType = args.filter
            // Fails when the content provider has not been initialized yet
            LocalFs.fsContentProvider
            Logger.main().v("FSContentProvider", "[queryMedia()] Start process")
            val appContext = LocalFs.context
            // 1 - images, 3 - videos
            val mediaTypes = listOf(1, 3).filter { medaType == MedaType.ALL || it == medaType.value }
            // Example: with [1, 3] this builds "_size != 0 AND (media_type IN (1, 3))", so
            // zero-byte rows are skipped.
            val selection = buildString {
                append("_size != 0 AND (media_type IN (")
                mediaTypes.forEachIndexed { index, type ->
                    append(type)
                    if (index < mediaTypes.size - 1) {
                        append(", ")
                    }
                }
                append("))")
            }
            // The column order here does not matter, because the indices are looked up by name
            // below.
            val projection = arrayOf("_display_name", "date_modified", "_data", "mime_type", "_size")
            // Only a SecurityException, such as a missing storage permission, is turned into an
            // empty list; any other exception propagates.
            val mediaItems: List<LocalMediaItem> = try {
                // Newest first by date taken; `use` closes the cursor even if reading throws.
                appContext.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    selection,
                    null,
                    "datetaken DESC"
                ).use { cursor ->
                    if (cursor == null || cursor.count <= 0) {
                        // A null cursor or a query with no rows gives an empty list without any
                        // column lookup.
                        emptyList()
                    } else {
                        val result = ArrayList<LocalMediaItem>()
                        // Indices are resolved once before the loop; a missing column throws
                        // IllegalArgumentException.
                        val nameIndex = cursor.getColumnIndexOrThrow("_display_name")
                        val dateIndex = cursor.getColumnIndexOrThrow("date_modified")
                        val dataIndex = cursor.getColumnIndexOrThrow("_data")
                        val mimeIndex = cursor.getColumnIndexOrThrow("mime_type")
                        val sizeIndex = cursor.getColumnIndexOrThrow("_size")
                        while (cursor.moveToNext()) {
                            // A null display name becomes an empty string.
                            val name = cursor.getString(nameIndex) ?: ""
                            val dateModified = cursor.getLong(dateIndex)
                            val data: String = cursor.getString(dataIndex)
                            val mimeType = cursor.getString(mimeIndex)
                            val size = cursor.getLong(sizeIndex)
                            val type = FileTypeUtils.fromMimeType(mimeType)
                            // date_modified is in seconds
                            result.add(LocalMediaItem(name, data, type, dateModified * 1000, size))
                        }
                        Logger.main().v(
                            "FSContentProvider",
                            "[queryMedia()] End process\n   item count - ${result.size}\n "
                        )
                        result
                    }
                }
            } catch (e: SecurityException) {
                Logger.main().e("FSContentProvider", "[queryMedia()] Permission denial!", e)
                emptyList()
            }
            // The whole list is replaced and every row is rebound.
            items = mediaItems
            notifyDataSetChanged()
        }
    }

    private var selectionController: ItemInteractionController? = null
    /**
     * Holds the path of each selected LocalItem. As a set it ignores duplicate selection, and it
     * keeps insertion order for the result list.
     */
    val selectedItems = mutableSetOf<Any>()
    private var confirmButton: View? = null
    private var selectedCountView: TextView? = null

    private val vb by viewBinding(FragmentSelectLocalMediaBinding::bind)

    override val bottomNavEnabled: Boolean? get() = false

    /**
     * Each view lookup is optional, so if a view is absent from the toolbar layout its setup is
     * skipped.
     */
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.tvTitle)?.text = getString(R.string.select_system_media)
        selectedCountView = toolbar.findViewById(R.id.tvSelectedMediaCount)
        toolbar.findViewById<View?>(R.id.btnClose)
            ?.setOnClickListener { exitSelection() }
        confirmButton = toolbar.findViewById<View?>(R.id.btnConfirm)?.apply {
            setOnClickListener { finishSelection() }
        }
    }

    private fun finishSelection() {
        // Чистим старое значение на всякий случай
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.set("selected_media_files_result", emptyList<String>())

        // Snapshot in selection order: picking A and then B gives [A, B], and later changes to the
        // set do not touch the stored list.
        val result = selectedItems.toList()

        findNavController().previousBackStackEntry?.savedStateHandle
            ?.set("selected_media_files_result", result)

        navigateBackSafely()
    }

    /**
     * Leaves the result written in onViewReady in place, so the caller sees an empty list.
     */
    private fun exitSelection() {
        navigateBackSafely()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Resets the result when the screen opens, so a value from an earlier visit cannot be read
        // back after close.
        val bsh = findNavController().previousBackStackEntry?.savedStateHandle
        bsh?.set("selected_media_files_result", emptyList<String>())

        // Stops one multi-touch gesture from being split across two grid items.
        vb.recyclerView.setMotionEventSplittingEnabled(false)
        selectionHelper = TimelineSpanController(requireContext(), vb.recyclerView) { setSpanCount(it as Int) }
        // The layout manager must exist before setSpanCount, which dereferences it with !!.
        layoutManager = GridLayoutManager(context, selectionHelper!!.currentSpan())
        vb.recyclerView.layoutManager = layoutManager
        // This first call also creates the adapter, which runs the media query.
        setSpanCount(layoutManager!!.spanCount)
        vb.recyclerView.setHasFixedSize(true)
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addItemDecoration(PhotoItemDecoration())
        vb.recyclerView.setItemAnimator(null)

        selectionController =
            ItemInteractionController(
                object : SelectionListener {
                    override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {}
                    override fun onSelectionModeChanged(enabled: Boolean) {}
                    override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {
                        // Negative positions are ignored.
                        if (position < 0) return
                        // The item's path is the key stored in selectedItems.
                        val item = value as LocalItem
                        if (selected) selectedItems.add(item.path) else selectedItems.remove(item.path)
                        updateSelectionUi()
                    }
                },
                adapter,
                true,
                false,
                0
            )
        // Starts a recreated view with an empty selection.
        selectedItems.clear()

        adapter.selectionManager = selectionController

        selectionController!!.setMultipleChoice(true)
        // With nothing selected, the count shows 0 and confirm is disabled.
        updateSelectionUi()
    }

    /**
     * Example: 3 selected gives the plural text for 3 and an enabled confirm button; 0 disables
     * it.
     */
    fun updateSelectionUi() {
        val count = selectedItems.size
        confirmButton?.isEnabled = count > 0
        selectedCountView?.text = resources.getQuantityString(
            com.evsatro.evsatro.R.plurals.filters_selected_items,
            count, count
        )
    }

    /**
     * Thumbnails are resized for the new column count before relayout, and the decorations are
     * invalidated so the spacing is recomputed.
     */
    private fun setSpanCount(spanCount: Int) {
        adapter.thumbnailSize = PhotosHelper.getSpanWidth(spanCount)
        layoutManager!!.spanSizeLookup = GridSpanSizeLookup(this, spanCount)
        layoutManager!!.spanCount = spanCount
        layoutManager!!.requestLayout()
        vb.recyclerView.invalidateItemDecorations()
    }
}

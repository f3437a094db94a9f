/*
 * Shows each file item as one page, in one of three layouts: a zoomable PDF page list, an image or
 * video view, or an "open with" card. Each item gets a view type, which picks a layout to inflate
 * and check. The full bind then fills the page according to the holder's class, and a bind with a
 * `true` payload refreshes only the download progress of an open-with card. The adapter keeps the
 * set of file paths it has already handed to the activity, so a finished download opens only once.
 * Each PDF list's tags hold its current engine and scroll listener, so a rebind can detach the old
 * ones.
 */
package com.evsatro.evsatro.ui.files.open

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemBinding
import app.binding.PhotoItemBinding
import app.binding.TypedContainerBinding
import app.binding.VariantCardBinding
import app.selection.MultiClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.open.pdf.PdfEngine
import com.evsatro.evsatro.ui.files.open.pdf.PdfPageAdapter
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.ui.view.ZoomableRecyclerView
import com.evsatro.sdk.files.data.FileItem
import filetypes.FileItemMerger
import filetypes.FileTypes
import app.files.media.FilesMediaGridViewHolder
import app.files.media.FilesMediaListViewHolder
import app.files.media.FilesMediaFragmentHolder
import app.files.media.FilesMediaViewHolder
import app.files.media.PreviewLoadListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.ui.PlayerView
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import app.digest.keys.TimestampedSignature
import java.io.File

/**
 * The lifecycle owner provides the coroutine scope for each PDF engine and observes that engine's
 * errors. The tap and scale callbacks go to the PDF holder on every bind, and the open-with holder
 * supplies the fragment whose activity opens finished files.
 */
class FileItemAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onViewTapListener: () -> Unit,
    private val onScaleListener: (Boolean) -> Unit,
    private val openWithClickListener: FilesMediaFragmentHolder,
) : ListAdapter<FileItem, RecyclerView.ViewHolder>(
    FileItemMerger,
) {

    companion object {
        /**
         * These values only tell the layouts apart; onCreateViewHolder sends any value other than
         * the first two to the open-with layout.
         */
        private const val VIEW_TYPE_VIDEO_AND_IMAGE = 1
        private const val VIEW_TYPE_PDF = 2
        private const val VIEW_TYPE_OPEN_WITH = 3
    }

    /**
     * This is read once per image bind and captured in the tap handler, so a change takes effect
     * only on pages bound afterwards; null makes taps do nothing.
     */
    var imageTapListener: (() -> Unit)? = null

    /**
     * Paths already passed to NavActivity.openFile. Set.add returns false for a duplicate, so each
     * path is opened at most once. Nothing here removes entries, so a path that finishes
     * downloading again stays unopened while this adapter lives.
     */
    private val openedFilePaths = mutableSetOf<String>()

    override fun getItemCount(): Int = currentList.size

    /**
     * The EBOOK_ADOBE check comes first, so such an item is a PDF page even if the image or video
     * tests would also match it. Of all other items, images and videos share one layout and
     * everything else gets the open-with card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).fileType) {
            FileItem.FileType.EBOOK_ADOBE -> VIEW_TYPE_PDF
            else -> {
                if (FileTypes.isImage(getItem(position)) || FileTypes.isVideo(getItem(position))
                ) {
                    VIEW_TYPE_VIDEO_AND_IMAGE
                } else VIEW_TYPE_OPEN_WITH
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_VIDEO_AND_IMAGE -> {
                val binding = PhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                FilesMediaViewHolder(binding)
            }

            VIEW_TYPE_PDF -> {
                // The children are bound by hand. missingId always holds the id being looked up,
                // so the exception names the first absent child: if download_progress exists but
                // error_label does not, the message names error_label.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_pdf, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.download_progress
                val progressView = ViewBindings.findChildViewById<View>(view, R.id.download_progress)
                if (progressView != null) {
                    val progressBinding = VariantCardBinding.bind(progressView)
                    missingId = R.id.error_label
                    val labelView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_label)
                    if (labelView != null) {
                        missingId = R.id.pdf_pages
                        val pagesView = ViewBindings.findChildViewById<ZoomableRecyclerView>(view, R.id.pdf_pages)
                        if (pagesView != null) {
                            val binding = TypedContainerBinding(view as FrameLayout, progressBinding, labelView, pagesView, 4)
                            return FilesMediaListViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // The lookup order is description, progress card, icon, title, subtitle, button,
                // layout. If the description itself is missing, the else branch below changes
                // missingId to file_description before throwing.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_open_with, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.download_progress
                val descriptionView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.file_description)
                if (descriptionView != null) {
                    val progressView = ViewBindings.findChildViewById<View>(view, R.id.download_progress)
                    if (progressView != null) {
                        val progressBinding = VariantCardBinding.bind(progressView)
                        missingId = R.id.file_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.file_icon)
                        if (iconView != null) {
                            missingId = R.id.file_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.file_title)
                            if (titleView != null) {
                                missingId = R.id.file_subtitle
                                val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.file_subtitle)
                                if (subtitleView != null) {
                                    missingId = R.id.open_with_button
                                    val openButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.open_with_button)
                                    if (openButton != null) {
                                        missingId = R.id.open_with_layout
                                        val openLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.open_with_layout)
                                        if (openLayout != null) {
                                            val binding = ItemBinding(
                                                view as FrameLayout, descriptionView, progressBinding, iconView,
                                                titleView, subtitleView, openButton, openLayout
                                            )
                                            return FilesMediaGridViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.file_description
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * This dispatches on the holder's class rather than on getItemViewType. Each branch reads the
     * item straight from currentList at the given position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is FilesMediaListViewHolder -> {
                val item = currentList[position]
                val onViewTapListener = onViewTapListener
                val onScaleListener = onScaleListener
                // The callbacks and lifecycle owner are put on the holder before anything else,
                // because the PDF handlers built below take the holder and the engine setup reads
                // holder.store.
                holder.actionCallback = onScaleListener
                holder.stateCallback = onViewTapListener
                holder.store = lifecycleOwner
                val binding = holder.binding
                if (item != null) {
                    binding.label.setVisible(false)
                    val filePath = item.cachedFilePath
                    // A cached file means the download finished. Each such bind builds a new
                    // engine and page adapter in the lifecycle owner's scope, so rebinding the
                    // same item renders it again from the start.
                    if (filePath != null) {
                        val pdfFile = File(filePath)
                        val viewScope = holder.store!!.lifecycleScope
                        val pdfEngine = PdfEngine(pdfFile, viewScope)
                        val adapter = PdfPageAdapter(pdfEngine)
                        val recyclerView = binding.content as ZoomableRecyclerView
                        recyclerView.adapter = adapter

                        recyclerView.setVisible(true)
                        (binding.extra as VariantCardBinding).linearRoot.setVisible(false)
                        // Errors are observed with the lifecycleOwner; the previous bind's engine
                        // stops being observed first.
                        (recyclerView.getTag(R.id.error_label) as? PdfEngine)?.errors?.removeObservers(holder.store!!)
                        // The error observer is tied to the lifecycle owner, not to the view, so
                        // it is removed explicitly on the next bind, by way of the tag stored on
                        // the next line.
                        pdfEngine.errors.observe(holder.store!!) { SetupPdfErrorHandler(holder).invoke(it) }
                        recyclerView.setTag(R.id.error_label, pdfEngine)
                        // The page shown first decides which pages are rendered (see PdfPageAdapter).
                        (recyclerView.getTag(R.id.pdf_pages) as? RecyclerView.OnScrollListener)?.let { recyclerView.removeOnScrollListener(it) }
                        // findFirstVisibleItemPosition returns -1 when no page is laid out, and
                        // the check ignores that. Scrolling so that page 5 is at the top sets
                        // currentPage to 5.
                        val scrollListener = object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                if (first >= 0) adapter.currentPage = first
                            }
                        }
                        // The listener is kept in a tag, so the next bind can remove it and no
                        // stale listener keeps writing to an old adapter.
                        recyclerView.setTag(R.id.pdf_pages, scrollListener)
                        recyclerView.addOnScrollListener(scrollListener)
                        recyclerView.setOnSingleTap(SetupPdfStateHandler(holder))
                        recyclerView.setOnScale(SetupPdfActionHandler(holder))
                        // A vertical list (orientation 1) is set last. The scroll listener casts
                        // the layout manager to LinearLayoutManager, so this must stay a
                        // LinearLayoutManager subclass.
                        recyclerView.layoutManager = LinearLayoutManagerWrapper(binding.frame.context, 1)
                    } else {
                        // With no cached file, a null status changes nothing beyond the hidden
                        // label. ERROR only reports the failure. Any other status shows the
                        // progress card.
                        val status = item.downloadInfo?.status
                        if (status != null) {
                            if (status == FileItem.WorkStatus.ERROR) {
                                AppHelpers.onOperationFailed(message = "Download file item")
                            } else {
                                binding.label.setVisible(false)
                                (binding.extra as VariantCardBinding).linearRoot.setVisible(true)
                                ((binding.extra as VariantCardBinding).detailView as AppCompatTextView).text = item.name
                                // Progress above zero shows the icon and formatted progress
                                // against the file size; zero shows the preload text instead. The
                                // `!!` is backed by the non-null status check above.
                                if (item.downloadInfo!!.progress > 0) {
                                    (binding.extra as VariantCardBinding).iconImage.setVisible(true)
                                    (binding.extra as VariantCardBinding).titleText.text = FilesHelper.formatTransferProgress(
                                        item.downloadInfo!!.progress, item.fileSize
                                    )
                                } else {
                                    (binding.extra as VariantCardBinding).iconImage.setVisible(false)
                                    val text = AppUtils.getStringResource(null, R.string.files_preload)
                                    (binding.extra as VariantCardBinding).titleText.text = text
                                }
                            }
                        }
                    }
                } else {
                    (binding.extra as VariantCardBinding).linearRoot.setVisible(false)
                    binding.label.setVisible(true)
                    AppUtils.logDebug("FilesPdfVH", "item is null, position $position", null)
                }
            }
            holder is FilesMediaViewHolder -> {
                val item = currentList[position]
                val onListener = imageTapListener
                val binding = holder.binding
                // Visibility follows the type checks: a video shows only sixthView, and an image
                // shows fifthView and firstView.
                binding.fourthView.setVisible(false)
                binding.sixthView.setVisible(FileTypes.isVideo(item))
                binding.fifthView.setVisible(FileTypes.isImage(item))
                binding.firstView.setVisible(FileTypes.isImage(item))

                if (FileTypes.isImage(item)) {
                    (binding.fifthView as ImageViewTouch).apply {
                        displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
                        setSingleTapListener { onListener?.invoke() }
                        setScaleEnabled(true)
                        setDoubleTapEnabled(true)
                    }

                    val cachedFilePath = item.cachedFilePath
                    val fileData = cachedFilePath?.let { File(it) }

                    // A cached file is loaded directly, with a signature built from its
                    // last-modified time and its MIME type, so a file rewritten in place is not
                    // served from Glide's cache. The type is looked up from the extension and may
                    // be null for an unknown one. The remote preview URL is used when there is no
                    // cached file, or when signature returns null.
                    val builder = if (fileData != null) {
                        val request = Glide.with(binding.rootView).`as`(Drawable::class.java).load(fileData)
                        val typeMap = MimeTypeMap.getSingleton()
                        val extension = fileData.extension
                        val type = typeMap.getMimeTypeFromExtension(extension)
                        val lastModified = fileData.lastModified()
                        request.signature(TimestampedSignature(lastModified, type))
                            ?: Glide.with(binding.rootView).load(item.previewUrl)
                    } else {
                        Glide.with(binding.rootView).load(item.previewUrl)
                    }

                    // Every image load uses fit-center and high priority. PreviewLoadListener gets
                    // the holder and item to react when the load finishes.
                    builder
                        .fitCenter()
                        .priority(Priority.HIGH)
                        .listener(PreviewLoadListener(holder, item))
                        .into(binding.fifthView as ImageViewTouch)
                } else {
                    // For a video, the bottom margin of the player overlay is set to the combined
                    // system bar heights, for example 24 + 48 = 72 px, so the controls sit above
                    // the navigation bar. The other margins keep their values.
                    val overlay: LinearLayoutCompat = (binding.sixthView as PlayerView).findViewById(R.id.linearOverlay)
                    val params = overlay.layoutParams as FrameLayout.LayoutParams
                    val paddingBottom = AppUtils.getStatusBarHeight() + AppUtils.getNavigationBarHeight()
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, paddingBottom)
                }
                // Each page view gets a tag built from its position; position 3 gives "View3".
                binding.rootView.tag = "View$position"
            }
            holder is FilesMediaGridViewHolder -> {
                val item = currentList[position]
                val listener = openWithClickListener
                if (item != null) {
                    val binding = holder.binding
                    binding.titleView.text = item.name
                    binding.sizeView.text = AppUtils.formatFileSize(item.fileSize)
                    // A new click listener is set on every bind, holding the current item and
                    // binding.
                    binding.openButton.setOnClickListener(
                        MultiClickListener(
                            item, binding, listener, 2
                        )
                    )
                    if (item.downloadInfo?.status != null) {
                        when (item.downloadInfo?.status) {
                            // DONE hides the progress card and shows the open-with layout. The
                            // activity check runs before openedFilePaths.add, so if the activity
                            // is not a NavActivity, the path is not recorded and a later bind can
                            // still open it.
                            FileItem.WorkStatus.DONE -> {
                                binding.variant.linearRoot.setVisible(false)
                                binding.progressLayout.setVisible(true)
                                val filePath = item.cachedFilePath
                                filePath?.let {
                                    val activity = listener.fragment.activity
                                    if (activity is NavActivity && openedFilePaths.add(it)) activity.openFile(it)
                                }
                            }
                            // ERROR only reports the failure and leaves the views unchanged. Other
                            // non-null statuses change nothing here; their progress is drawn by
                            // the payload bind.
                            FileItem.WorkStatus.ERROR -> {
                                AppHelpers.onOperationFailed(message = "Download file item")
                            }
                            else -> Unit
                        }
                    } else {
                        // An item with no download info shows the open-with layout and no progress
                        // card.
                        binding.variant.linearRoot.setVisible(false)
                        binding.progressLayout.setVisible(true)
                    }
                } else {
                    // A null item reports a failed download and logs its position; its views keep
                    // whatever an earlier bind left.
                    AppHelpers.onOperationFailed(message = "Download file item")
                    AppUtils.logDebug("FileOpenWithVH", "item is null, position $position", null)
                }
            }
        }
    }

    /**
     * Partial bind for download progress. It applies only when the holder is an open-with card and
     * the first payload equals true. For example, [true] updates only the card, while an empty
     * list or [false] falls through to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        if (holder is FilesMediaGridViewHolder && (payloads.firstOrNull() == true) && item != null) {
            // for updating progress work
            val binding = holder.binding
            // The open-with layout is hidden while the progress card is shown in its place.
            binding.progressLayout.setVisible(false)
            // extra card
            binding.variant.linearRoot.setVisible(true)
            (binding.variant.detailView as AppCompatTextView).text = item.name
            // A true payload requires non-null downloadInfo, since the `!!` throws otherwise. As
            // in the PDF branch, progress above zero shows the icon and formatted size, and zero
            // shows the preload text.
            if (item.downloadInfo!!.progress > 0) {
                binding.variant.iconImage.setVisible(true)
                binding.variant.titleText.text =
                    FilesHelper.formatTransferProgress(item.downloadInfo!!.progress, item.fileSize)
            } else {
                binding.variant.iconImage.setVisible(false)
                val text = AppUtils.getStringResource(null, R.string.files_preload)
                binding.variant.titleText.text = text
            }
        } else {
            // Full rebind. A finished open-with item opens its file only on the first such bind.
            this.onBindViewHolder(holder, position)
        }
    }
}

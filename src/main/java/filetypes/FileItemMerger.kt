package filetypes

import androidx.recyclerview.widget.DiffUtil
import com.evsatro.sdk.files.data.FileItem

/**
 * Diffing of the viewer's pages: one page per file id; a change of nothing but the download
 * state is handed on as the payload true, so only the page's progress card is redrawn.
 */
object FileItemMerger : DiffUtil.ItemCallback<FileItem>() {
    override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: FileItem, newItem: FileItem): Any? =
        if (newItem.downloadInfo != null && oldItem.copy(downloadInfo = newItem.downloadInfo) == newItem) true else null
}

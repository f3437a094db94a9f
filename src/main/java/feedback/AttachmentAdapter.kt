/*
 * Binds the feedback form's attachment list: each row shows the name and formatted size of its
 * entry in items. A remove tap is only reported through onRemoveClick, and the adapter never
 * changes items itself.
 */
package feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.databinding.ItemFeedbackAttachmentBinding
import com.evsatro.evsatro.tool.AppUtils

/** The feedback form's attachments; a row's remove button hands its attachment to [onRemoveClick]. */
class AttachmentAdapter : RecyclerView.Adapter<AttachmentAdapter.Holder>() {

    class Holder(val binding: ItemFeedbackAttachmentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning a new list does not notify the adapter, so the caller has to refresh it.
     */
    var items: List<AttachmentInfo> = emptyList()

    var onRemoveClick: ((AttachmentInfo) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemFeedbackAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.attachmentName.text = item.name
        holder.binding.attachmentSize.text = AppUtils.formatSize(item.size)
        // Captures the item rather than the position, so a tap reports the attachment this row was
        // bound to.
        holder.binding.attachmentRemove.setOnClickListener { onRemoveClick?.invoke(item) }
    }
}

package linked

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLinkedAccountBinding
import app.ui.linked.ImportItemClickListener
import app.ui.linked.LinkedAccountInfo
import app.ui.linked.LinkedAccountViewHolder
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.setVisible

/**
 * The linked cloud accounts of the import screen. A row offers unlinking ([onAccountClick] with
 * the account id and name), starting an import ([onNameClick] with the account id and type) and,
 * while its import runs, stopping it ([onRemoveClick] with the import task id).
 */
class LinkedAdapter(
    private val onAccountClick: (String, String) -> Unit,
    private val onNameClick: (String, String) -> Unit,
    private val onRemoveClick: (String) -> Unit,
) : RecyclerView.Adapter<LinkedAccountViewHolder>() {

    var items: List<LinkedAccountInfo> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkedAccountViewHolder =
        LinkedAccountViewHolder(
            ItemLinkedAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onAccountClick,
            onNameClick,
            onRemoveClick
        )

    override fun onBindViewHolder(holder: LinkedAccountViewHolder, position: Int) {
        val item = items[position]
        val vb = holder.binding
        vb.accountName.text = item.name
        // An import runs while its task is in a state other than the settled ones.
        val running = item.importTaskId != null && item.state != null &&
            item.state !in listOf("done", "not added", "cancellation")
        vb.accountState.text = if (running) {
            vb.root.context.getString(R.string.more_import_progress, item.itemsImported, item.itemsCount, item.progress)
        } else {
            vb.root.context.getString(R.string.more_import_account_type, item.type)
        }
        vb.importProgress.progress = item.progress
        vb.importProgress.setVisible(running)
        vb.importButton.setVisible(!running)
        vb.stopButton.setVisible(running)
        vb.unlinkButton.setOnClickListener(ImportItemClickListener(holder, item, 0))
        vb.importButton.setOnClickListener(ImportItemClickListener(holder, item, 1))
        vb.stopButton.setOnClickListener(ImportItemClickListener(holder, item, 2))
    }
}

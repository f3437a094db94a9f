/*
 * Shows a list of NameChip entries as TextView chips in a RecyclerView, shortening long names and
 * spacing the chips with padding. Set items, leadingPaddingEnabled and selectionListener before
 * binding, since each bind reads them and then passes the position, view, item and tag to the
 * listener.
 */
package app.ui.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.TaggedClickHandler
import com.evsatro.evsatro.ui.utils.dpToPx
import models.NameChip

class NameChipAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<NameChip> = emptyList()
    var leadingPaddingEnabled: Boolean = false
    var selectionListener: TaggedClickHandler? = null

    companion object {
        /**
         * Computed once, when the companion object is first used.
         */
        val itemSpacing = dpToPx(10)
        val edgeSpacing = dpToPx(16)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_name_chip, parent, false) as TextView
        return NameChipHolder(root)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as NameChipHolder
        val items = items
        val leadingPaddingEnabled = leadingPaddingEnabled
        val selectionListener = selectionListener
        val item = items[position]
        with(holder.nameView) {
            // Throws if a chip's name is null.
            var baseName = item.name!!
            // Long names keep only their start and their last characters.
            if (baseName.length > 20) {
                val format = AppUtils.getString(null, R.string.shortened_name_format)
                // For example, a 25-character name keeps characters 0–13 and 22–24.
                baseName = String.format(
                    format,
                    baseName.substring(0, 14),
                    baseName.substring(baseName.length - 3, baseName.length)
                )
            }
            text = baseName
            // The first chip gets 16dp on the left only with leadingPaddingEnabled, and the last
            // chip gets no right padding. A single-item list is both, so it may have no padding at
            // all.
            val leftPadding = if (position == 0) {
                if (leadingPaddingEnabled) edgeSpacing else 0
            } else {
                itemSpacing
            }
            val rightPadding = if (position == items.size - 1) {
                0
            } else {
                itemSpacing
            }
            setPadding(leftPadding, 0, rightPadding, 0)
        }
        selectionListener?.bindTags(position, holder.nameView, item, item.tag, true)
    }
}

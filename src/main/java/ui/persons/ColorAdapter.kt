/*
 * Shows each EditColorItem as a swatch filled with its colour string, with the item's initials on
 * top. On each bind, the row's position, view, item and colour string are handed to the
 * controller's bindTags.
 */
package ui.persons

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.ItemInteractionController

/**
 * The colours a person can take, each shown as a swatch with the person's initials; a tap goes to
 * [interactionController].
 */
class ColorAdapter : RecyclerView.Adapter<ColorAdapter.SwatchHolder>() {

    /**
     * This is a plain property, so setting it does not refresh the list.
     */
    var items: List<EditColorItem> = emptyList()

    var interactionController: ItemInteractionController? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchHolder =
        SwatchHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_docs_color, parent, false))

    override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
        val item = items[position]
        // item.color must be a string that Color.parseColor accepts, such as "#FF5722". Anything
        // else throws during the bind.
        holder.swatch.setBackgroundColor(Color.parseColor(item.color))
        holder.initials.text = item.initials
        // With no controller, rows still draw but nothing wires them for taps.
        interactionController?.bindTags(position, holder.itemView, item, item.color, false)
    }

    class SwatchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val swatch: View = view.findViewById(R.id.color_swatch)
        val initials: TextView = view.findViewById(R.id.color_initials)
    }
}

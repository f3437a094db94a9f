/*
 * Reorders the persons list by drag: each onMove shifts the adapter's list, and clearView, run
 * when the drop ends, hands the adapter's final order to the fragment's view model.
 */
package persons

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.docs.persons.reorder.DocsPersonsReorderFragment

/**
 * Drags persons up and down the reorder list; the new order is sent once the drop ends.
 */
class ItemTouchCallback(private val fragment: DocsPersonsReorderFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * Set by each move and cleared when the order is sent, so a drag that never moves a row sends
     * nothing.
     */
    private var moved = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as PersonsAdapter
        adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        moved = true
        return true
    }

    /**
     * Swipe directions are 0 in the constructor, so swipes never start.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    // Drags start only from the handle.
    override fun isLongPressDragEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            fragment.rootVM.setPersonsOrder((recyclerView.adapter as PersonsAdapter).items)
        }
    }
}

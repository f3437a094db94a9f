/*
 * Routes clicks and long clicks on item views back with their position, item and item type.
 * bindTags stores these values in view tags and installs the listeners. The click and long-click
 * paths read the tags back, so bindTags must run on a view before either event fires.
 */
package app.support2

import android.view.MotionEvent
import android.view.View
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.ItemInteractionController

abstract class TaggedClickListener : View.OnLongClickListener, View.OnTouchListener {
    fun bindTags(
        position: Int,
        view: View,
        item: Any?,
        itemType: Any?,
        clickable: Boolean,
    ) {
        view.setTag(R.id.interactive_view, view)
        view.setTag(R.id.interactive_position, position)
        view.setTag(R.id.interactive_item, item)
        view.setTag(R.id.interactive_item_type, itemType)
        view.setTag(R.id.interactive_clickable, clickable)
        // Clicks go through ClickDebouncer wrapping a ClickListenerAdapter around this instance,
        // while touch and long-click events go straight to this object.
        view.setOnClickListener(ClickDebouncer(ClickListenerAdapter(this)))
        view.setOnTouchListener(this)
        if (clickable) {
            view.setOnLongClickListener(this)
        }
    }

    // In multiple choice mode a click toggles the selection, otherwise it goes to the listener.
    fun handleClick(v: View, b: Boolean) {
        val position = v.getTag(R.id.interactive_position) as Int
        val model: Any? = v.getTag(R.id.interactive_item)
        val rootType: Any? = v.getTag(R.id.interactive_item_type)
        val isClickable = v.getTag(R.id.interactive_clickable) as Boolean
        // This cast throws ClassCastException unless the concrete subclass also implements
        // ItemInteractionController.
        val controller = this as ItemInteractionController
        if (controller.isMultipleChoice) {
            // In selection mode, non-clickable items are ignored and not forwarded to the
            // listener.
            if (isClickable) {
                controller.toggleSelection(model, position, rootType)
            }
        } else {
            controller.listener?.onItemClicked(position, v, model, rootType, b)
        }
    }

    override fun onLongClick(v: View): Boolean {
        return onLongItemClick(
            position = v.getTag(R.id.interactive_position) as Int,
            model = v.getTag(R.id.interactive_item),
            rootType = v.getTag(R.id.interactive_item_type)
        )
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still detects clicks and long
     * clicks.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean = false

    abstract fun onLongItemClick(position: Int, model: Any?, rootType: Any?): Boolean
}

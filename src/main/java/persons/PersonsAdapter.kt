package persons

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.sdk.documentwallet.persons.Person

/**
 * The wallet's persons in their order, each with its colour, initials and a handle to drag it to
 * another place; a tap goes to [itemController].
 */
class PersonsAdapter : RecyclerView.Adapter<PersonsAdapter.PersonHolder>() {

    var items: List<Person> = emptyList()

    var itemController: ItemInteractionController? = null

    /** Starts a drag when the handle is touched. */
    var touchHelper: ItemTouchHelper? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonHolder =
        PersonHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_docs_person, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PersonHolder, position: Int) {
        val person = items[position]
        holder.avatar.setBackgroundColor(Color.parseColor(person.colorId))
        holder.initials.text = person.name.take(1)
        holder.name.text = person.name
        itemController?.bindTags(position, holder.itemView, person, person.id, false)
        holder.dragHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            false
        }
    }

    /** Moves the person at [from] to [to], as a drag does. */
    fun move(from: Int, to: Int) {
        items = items.toMutableList().apply { add(to, removeAt(from)) }
        notifyItemMoved(from, to)
    }

    class PersonHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: View = view.findViewById(R.id.person_avatar)
        val initials: TextView = view.findViewById(R.id.person_initials)
        val name: TextView = view.findViewById(R.id.person_name)
        val dragHandle: View = view.findViewById(R.id.person_drag_handle)
    }
}

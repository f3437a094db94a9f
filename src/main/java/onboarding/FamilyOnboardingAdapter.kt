package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R

/**
 * Pages of an onboarding ViewPager2 (the launcher's intro, the family and wallet onboarding):
 * picture, title and, when there is one, a message. Callers set [items] and then refresh.
 */
class FamilyOnboardingAdapter : RecyclerView.Adapter<FamilyOnboardingAdapter.PageHolder>() {

    var items: List<FamilyOnboardingItem>? = null

    /** Shows the current [items]. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_family_onboarding, parent, false)
        )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items!![position]
        holder.image.setImageResource(item.imageRes)
        holder.title.text = item.title
        holder.message.text = item.message
        holder.message.visibility = if (item.message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.onboardingImage)
        val title: TextView = view.findViewById(R.id.onboardingTitle)
        val message: TextView = view.findViewById(R.id.onboardingMessage)
    }
}

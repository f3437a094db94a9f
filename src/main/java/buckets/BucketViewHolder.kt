package buckets

import androidx.recyclerview.widget.RecyclerView
import app.binding.VariantCardBinding
import com.evsatro.evsatro.ui.more.settings.bucket.BucketAdapter

/** A folder row of [adapter]. */
class BucketViewHolder(
    val adapter: BucketAdapter,
    val binding: VariantCardBinding,
) : RecyclerView.ViewHolder(binding.root)

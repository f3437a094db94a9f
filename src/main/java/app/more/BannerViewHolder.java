/*
 * Row holder for BannerAdapter; its binding is set right after construction in onCreateViewHolder
 * and read on each bind.
 */
package app.more;

import app.binding.MultiTypeBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public MultiTypeBinding binding;

    public BannerViewHolder(View view) {
        super(view);
    }
}

package app.more;

import app.binding.MultiTypeBinding;
import app.ui.listeners.BaseViewHolder;

import android.view.View;

/**
 * binding is null until the adapter assigns it right after construction.
 */
public final class BannerViewHolder extends BaseViewHolder {
    public MultiTypeBinding binding;

    public BannerViewHolder(View view) {
        super(view);
    }
}

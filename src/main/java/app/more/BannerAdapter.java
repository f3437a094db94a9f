/*
 * Shows More-screen banners in a RecyclerView. onCreateViewHolder inflates the banner layout,
 * looks up its four required children and wraps them in a MultiTypeBinding stored on a
 * BannerViewHolder. onBindViewHolder then copies a MoreBannerItem's title, subtitle and image into
 * that binding and sets the row's click listener. items starts empty and is replaced from outside,
 * and getItemCount follows it.
 */
package app.more;

import app.binding.MultiTypeBinding;
import app.ui.events.MultiActionClickListener;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;

public final class BannerAdapter extends RecyclerView.Adapter {
    public final Function1<MoreBannerItem, Unit> onBannerClick;
    /**
     * Public and non-final: callers replace the whole list and must notify the adapter themselves,
     * since nothing here does it.
     */
    public List items;

    public BannerAdapter(Function1<MoreBannerItem, Unit> onBannerClick) {
        this.onBannerClick = onBannerClick;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) baseViewHolder;
        MoreBannerItem moreBannerItem = (MoreBannerItem) this.items.get(i);
        MultiTypeBinding multiTypeBinding = bannerViewHolder.binding;
        ((AppCompatTextView) multiTypeBinding.contentView).setText(moreBannerItem.title);
        ((AppCompatTextView) multiTypeBinding.titleView).setText(moreBannerItem.subtitle);
        ((AppCompatImageView) multiTypeBinding.payload).setImageResource(moreBannerItem.imageRes);
        // A new listener per bind, carrying this adapter, the tag 6 and the bound item, replaces
        // any listener left on a recycled row.
        bannerViewHolder.itemView.setOnClickListener(new MultiActionClickListener(this, 6, moreBannerItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View root;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false: the parent supplies layout params but RecyclerView attaches the
        // row itself.
        root = LayoutInflater.from(recyclerView.getContext()).inflate(2131558697, recyclerView, false);
        // missingId is updated before each lookup, so the exception below names the first child
        // that was not found.
        int missingId = 2131362058;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362058);
        if (appCompatImageView != null) {
            missingId = 2131362059;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362059);
            if (appCompatTextView != null) {
                missingId = 2131362060;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362060);
                if (appCompatTextView2 != null) {
                    missingId = 2131362692;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, 2131362692);
                    if (frameLayout != null) {
                        // The inflated root itself is the row container, so the layout's root must
                        // be a ConstraintLayout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                        MultiTypeBinding multiTypeBinding = new MultiTypeBinding(constraintLayout, appCompatImageView, appCompatTextView, appCompatTextView2, frameLayout);
                        ConstraintLayout layout = multiTypeBinding.getLayout();
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(layout);
                        bannerViewHolder.binding = multiTypeBinding;
                        return bannerViewHolder;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId makes the
        // layout mismatch readable.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}

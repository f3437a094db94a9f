/*
 * Binds one link-option row: clicks on the secondary view go to onMainClick and, when showLov is
 * true, the extra view is shown and its clicks go to onLovClick, both reporting the holder's
 * adapter position.
 */
package app.share.ui;

import app.binding.VariantCardBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class LinkOptionViewHolder extends RecyclerView.ViewHolder {
    public final VariantCardBinding binding;

    public LinkOptionViewHolder(VariantCardBinding binding, boolean showLov, Function1 onMainClick, Function1 onLovClick) {
        super(binding.getRoot());
        this.binding = binding;

        ((FrameLayout) binding.secondaryView).setOnClickListener(new ButtonClickListener(onMainClick, this, 0));

        ConstraintLayout lovv = (ConstraintLayout) binding.extraView;
        UiExtensionsKt.setVisible(lovv, showLov);
        // When hidden, the extra view gets no listener at all.
        if (showLov) {
            lovv.setOnClickListener(new ButtonClickListener(onLovClick, this, 1));
        }
    }
}

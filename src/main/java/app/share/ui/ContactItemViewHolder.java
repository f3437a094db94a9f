package app.share.ui;

import app.binding.VariantCardBinding;
import app.ui.events.MultiActionClickListener;
import E3.F0_2;

import kotlin.jvm.functions.Function1;

public final class ContactItemViewHolder extends F0_2 {
    public static final int viewType = 0;
    public final VariantCardBinding binding;

    /**
     * The whole root view is the click target. The listener keeps a reference to this holder.
     */
    public ContactItemViewHolder(VariantCardBinding binding, Function1 onClick) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new MultiActionClickListener(onClick, 12, this));
    }
}

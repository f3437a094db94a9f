package app.share.ui;

import app.binding.VariantCardBinding;
import E3.F0_2;

import kotlin.jvm.functions.Function1;

public final class ContactItemViewHolder extends F0_2 {
    public static final int viewType = 0;
    public final VariantCardBinding binding;

    /**
     * The whole root view is the click target; a tap passes this holder's adapter position to
     * onClick, if there is one.
     */
    public ContactItemViewHolder(VariantCardBinding binding, Function1 onClick) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(view -> {
            if (onClick != null) {
                onClick.invoke(d());
            }
        });
    }
}

/*
 * Row view holder for a linked account that keeps the row binding and three optional callbacks;
 * ImportItemClickListener reads these callbacks on each click and skips any that are null.
 */
package app.ui.linked;

import app.binding.ItemLinkedAccountBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkedAccountViewHolder extends RecyclerView.ViewHolder {
   public final ItemLinkedAccountBinding binding;
   public final Function2 onAccountClick;
   public final Function2 onNameClick;
   public final Function1 onRemoveClick;

   public LinkedAccountViewHolder(ItemLinkedAccountBinding binding, Function2 onAccountClick, Function2 onNameClick, Function1 onRemoveClick) {
      // The binding's root is cast to ConstraintLayout, so the row layout's root must be one.
      super((ConstraintLayout) binding.root);
      this.binding = binding;
      this.onAccountClick = onAccountClick;
      this.onNameClick = onNameClick;
      this.onRemoveClick = onRemoveClick;
   }
}

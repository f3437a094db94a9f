/*
 * Row holder for the contacts list. It keeps the row's MultiTypeBinding, whose panel becomes the
 * item view, and the selection callback the adapter held when the row was created.
 */
package contacts.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiTypeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public static final int ZERO = 0;
    public final MultiTypeBinding binding;
    public final Function1<Boolean, Unit> callback;

    public ContactViewHolder(MultiTypeBinding multiTypeBinding, Function1<Boolean, Unit> callback) {
        super(multiTypeBinding.getPanel());
        this.binding = multiTypeBinding;
        this.callback = callback;
    }
}

package app.files.media;

import androidx.lifecycle.z_2;

import app.actions.ActionCallback;
import app.binding.TypedContainerBinding;
import app.state.StateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The callback and store fields start null and are assigned only after construction. The item view
 * is the binding's frame.
 */
public final class FilesMediaListViewHolder extends RecyclerView.ViewHolder {
    public final TypedContainerBinding binding;
    public ActionCallback actionCallback;
    public z_2 store;
    public StateCallback stateCallback;

    public FilesMediaListViewHolder(TypedContainerBinding typedContainerBinding) {
        super(typedContainerBinding.getFrame());
        this.binding = typedContainerBinding;
    }
}

/*
 * RecyclerView holder whose item view is the TypedContainerBinding's frame.
 */
package app.files.media;

import androidx.lifecycle.LifecycleOwner;

import app.binding.TypedContainerBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FilesMediaListViewHolder extends RecyclerView.ViewHolder {
    public final TypedContainerBinding binding;
    /**
     * These three fields start null and this class never assigns them: a callback taking a
     * Boolean, a LifecycleOwner, and a no-argument callback.
     */
    public kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> actionCallback;
    public LifecycleOwner store;
    public kotlin.jvm.functions.Function0<kotlin.Unit> stateCallback;

    public FilesMediaListViewHolder(TypedContainerBinding typedContainerBinding) {
        super(typedContainerBinding.getFrame());
        this.binding = typedContainerBinding;
    }
}

/*
 * Binds a layout whose only view is a fragment container; that same view is stored as a field and
 * returned as the root.
 */
package app.binding;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {

    public final FragmentContainerView container;

    public FragmentContainerBinding(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public FragmentContainerView getRoot() {
        return container;
    }
}

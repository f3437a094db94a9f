/*
 * Component that keeps a store owner and a PhotosRootVM provider bound to itself; that provider
 * reads the store owner from this component each time it builds a view model.
 */
package app.auth.listeners;

import androidx.lifecycle.d0_2;

import app.di.components.ViewModelScopedComponent;
import app.di.internal.GeneratedComponent;

public final class PhotosComponent2 implements ViewModelScopedComponent, GeneratedComponent {

    public final PhotosRootVMProvider rootProvider;
    public final d0_2 storeOwner;

    public PhotosComponent2(AppComponent component, ActivityComponent activity, d0_2 storeOwner) {
        this.storeOwner = storeOwner;
        this.rootProvider = new PhotosRootVMProvider(this);
    }

}

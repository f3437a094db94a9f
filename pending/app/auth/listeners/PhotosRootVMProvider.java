/*
 * Provider that builds a new PhotosRootVM on each get, using the store owner held by its owning
 * component at the time of the call.
 */
package app.auth.listeners;

import app.di.providers.Provider;

import com.evsatro.evsatro.ui.photos.PhotosRootVM;

public final class PhotosRootVMProvider implements Provider {
    public final PhotosComponent2 owner;

    public PhotosRootVMProvider(PhotosComponent2 photosComponent) {
        this.owner = photosComponent;
    }

    @Override
    public final Object get() {
        return new PhotosRootVM(this.owner.storeOwner);
    }
}

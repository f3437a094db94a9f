/*
 * Adapts PhotoCleanerModule.provideBackendPhotoInspector to the Factory interface. get() takes a
 * BackendPhotoInspector from the stored provider, lets the module return it as an Inspector of
 * String to Boolean, and null-checks it. The object returned is whatever the provider supplied, so
 * its lifetime follows that provider.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.BackendPhotoInspector;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.Inspector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoCleanerModule_ProvideBackendPhotoInspectorFactory implements Factory {
  private final PhotoCleanerModule module;

  private final Provider<BackendPhotoInspector> implProvider;

  public PhotoCleanerModule_ProvideBackendPhotoInspectorFactory(PhotoCleanerModule module,
      Provider<BackendPhotoInspector> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Inspector<String, Boolean> get() {
    // The provider is queried on every call; this factory keeps no instance of its own.
    return provideBackendPhotoInspector(module, implProvider.get());
  }

  public static PhotoCleanerModule_ProvideBackendPhotoInspectorFactory create(
      PhotoCleanerModule module, Provider<BackendPhotoInspector> implProvider) {
    return new PhotoCleanerModule_ProvideBackendPhotoInspectorFactory(module, implProvider);
  }

  // Both get() and direct callers go through here, so the inspector always passes Preconditions.checkNotNullFromProvides before it
  // is returned.
  public static Inspector<String, Boolean> provideBackendPhotoInspector(PhotoCleanerModule instance,
      BackendPhotoInspector impl) {
    Inspector<String, Boolean> inspector = instance.provideBackendPhotoInspector(impl);
    Preconditions.checkNotNullFromProvides(inspector);
    return inspector;
  }
}

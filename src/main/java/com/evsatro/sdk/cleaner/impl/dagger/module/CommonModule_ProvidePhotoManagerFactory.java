/*
 * Adapts CommonModule.providePhotoManager to the Factory interface. get() resolves CoreUtilities
 * through the stored provider, lets the module build the PhotoManager with its fixed settings, and
 * null-checks the result. Nothing is cached here, so each get() runs the builder again.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.photos.PhotoManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvidePhotoManagerFactory implements Factory {
  private final CommonModule module;

  // CoreUtilities is the only input taken from outside; the competition mode, package name and
  // flag are fixed inside the module.
  private final Provider<CoreUtilities> coreUtilitiesProvider;

  public CommonModule_ProvidePhotoManagerFactory(CommonModule module,
      Provider<CoreUtilities> coreUtilitiesProvider) {
    this.module = module;
    this.coreUtilitiesProvider = coreUtilitiesProvider;
  }

  @Override
  public PhotoManager get() {
    return providePhotoManager(module, coreUtilitiesProvider.get());
  }

  public static CommonModule_ProvidePhotoManagerFactory create(CommonModule module,
      Provider<CoreUtilities> coreUtilitiesProvider) {
    return new CommonModule_ProvidePhotoManagerFactory(module, coreUtilitiesProvider);
  }

  // Both get() and direct callers go through here, so the manager always passes Preconditions.checkNotNullFromProvides before it
  // is returned.
  public static PhotoManager providePhotoManager(CommonModule instance,
      CoreUtilities coreUtilities) {
    PhotoManager manager = instance.providePhotoManager(coreUtilities);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}

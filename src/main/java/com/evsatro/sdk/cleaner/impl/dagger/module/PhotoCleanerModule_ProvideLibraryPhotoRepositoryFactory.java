/*
 * Adapts PhotoCleanerModule.provideLibraryPhotoRepository to the Factory interface. get() fetches
 * a LibraryPhotoRepositoryImpl from the stored provider and, after the null check, returns that
 * same object typed as LibraryPhotoRepository. The module adds nothing, so if the provider reuses
 * one implementation instance, that instance serves as both types.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepository;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoCleanerModule_ProvideLibraryPhotoRepositoryFactory implements Factory {
  private final PhotoCleanerModule module;

  // Yields the concrete implementation; only the module method applies the interface type.
  private final Provider<LibraryPhotoRepositoryImpl> implProvider;

  public PhotoCleanerModule_ProvideLibraryPhotoRepositoryFactory(PhotoCleanerModule module,
      Provider<LibraryPhotoRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LibraryPhotoRepository get() {
    return provideLibraryPhotoRepository(module, implProvider.get());
  }

  public static PhotoCleanerModule_ProvideLibraryPhotoRepositoryFactory create(
      PhotoCleanerModule module, Provider<LibraryPhotoRepositoryImpl> implProvider) {
    return new PhotoCleanerModule_ProvideLibraryPhotoRepositoryFactory(module, implProvider);
  }

  // Both get() and direct callers go through here, so the repository always passes Preconditions.checkNotNullFromProvides before
  // it is returned.
  public static LibraryPhotoRepository provideLibraryPhotoRepository(PhotoCleanerModule instance,
      LibraryPhotoRepositoryImpl impl) {
    LibraryPhotoRepository repository = instance.provideLibraryPhotoRepository(impl);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}

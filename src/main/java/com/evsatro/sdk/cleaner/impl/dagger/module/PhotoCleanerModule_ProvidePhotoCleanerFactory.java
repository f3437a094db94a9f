/*
 * Adapts PhotoCleanerModule.providePhotoCleaner to the Factory interface. get() takes a
 * PhotoCleaner from the stored provider, lets the module wrap it in an immutable entry keyed by
 * CleanerType.PHOTO, and null-checks the entry. A new entry object is made on every get(); its
 * value is whichever cleaner the provider returned.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.PhotoCleaner;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoCleanerModule_ProvidePhotoCleanerFactory implements Factory {
  private final PhotoCleanerModule module;

  private final Provider<PhotoCleaner> photoCleanerProvider;

  public PhotoCleanerModule_ProvidePhotoCleanerFactory(PhotoCleanerModule module,
      Provider<PhotoCleaner> photoCleanerProvider) {
    this.module = module;
    this.photoCleanerProvider = photoCleanerProvider;
  }

  @Override
  public Map.Entry<CleanerType, Cleaner> get() {
    // SimpleImmutableEntry equality compares key and value, so entries from separate calls are
    // equal when the provider returned the same cleaner.
    return providePhotoCleaner(module, photoCleanerProvider.get());
  }

  public static PhotoCleanerModule_ProvidePhotoCleanerFactory create(PhotoCleanerModule module,
      Provider<PhotoCleaner> photoCleanerProvider) {
    return new PhotoCleanerModule_ProvidePhotoCleanerFactory(module, photoCleanerProvider);
  }

  // Both get() and direct callers go through here, so the entry always passes Preconditions.checkNotNullFromProvides before it is
  // returned.
  public static Map.Entry<CleanerType, Cleaner> providePhotoCleaner(PhotoCleanerModule instance,
      PhotoCleaner photoCleaner) {
    Map.Entry<CleanerType, Cleaner> entry = instance.providePhotoCleaner(photoCleaner);
    Preconditions.checkNotNullFromProvides(entry);
    return entry;
  }
}

/*
 * Adapts PhotoCleanerModule.provideMediaNodeInspector to the Factory interface. get() takes a
 * MediaNodeInspector from the stored provider, has the module return it as an Inspector from
 * MediaNodeDto to a list of LocalMediaFileDto, and null-checks the result. No instance is held
 * here, so each get() returns whatever the provider hands out at that moment.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.Inspector;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.MediaNodeInspector;
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto;
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoCleanerModule_ProvideMediaNodeInspectorFactory implements Factory {
  private final PhotoCleanerModule module;

  // Typed to the concrete class; the generic Inspector view exists only in what get() returns.
  private final Provider<MediaNodeInspector> implProvider;

  public PhotoCleanerModule_ProvideMediaNodeInspectorFactory(PhotoCleanerModule module,
      Provider<MediaNodeInspector> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Inspector<MediaNodeDto, List<LocalMediaFileDto>> get() {
    return provideMediaNodeInspector(module, implProvider.get());
  }

  public static PhotoCleanerModule_ProvideMediaNodeInspectorFactory create(
      PhotoCleanerModule module, Provider<MediaNodeInspector> implProvider) {
    return new PhotoCleanerModule_ProvideMediaNodeInspectorFactory(module, implProvider);
  }

  // The unchecked cast to the generic Inspector type happens inside the module method. Both get()
  // and direct callers go through here, so the inspector always passes Preconditions.checkNotNullFromProvides before it is
  // returned.
  public static Inspector<MediaNodeDto, List<LocalMediaFileDto>> provideMediaNodeInspector(
      PhotoCleanerModule instance, MediaNodeInspector impl) {
    Inspector<MediaNodeDto, List<LocalMediaFileDto>> inspector = instance.provideMediaNodeInspector(impl);
    Preconditions.checkNotNullFromProvides(inspector);
    return inspector;
  }
}

/*
 * Supplies the mapper from a URI to a file type, which MapperModule builds from an Android
 * Context. get pulls the Context from its provider on each call and passes it to the static
 * provide method. That method delegates to the module and throws NullPointerException on a null
 * result.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.files.internal.mapper.UriToFileTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideUriToFileTypeMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * Which Context this yields depends on how the provider is bound; the factory passes it on
   * unchanged.
   */
  private final Provider<Context> contextProvider;

  public MapperModule_ProvideUriToFileTypeMapperFactory(MapperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static MapperModule_ProvideUriToFileTypeMapperFactory create(MapperModule module,
      Provider<Context> contextProvider) {
    return new MapperModule_ProvideUriToFileTypeMapperFactory(module, contextProvider);
  }

  public static UriToFileTypeMapper provideUriToFileTypeMapper(MapperModule module,
      Context context) {
    UriToFileTypeMapper uriToFileTypeMapper = module.provideUriToFileTypeMapper(context);
    // Rejects a null mapper from the module with NullPointerException.
    Preconditions.checkNotNull(uriToFileTypeMapper);
    return uriToFileTypeMapper;
  }

  @Override
  public UriToFileTypeMapper get() {
    return provideUriToFileTypeMapper(module, contextProvider.get());
  }
}

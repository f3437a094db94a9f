/*
 * Supplies the thumbnails DTO to internal thumbnails mapper, one of the five dependencies taken by
 * the node DTO to local node entity mapper factory. MapperModule builds it from a logger. get
 * fetches the logger on each call and passes it to the static provide method, which null-checks
 * the module's result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideThumbnailsDtoToInternalThumbnailsMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideThumbnailsDtoToInternalThumbnailsMapperFactory(MapperModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  public static MapperModule_ProvideThumbnailsDtoToInternalThumbnailsMapperFactory create(
      MapperModule module, Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideThumbnailsDtoToInternalThumbnailsMapperFactory(module, loggerProvider);
  }

  public static ThumbnailsDtoToInternalThumbnailsMapper provideThumbnailsDtoToInternalThumbnailsMapper(
      MapperModule module, LoggerWrapper logger) {
    ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoMapper = module.provideThumbnailsDtoToInternalThumbnailsMapper(logger);
    // A null from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(thumbnailsDtoMapper);
    return thumbnailsDtoMapper;
  }

  @Override
  public ThumbnailsDtoToInternalThumbnailsMapper get() {
    // The logger provider is called on every get, never at construction.
    return provideThumbnailsDtoToInternalThumbnailsMapper(module, loggerProvider.get());
  }
}

/*
 * Supplies a LocalNodeKitToFileItemMapper that MapperModule assembles from a
 * FileInfoTypeToFileItemFileTypeMapper, an InternalOfflineStateToFileItemOfflineStateMapper and a
 * LoggerWrapper. The factory keeps one Provider per dependency. get() resolves them in that order
 * and passes the results to the static provide method, which calls the module and rejects a null
 * mapper. Both mapper dependencies also have their own provide factories in this package.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoTypeToFileItemFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.InternalOfflineStateToFileItemOfflineStateMapper;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideLocalNodeKitToFileItemMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider;

  /**
   * Provider for the offline-state mapper. It is resolved second in get(), between the file-type
   * mapper and the logger.
   */
  private final Provider<InternalOfflineStateToFileItemOfflineStateMapper> internalOfflineStateToFileItemOfflineStateMapperProvider;

  /**
   * The built mapper receives its own LoggerWrapper argument in addition to the two mapper
   * dependencies.
   */
  private final Provider<LoggerWrapper> loggerProvider;

  public MapperModule_ProvideLocalNodeKitToFileItemMapperFactory(MapperModule module,
      Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider,
      Provider<InternalOfflineStateToFileItemOfflineStateMapper> internalOfflineStateToFileItemOfflineStateMapperProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.fileInfoTypeMapperProvider = fileInfoTypeMapperProvider;
    this.internalOfflineStateToFileItemOfflineStateMapperProvider = internalOfflineStateToFileItemOfflineStateMapperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocalNodeKitToFileItemMapper get() {
    // Three Provider lookups happen per call, in argument order. If any Provider throws, the
    // module method is never reached.
    return provideLocalNodeKitToFileItemMapper(module, fileInfoTypeMapperProvider.get(), internalOfflineStateToFileItemOfflineStateMapperProvider.get(), loggerProvider.get());
  }

  public static MapperModule_ProvideLocalNodeKitToFileItemMapperFactory create(MapperModule module,
      Provider<FileInfoTypeToFileItemFileTypeMapper> fileInfoTypeMapperProvider,
      Provider<InternalOfflineStateToFileItemOfflineStateMapper> internalOfflineStateToFileItemOfflineStateMapperProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new MapperModule_ProvideLocalNodeKitToFileItemMapperFactory(module, fileInfoTypeMapperProvider, internalOfflineStateToFileItemOfflineStateMapperProvider, loggerProvider);
  }

  /**
   * Arguments must stay in the module method's order. Each of the three has a distinct type, so a
   * swap is caught at compile time. The mapper then goes through Preconditions.checkNotNullFromProvides.
   */
  public static LocalNodeKitToFileItemMapper provideLocalNodeKitToFileItemMapper(
      MapperModule instance, FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper,
      InternalOfflineStateToFileItemOfflineStateMapper internalOfflineStateToFileItemOfflineStateMapper,
      LoggerWrapper logger) {
    LocalNodeKitToFileItemMapper mapper = instance.provideLocalNodeKitToFileItemMapper(fileInfoTypeMapper, internalOfflineStateToFileItemOfflineStateMapper, logger);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}

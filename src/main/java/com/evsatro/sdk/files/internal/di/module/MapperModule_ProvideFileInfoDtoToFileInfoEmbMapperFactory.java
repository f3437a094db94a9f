/*
 * Supplies a FileInfoDtoToFileInfoEmbMapper that the module builds from a
 * BackendFileTypeToNodeFileTypeMapper. create() or the constructor keeps the module and that
 * mapper's Provider; get() resolves the Provider and forwards both to the static provide method,
 * which calls the module and checks the result for null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.BackendFileTypeToNodeFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideFileInfoDtoToFileInfoEmbMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * Read only inside get(), so the file-type mapper is requested at provision time rather than at
   * construction.
   */
  private final Provider<BackendFileTypeToNodeFileTypeMapper> backendFileTypeMapperProvider;

  public MapperModule_ProvideFileInfoDtoToFileInfoEmbMapperFactory(MapperModule module,
      Provider<BackendFileTypeToNodeFileTypeMapper> backendFileTypeMapperProvider) {
    this.module = module;
    this.backendFileTypeMapperProvider = backendFileTypeMapperProvider;
  }

  @Override
  public FileInfoDtoToFileInfoEmbMapper get() {
    return provideFileInfoDtoToFileInfoEmbMapper(module, backendFileTypeMapperProvider.get());
  }

  public static MapperModule_ProvideFileInfoDtoToFileInfoEmbMapperFactory create(
      MapperModule module, Provider<BackendFileTypeToNodeFileTypeMapper> backendFileTypeMapperProvider) {
    return new MapperModule_ProvideFileInfoDtoToFileInfoEmbMapperFactory(module, backendFileTypeMapperProvider);
  }

  /**
   * Lets a caller pass a BackendFileTypeToNodeFileTypeMapper directly and skip the Provider. The
   * result goes through Preconditions.checkNotNullFromProvides as in get().
   */
  public static FileInfoDtoToFileInfoEmbMapper provideFileInfoDtoToFileInfoEmbMapper(
      MapperModule instance, BackendFileTypeToNodeFileTypeMapper backendFileTypeMapper) {
    FileInfoDtoToFileInfoEmbMapper mapper = instance.provideFileInfoDtoToFileInfoEmbMapper(backendFileTypeMapper);
    // Throws NullPointerException if the module returned null; otherwise the same reference is
    // returned unchanged.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}

/*
 * Supplies the mapper that turns a node DTO into a local node entity, which MapperModule builds
 * from five other mappers. The constructor or create stores the module and one Provider per
 * dependency. get pulls a value from each provider in a fixed order and hands them to the static
 * provide method. That method delegates to the module and rejects a null result. Nothing is cached
 * here, so each get call repeats the provider lookups and the module call.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideNodeDtoToLocalNodeEntityMapperFactory implements Factory {
  /**
   * Module instance whose provideNodeDtoToLocalNodeEntityMapper method does the actual
   * construction; it is fixed at construction and shared by every get call.
   */
  private final MapperModule module;

  /**
   * Providers are held instead of resolved values, so each dependency is looked up only when get
   * runs, not when this factory is built.
   */
  private final Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider;

  private final Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider;

  private final Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider;

  private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;

  private final Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider;

  /**
   * Stores its arguments without checking them; a null provider only fails later, when get calls
   * it.
   */
  public MapperModule_ProvideNodeDtoToLocalNodeEntityMapperFactory(MapperModule module,
      Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider,
      Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider,
      Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider,
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider,
      Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider) {
    this.module = module;
    this.clientDataDtoMapperProvider = clientDataDtoMapperProvider;
    this.fileInfoDtoMapperProvider = fileInfoDtoMapperProvider;
    this.backendNodeTypeMapperProvider = backendNodeTypeMapperProvider;
    this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
    this.thumbnailsDtoToInternalThumbnailsMapperProvider = thumbnailsDtoToInternalThumbnailsMapperProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static MapperModule_ProvideNodeDtoToLocalNodeEntityMapperFactory create(MapperModule module,
      Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider,
      Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider,
      Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider,
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider,
      Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider) {
    return new MapperModule_ProvideNodeDtoToLocalNodeEntityMapperFactory(module, clientDataDtoMapperProvider, fileInfoDtoMapperProvider, backendNodeTypeMapperProvider, strTimeToMillisMapperProvider, thumbnailsDtoToInternalThumbnailsMapperProvider);
  }

  /**
   * Static form lets a caller that already holds the five mappers get the result without going
   * through providers; the arguments reach the module method in the same order they are declared
   * here.
   */
  public static NodeDtoToLocalNodeEntityMapper provideNodeDtoToLocalNodeEntityMapper(
      MapperModule module, ClientDataDtoToClientDataEmbMapper clientDataDtoMapper,
      FileInfoDtoToFileInfoEmbMapper fileInfoDtoMapper,
      BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper,
      StrTimeToMillisMapper strTimeToMillisMapper,
      ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoMapper) {
    NodeDtoToLocalNodeEntityMapper nodeEntityMapper = module.provideNodeDtoToLocalNodeEntityMapper(clientDataDtoMapper, fileInfoDtoMapper, backendNodeTypeMapper, strTimeToMillisMapper, thumbnailsDtoMapper);
    // Preconditions.checkNotNull throws NullPointerException if the module returned null, so
    // callers never receive a null mapper.
    Preconditions.checkNotNull(nodeEntityMapper);
    return nodeEntityMapper;
  }

  @Override
  public NodeDtoToLocalNodeEntityMapper get() {
    // Calls every provider once per get, left to right; a provider that throws aborts the call
    // before the module is reached.
    return provideNodeDtoToLocalNodeEntityMapper(module, clientDataDtoMapperProvider.get(), fileInfoDtoMapperProvider.get(), backendNodeTypeMapperProvider.get(), strTimeToMillisMapperProvider.get(), thumbnailsDtoToInternalThumbnailsMapperProvider.get());
  }
}

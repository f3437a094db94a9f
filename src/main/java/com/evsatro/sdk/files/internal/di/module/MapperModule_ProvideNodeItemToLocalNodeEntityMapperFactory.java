/*
 * Supplies the mapper from a node item to a local node entity, which MapperModule builds from a
 * backend node type mapper and a string-time-to-millis mapper. Both dependencies are held as
 * providers and resolved on each get. They are passed in that order to the static provide method,
 * which delegates to the module and rejects a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideNodeItemToLocalNodeEntityMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * The same two mapper types are also dependencies of the node DTO mapper factory; whether both
   * receive one shared instance depends on how the providers are bound, not on this class.
   */
  private final Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider;

  private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;

  public MapperModule_ProvideNodeItemToLocalNodeEntityMapperFactory(MapperModule module,
      Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider,
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
    this.module = module;
    this.backendNodeTypeMapperProvider = backendNodeTypeMapperProvider;
    this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
  }

  public static MapperModule_ProvideNodeItemToLocalNodeEntityMapperFactory create(
      MapperModule module,
      Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider,
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
    return new MapperModule_ProvideNodeItemToLocalNodeEntityMapperFactory(module, backendNodeTypeMapperProvider, strTimeToMillisMapperProvider);
  }

  public static NodeItemToLocalNodeEntityMapper provideNodeItemToLocalNodeEntityMapper(
      MapperModule module, BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper,
      StrTimeToMillisMapper strTimeToMillisMapper) {
    NodeItemToLocalNodeEntityMapper nodeItemMapper = module.provideNodeItemToLocalNodeEntityMapper(backendNodeTypeMapper, strTimeToMillisMapper);
    // Throws NullPointerException when the module hands back null.
    Preconditions.checkNotNull(nodeItemMapper);
    return nodeItemMapper;
  }

  @Override
  public NodeItemToLocalNodeEntityMapper get() {
    return provideNodeItemToLocalNodeEntityMapper(module, backendNodeTypeMapperProvider.get(), strTimeToMillisMapperProvider.get());
  }
}

/*
 * Builds FileSearchRepositoryImpl from a FileDatabase and a NodeItemToLocalNodeEntityMapper. The
 * constructor stores both providers, and get() resolves them on every call and hands the values to
 * newInstance, which calls the repository constructor, so no instance is shared between calls.
 * create is the static counterpart of the constructor, and newInstance lets callers pass resolved
 * values directly.
 */
package com.evsatro.sdk.files.internal.repository.search;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileSearchRepositoryImpl_Factory implements Factory {
  private final Provider<FileDatabase> databaseProvider;

  private final Provider<NodeItemToLocalNodeEntityMapper> nodeItemMapperProvider;

  public FileSearchRepositoryImpl_Factory(Provider<FileDatabase> databaseProvider,
      Provider<NodeItemToLocalNodeEntityMapper> nodeItemMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.nodeItemMapperProvider = nodeItemMapperProvider;
  }

  @Override
  public FileSearchRepositoryImpl get() {
    // The database is resolved first and the mapper second, matching newInstance's parameter
    // order.
    return newInstance(databaseProvider.get(), nodeItemMapperProvider.get());
  }

  public static FileSearchRepositoryImpl_Factory create(
      Provider<FileDatabase> databaseProvider,
      Provider<NodeItemToLocalNodeEntityMapper> nodeItemMapperProvider) {
    return new FileSearchRepositoryImpl_Factory(databaseProvider, nodeItemMapperProvider);
  }

  public static FileSearchRepositoryImpl newInstance(FileDatabase database,
      NodeItemToLocalNodeEntityMapper nodeItemMapper) {
    return new FileSearchRepositoryImpl(database, nodeItemMapper);
  }
}

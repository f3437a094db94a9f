/*
 * Provides FileInfoDtoToFileInfoEmbMapperImpl instances to Dagger, each built around the
 * BackendFileTypeToNodeFileTypeMapper that the stored provider returns at that moment.
 */
package com.evsatro.sdk.files.internal.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileInfoDtoToFileInfoEmbMapperImpl_Factory implements Factory {
  private final Provider<BackendFileTypeToNodeFileTypeMapper> backendFileTypeMapperProvider;

  public FileInfoDtoToFileInfoEmbMapperImpl_Factory(
      Provider<BackendFileTypeToNodeFileTypeMapper> backendFileTypeMapperProvider) {
    this.backendFileTypeMapperProvider = backendFileTypeMapperProvider;
  }

  @Override
  public FileInfoDtoToFileInfoEmbMapperImpl get() {
    // Resolving the provider inside get defers creating the type mapper until a file-info mapper
    // is actually requested.
    return newInstance(backendFileTypeMapperProvider.get());
  }

  /**
   * create wraps a provider in a new factory, while newInstance takes a ready type mapper.
   */
  public static FileInfoDtoToFileInfoEmbMapperImpl_Factory create(
      Provider<BackendFileTypeToNodeFileTypeMapper> backendFileTypeMapperProvider) {
    return new FileInfoDtoToFileInfoEmbMapperImpl_Factory(backendFileTypeMapperProvider);
  }

  public static FileInfoDtoToFileInfoEmbMapperImpl newInstance(
      BackendFileTypeToNodeFileTypeMapper backendFileTypeMapper) {
    return new FileInfoDtoToFileInfoEmbMapperImpl(backendFileTypeMapper);
  }
}

/*
 * Dagger factory that builds UriToFileUploadMapperImpl from four injected providers: session, MIME
 * type mapper, file type mapper and file-system manager. Each call to get asks every provider for
 * its value again and constructs a fresh mapper, so this factory does no caching itself.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UriToFileUploadMapperImpl_Factory implements Factory<UriToFileUploadMapperImpl> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved only when get
   * runs.
   */
  private final Provider<SessionRepository> sessionRepoProvider;

  private final Provider<UriToMimeTypeMapper> uriToMimeTypeMapperProvider;

  private final Provider<UriToFileTypeMapper> uriToFileTypeMapperProvider;

  private final Provider<FileSystemManager> systemFileManagerProvider;

  public UriToFileUploadMapperImpl_Factory(Provider<SessionRepository> sessionRepoProvider,
      Provider<UriToMimeTypeMapper> uriToMimeTypeMapperProvider,
      Provider<UriToFileTypeMapper> uriToFileTypeMapperProvider,
      Provider<FileSystemManager> systemFileManagerProvider) {
    this.sessionRepoProvider = sessionRepoProvider;
    this.uriToMimeTypeMapperProvider = uriToMimeTypeMapperProvider;
    this.uriToFileTypeMapperProvider = uriToFileTypeMapperProvider;
    this.systemFileManagerProvider = systemFileManagerProvider;
  }

  /**
   * Resolves the four dependencies in constructor order and passes them to newInstance.
   */
  @Override
  public UriToFileUploadMapperImpl get() {
    return newInstance(sessionRepoProvider.get(), uriToMimeTypeMapperProvider.get(), uriToFileTypeMapperProvider.get(), systemFileManagerProvider.get());
  }

  /**
   * Static entry point for creating the factory. It simply wraps the four given providers.
   */
  public static UriToFileUploadMapperImpl_Factory create(
      Provider<SessionRepository> sessionRepoProvider,
      Provider<UriToMimeTypeMapper> uriToMimeTypeMapperProvider,
      Provider<UriToFileTypeMapper> uriToFileTypeMapperProvider,
      Provider<FileSystemManager> systemFileManagerProvider) {
    return new UriToFileUploadMapperImpl_Factory(sessionRepoProvider, uriToMimeTypeMapperProvider, uriToFileTypeMapperProvider, systemFileManagerProvider);
  }

  /**
   * Constructs the mapper directly from ready values, bypassing the providers. get relies on this
   * method.
   */
  public static UriToFileUploadMapperImpl newInstance(SessionRepository sessionRepo,
      UriToMimeTypeMapper uriToMimeTypeMapper, UriToFileTypeMapper uriToFileTypeMapper,
      FileSystemManager systemFileManager) {
    return new UriToFileUploadMapperImpl(sessionRepo, uriToMimeTypeMapper, uriToFileTypeMapper, systemFileManager);
  }
}

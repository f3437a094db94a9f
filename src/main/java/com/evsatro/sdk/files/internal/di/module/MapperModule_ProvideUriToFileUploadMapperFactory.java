/*
 * Supplies a UriToFileUploadMapper to Dagger. It pulls four dependencies from their providers and
 * hands them to MapperModule, which builds the mapper. get() resolves each Provider only when it
 * runs, in argument order: session repository, MIME type mapper, file type mapper and file system
 * manager. It then goes through the static provideUriToFileUploadMapper, so both entry points
 * share the same null check. The factory stores no mapper, so each get() call goes back to the
 * module.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.files.internal.mapper.UriToFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.UriToFileUploadMapper;
import com.evsatro.sdk.files.internal.mapper.UriToMimeTypeMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideUriToFileUploadMapperFactory implements Factory {
    /**
     * Module instance whose provideUriToFileUploadMapper method does the construction; this
     * factory only gathers its arguments.
     */
    private final MapperModule module;
    /**
     * Providers are held instead of their values, so no dependency is created until get() runs.
     */
    private final Provider<SessionRepository> sessionRepoProvider;
    private final Provider<UriToMimeTypeMapper> uriToMimeTypeMapperProvider;
    private final Provider<UriToFileTypeMapper> uriToFileTypeMapperProvider;
    private final Provider<FileSystemManager> fileManagerProvider;

    public MapperModule_ProvideUriToFileUploadMapperFactory(MapperModule module, Provider<SessionRepository> sessionRepoProvider, Provider<UriToMimeTypeMapper> uriToMimeTypeMapperProvider, Provider<UriToFileTypeMapper> uriToFileTypeMapperProvider, Provider<FileSystemManager> fileManagerProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
        this.uriToMimeTypeMapperProvider = uriToMimeTypeMapperProvider;
        this.uriToFileTypeMapperProvider = uriToFileTypeMapperProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    /**
     * Static equivalent of the public constructor, taking the same module and providers in the
     * same order.
     */
    public static MapperModule_ProvideUriToFileUploadMapperFactory create(MapperModule module, Provider<SessionRepository> sessionRepoProvider, Provider<UriToMimeTypeMapper> uriToMimeTypeMapperProvider, Provider<UriToFileTypeMapper> uriToFileTypeMapperProvider, Provider<FileSystemManager> fileManagerProvider) {
        return new MapperModule_ProvideUriToFileUploadMapperFactory(module, sessionRepoProvider, uriToMimeTypeMapperProvider, uriToFileTypeMapperProvider, fileManagerProvider);
    }

    /**
     * Static form for callers that already hold the dependencies. The module decides how the
     * mapper is built, and the result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UriToFileUploadMapper provideUriToFileUploadMapper(MapperModule module, SessionRepository sessionRepo, UriToMimeTypeMapper uriToMimeTypeMapper, UriToFileTypeMapper uriToFileTypeMapper, FileSystemManager fileManager) {
        UriToFileUploadMapper mapper = module.provideUriToFileUploadMapper(sessionRepo, uriToMimeTypeMapper, uriToFileTypeMapper, fileManager);
        // Throws if the module returned null, so no caller of either entry point receives a null
        // mapper.
        Preconditions.checkNotNullFromProvides(mapper);
        return mapper;
    }

    @Override
    public UriToFileUploadMapper get() {
        // Provider.get() is called once per argument on every call, so an unscoped provider can
        // hand a fresh dependency to each mapper built here.
        return provideUriToFileUploadMapper(this.module, this.sessionRepoProvider.get(), this.uriToMimeTypeMapperProvider.get(), this.uriToFileTypeMapperProvider.get(), this.fileManagerProvider.get());
    }
}

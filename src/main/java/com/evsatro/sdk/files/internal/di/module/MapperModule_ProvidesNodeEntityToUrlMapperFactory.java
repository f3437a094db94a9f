/*
 * Supplies a NodeEntityToUrlMapper to Dagger, built by MapperModule from a SessionRepository. The
 * repository is taken from its Provider only when get() runs. It is then handed to the static
 * providesNodeEntityToUrlMapper, whose null check covers both the instance and the static entry
 * point. Nothing is cached in this factory.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvidesNodeEntityToUrlMapperFactory implements Factory {
    private final MapperModule module;
    /**
     * The mapper's only dependency, held as a Provider so the repository is not resolved when the
     * factory is constructed.
     */
    private final Provider<SessionRepository> sessionRepoProvider;

    public MapperModule_ProvidesNodeEntityToUrlMapperFactory(MapperModule module, Provider<SessionRepository> sessionRepoProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
    }

    public static MapperModule_ProvidesNodeEntityToUrlMapperFactory create(MapperModule module, Provider<SessionRepository> sessionRepoProvider) {
        return new MapperModule_ProvidesNodeEntityToUrlMapperFactory(module, sessionRepoProvider);
    }

    /**
     * The module builds the mapper from that repository, and the result passes through Preconditions.checkNotNullFromProvides
     * before it reaches the caller.
     */
    public static NodeEntityToUrlMapper providesNodeEntityToUrlMapper(MapperModule module, SessionRepository sessionRepo) {
        NodeEntityToUrlMapper mapper = module.providesNodeEntityToUrlMapper(sessionRepo);
        Preconditions.checkNotNullFromProvides(mapper);
        return mapper;
    }

    @Override
    public NodeEntityToUrlMapper get() {
        // Each call fetches the repository again and repeats the module call, so two calls can
        // yield two mappers.
        return providesNodeEntityToUrlMapper(this.module, this.sessionRepoProvider.get());
    }
}

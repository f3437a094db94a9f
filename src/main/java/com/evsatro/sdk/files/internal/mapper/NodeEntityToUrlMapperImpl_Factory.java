/*
 * Dagger factory for NodeEntityToUrlMapperImpl. create stores the session repository provider.
 * get() asks that provider for a repository on each call and builds a new mapper through
 * newInstance, so sharing of the repository is governed by the provider's scope.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeEntityToUrlMapperImpl_Factory implements Factory {
    private final Provider<SessionRepository> sessionRepoProvider;

    public NodeEntityToUrlMapperImpl_Factory(Provider<SessionRepository> sessionRepoProvider) {
        this.sessionRepoProvider = sessionRepoProvider;
    }

    public static NodeEntityToUrlMapperImpl_Factory create(Provider<SessionRepository> sessionRepoProvider) {
        return new NodeEntityToUrlMapperImpl_Factory(sessionRepoProvider);
    }

    public static NodeEntityToUrlMapperImpl newInstance(SessionRepository sessionRepository) {
        return new NodeEntityToUrlMapperImpl(sessionRepository);
    }

    @Override
    public NodeEntityToUrlMapperImpl get() {
        // One provider lookup and one new mapper per call.
        return newInstance(this.sessionRepoProvider.get());
    }
}

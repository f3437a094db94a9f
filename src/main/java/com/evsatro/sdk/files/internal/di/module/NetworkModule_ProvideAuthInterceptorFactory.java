/*
 * Supplies the authentication Interceptor to Dagger. get() fetches the SessionRepository from its
 * provider and passes it to NetworkModule.provideAuthInterceptor through the static method, which
 * rejects a null result. Every get() call goes back to the module, and the module builds a new
 * AuthInterceptorImpl each time.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory {
    private final NetworkModule module;
    /**
     * Resolved on each get(); the repository it yields is the one the new interceptor is built
     * around.
     */
    private final Provider<SessionRepository> sessionRepoProvider;

    public NetworkModule_ProvideAuthInterceptorFactory(NetworkModule module, Provider<SessionRepository> sessionRepoProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
    }

    public static NetworkModule_ProvideAuthInterceptorFactory create(NetworkModule module, Provider<SessionRepository> sessionRepoProvider) {
        return new NetworkModule_ProvideAuthInterceptorFactory(module, sessionRepoProvider);
    }

    /**
     * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Interceptor provideAuthInterceptor(NetworkModule module, SessionRepository sessionRepo) {
        Interceptor interceptor = module.provideAuthInterceptor(sessionRepo);
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }

    @Override
    public Interceptor get() {
        // No caching here, so two calls return two separate interceptor instances.
        return provideAuthInterceptor(this.module, this.sessionRepoProvider.get());
    }
}

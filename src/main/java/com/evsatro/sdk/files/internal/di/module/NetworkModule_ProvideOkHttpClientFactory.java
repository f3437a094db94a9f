/*
 * Supplies the base OkHttpClient to Dagger. get() takes the auth Interceptor from its provider and
 * passes it to NetworkModule.provideOkHttpClient via the static method, which throws on a null
 * client. This factory builds a new client on every get(); the FilesScope marker sits on the
 * module method.
 */
package com.evsatro.sdk.files.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory {
    private final NetworkModule module;
    /**
     * Resolves to the Interceptor that becomes the only added interceptor of the client.
     */
    private final Provider<Interceptor> authInterceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Interceptor> authInterceptorProvider) {
        this.module = module;
        this.authInterceptorProvider = authInterceptorProvider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<Interceptor> authInterceptorProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, authInterceptorProvider);
    }

    /**
     * The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule module, Interceptor authInterceptor) {
        OkHttpClient client = module.provideOkHttpClient(authInterceptor);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Each call goes through the static method, so the null check applies here as well.
        return provideOkHttpClient(this.module, this.authInterceptorProvider.get());
    }
}

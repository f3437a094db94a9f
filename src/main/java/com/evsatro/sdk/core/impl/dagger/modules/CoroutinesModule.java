/*
 * Provides the kotlinx Default and IO dispatchers under separate qualifiers so that both can be
 * injected as CoroutineDispatcher.
 */
package com.evsatro.sdk.core.impl.dagger.modules;

import com.evsatro.sdk.core.impl.dagger.DefaultDispatcher;
import com.evsatro.sdk.core.impl.dagger.IoDispatcher;

import dagger.Module;
import dagger.Provides;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@Module
public final class CoroutinesModule {
    /**
     * Unscoped, but each call returns the library's shared Dispatchers.Default instance.
     */
    @Provides
    @DefaultDispatcher
    public final CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    /**
     * The IoDispatcher qualifier keeps this binding apart from the default one of the same type.
     */
    @Provides
    @IoDispatcher
    public final CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }
}

/*
 * Binds CryptoManagerImpl as the implementation injected wherever CryptoManager is requested.
 */
package com.evsatro.sdk.core.impl.dagger.modules;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.impl.crypto.CryptoManagerImpl;
import com.evsatro.sdk.core.impl.dagger.CoreScope;

import dagger.Binds;
import dagger.Module;

@Module
public interface CryptoModule {
    /**
     * CoreScope keeps one cached instance of this binding per component of that scope.
     */
    @CoreScope
    @Binds
    CryptoManager binds_CryptoManagerImpl_To_CryptoManager(CryptoManagerImpl manager);
}

/*
 * Binds SessionManagerImpl to two interfaces, SessionManager and CoreCredentials, with both
 * bindings under CoreScope.
 */
package com.evsatro.sdk.core.impl.dagger.modules;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.session.SessionManagerImpl;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.Binds;
import dagger.Module;

@Module
public interface SessionModule {
    @CoreScope
    @Binds
    SessionManager binds_SessionManagerImpl_To_SessionManager(SessionManagerImpl sessionManager);

    /**
     * A second binding of the same implementation class, so code that asks for CoreCredentials
     * also receives a SessionManagerImpl.
     */
    @CoreScope
    @Binds
    CoreCredentials binds_SessionManagerImpl_To_CredentialRepository(SessionManagerImpl sessionManager);

}

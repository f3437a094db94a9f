/*
 * Dagger component, scoped with CoreScope, that exposes the core services and also a
 * NetworkSessionUnit. Its Builder takes the Android Context and a list of log interceptors, then
 * build() creates the component. The getters marked @Override redeclare members inherited from
 * CoreManager.
 */
package com.evsatro.sdk.core.impl.dagger;

import android.content.Context;

import com.evsatro.sdk.core.CoreManager;
import com.evsatro.sdk.core.impl.network.NetworkSessionUnit;
import com.evsatro.sdk.core.logger.LogInterceptor;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.core.work.WorkWizard;

import java.util.List;

@CoreScope
public interface CoreComponent extends CoreManager {

    public interface Builder {
        CoreComponent build();

        Builder context(Context context);

        Builder logInterceptors(List<? extends LogInterceptor> list);
    }

    @Override
    Context getContext();

    @Override
    LoggerWrapper getLogger();

    NetworkSessionUnit getNetworkSessionUnit();

    @Override
    SessionManager getSessionManager();

    @Override
    WorkWizard getWorkWizard();
}

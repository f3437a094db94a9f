/*
 * Binds LoggerWrapperImpl as the implementation injected wherever LoggerWrapper is requested.
 */
package com.evsatro.sdk.core.impl.dagger.modules.logger;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.logger.LoggerWrapperImpl;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.Binds;
import dagger.Module;

@Module
public interface LoggerModule {
    /**
     * Scoped binding, so callers share one LoggerWrapper within a CoreScope component.
     */
    @CoreScope
    @Binds
    LoggerWrapper binds_LoggerWrapperImpl_To_LoggerWrapper(LoggerWrapperImpl loggerWrapper);
}

/*
 * Provides the Core library's loggers to Dagger. The first provider binds a @Core-qualified
 * LoggerWrapper as a child of an injected LoggerWrapper, tagged "Core". The second builds the root
 * LoggerWrapperImpl, which holds the Evsatro interceptor ahead of any supplied interceptors, with
 * the single chip "CL". Both are CoreScope-scoped, so each is created once per scoped component.
 */
package com.evsatro.sdk.core.impl.dagger.modules.logger

import com.evsatro.sdk.core.impl.dagger.Core
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.logger.EvsatroLoggerInterceptor
import com.evsatro.sdk.core.impl.logger.LoggerWrapperImpl
import com.evsatro.sdk.core.logger.LogInterceptor
import com.evsatro.sdk.core.logger.LoggerWrapper
import dagger.Module
import dagger.Provides

@Module
internal class LoggerProvideModule {

    companion object {
        /**
         * Root chip: the only entry in the root LoggerWrapperImpl chip list.
         */
        private const val COMPANY_CHIPS = "CL"
        /**
         * Chip passed to createChild to label Core-library logs.
         */
        private const val LIBRARY_CHIPS = "Core"
    }

    @Provides
    @CoreScope
    @Core
    fun provide_Core_LoggerWrapper(logger: LoggerWrapper): LoggerWrapper =
        logger.createChild(LIBRARY_CHIPS)

    /**
     * With an empty logInterceptors list the result holds only the Evsatro interceptor. With two
     * supplied interceptors it holds three, in the order Evsatro, first, second.
     */
    @Provides
    @CoreScope
    fun provide_LoggerImpl(
        evsatroLoggerInterceptor: EvsatroLoggerInterceptor,
        logInterceptors: List<LogInterceptor>
    ): LoggerWrapperImpl {
        // The Evsatro interceptor always comes first, followed by any caller-supplied
        // interceptors in list order. The root chip list holds only "CL".
        return LoggerWrapperImpl(
            interceptors = listOf(evsatroLoggerInterceptor, *logInterceptors.toTypedArray()),
            chipsList = listOf(COMPANY_CHIPS)
        )
    }

}

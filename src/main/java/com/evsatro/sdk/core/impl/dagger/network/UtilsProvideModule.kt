/*
 * Binds a @NetworkComponent-qualified LoggerWrapper, a "Net"-chipped child of the
 * @CoreScope-annotated wrapper, created once per scoped component.
 */
package com.evsatro.sdk.core.impl.dagger.network

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.logger.LoggerWrapper
import dagger.Module
import dagger.Provides

@Module
class UtilsProvideModule {

    companion object {
        private const val LIBRARY_CHIPS = "Net"
    }

    @Provides
    @CoreScope
    @NetworkComponent
    fun provideLogger(@CoreScope loggerWrapper: LoggerWrapper): LoggerWrapper =
        loggerWrapper.createChild(LIBRARY_CHIPS)

}

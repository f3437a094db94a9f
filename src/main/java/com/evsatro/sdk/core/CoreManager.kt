/*
 * Entry point whose companion build() passes the context and optional log interceptors to
 * CoreManagerBuilder. @Synchronized serialises concurrent build calls.
 */
package com.evsatro.sdk.core

import android.content.Context
import com.evsatro.sdk.core.impl.CoreManagerBuilder
import com.evsatro.sdk.core.logger.LogInterceptor

interface CoreManager : CoreUtilities {
    companion object {
        @Synchronized
        fun build(
            context: Context,
            logInterceptors: List<LogInterceptor> = emptyList(),
        ): CoreManager = CoreManagerBuilder.build(context, logInterceptors)
    }

}

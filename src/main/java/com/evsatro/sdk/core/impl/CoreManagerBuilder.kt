/*
 * Builds the Dagger core component once per process and hands it out as the CoreManager.
 */
package com.evsatro.sdk.core.impl

import android.content.Context
import com.evsatro.sdk.core.CoreManager
import com.evsatro.sdk.core.impl.dagger.CoreComponent
import com.evsatro.sdk.core.impl.dagger.DaggerCoreComponent
import com.evsatro.sdk.core.logger.LogInterceptor
import kotlinx.coroutines.runBlocking

object CoreManagerBuilder {
    private var component: CoreComponent? = null

    /**
     * Synchronizing keeps concurrent first calls from building two components.
     */
    @Synchronized
    fun build(context: Context, logInterceptors: List<LogInterceptor> = listOf()): CoreManager {
        // Once a component is cached, later calls return it and ignore their context and
        // logInterceptors.
        return component ?: DaggerCoreComponent.builder()
            .context(context)
            .logInterceptors(logInterceptors)
            .build()
            .also { instance ->
                runBlocking {
                    instance.sessionManager.registerUnit(instance.networkSessionUnit)
                }
                component = instance
            }
    }
}

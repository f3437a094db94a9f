/*
 * Builds the Dagger cleaner component once and caches it. The first call blocks while it registers
 * the component's session unit with the session manager. Later calls return the cached component
 * and ignore their coreUtilities argument.
 */
package com.evsatro.sdk.cleaner.impl

import com.evsatro.sdk.cleaner.CleanerManager
import com.evsatro.sdk.cleaner.impl.dagger.CleanerComponent
import com.evsatro.sdk.cleaner.impl.dagger.DaggerCleanerComponent
import com.evsatro.sdk.core.CoreUtilities
import kotlinx.coroutines.runBlocking

internal object CleanerManagerBuilder {

    private var component: CleanerComponent? = null

    /**
     * Synchronized so that two first calls made at the same time cannot build and register two
     * components.
     */
    @Synchronized
    fun build(coreUtilities: CoreUtilities): CleanerManager {
        return component ?: DaggerCleanerComponent.builder()
            .coreUtilities(coreUtilities)
            .build().also { cleanerComponent ->
                runBlocking {
                    coreUtilities.sessionManager.registerUnit(cleanerComponent.sessionUnit)
                }
                component = cleanerComponent
            }
    }
}

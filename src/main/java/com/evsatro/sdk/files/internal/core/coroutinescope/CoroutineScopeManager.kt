package com.evsatro.sdk.files.internal.core.coroutinescope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The interface fixes no call order between initializeScope, scopeIsValid and scope.
 */
interface CoroutineScopeManager {

    fun initializeScope()

    fun scopeIsValid(): Boolean

    val scope: CoroutineScope

    val context: CoroutineContext

    suspend fun shutdownScopeAndWait()

}

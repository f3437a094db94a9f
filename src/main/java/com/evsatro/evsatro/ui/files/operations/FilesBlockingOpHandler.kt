/*
 * Runs a suspending block and reports its course as OneShotValue events on one shared flow. It
 * first emits a Success carrying the operation and null, then either a PairWrapper of the
 * operation and the block's result or a Failure holding the thrown exception.
 */
package com.evsatro.evsatro.ui.files.operations

import app.support2.Failure
import app.support2.OneShotValue
import app.support2.PairWrapper
import app.support2.Success
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class FilesBlockingOpHandler {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that arrives late sees
     * only the newest event.
     */
    private val mutableEvents =
        MutableSharedFlow<OneShotValue<Any>>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val events: SharedFlow<OneShotValue<Any>> = mutableEvents.asSharedFlow()

    suspend fun start(operation: Any, block: suspend () -> Any?) {
        mutableEvents.tryEmit(OneShotValue(Success(operation, null)))
        runCatching {
            block()
        }.apply {
            if (isSuccess) {
                mutableEvents.tryEmit(OneShotValue(PairWrapper(operation, getOrNull())))
            } else {
                mutableEvents.tryEmit(OneShotValue(Failure(operation, exceptionOrNull()!!)))
            }
        }
    }
}

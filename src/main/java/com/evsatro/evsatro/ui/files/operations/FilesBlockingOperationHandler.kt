package com.evsatro.evsatro.ui.files.operations

import fileoperations.FileOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object FilesBlockingOperationHandler : FilesBlockingOpHandler() {
    val instance: FilesBlockingOperationHandler get() = this

    /** Created on first use; SupervisorJob keeps one failed operation from cancelling the others. */
    val scope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

    /**
     * Runs the operation as a coroutine in one shared scope, which is created on first use and
     * reused by every later call.
     */
    @JvmStatic
    fun startOperation(operation: FileOperation) {
        scope.launch { startOperationBody(operation) }
    }
}

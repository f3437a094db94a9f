package com.evsatro.evsatro.ui.files.operations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Scope for blocking file operations: IO dispatcher with a supervisor job
internal object ScopeFactory : () -> CoroutineScope {
    /**
     * Each call builds a new scope with its own job, so cancelling one scope leaves the others
     * running.
     */
    override fun invoke(): CoroutineScope {
        val dispatcher = Dispatchers.IO

        // A supervisor job keeps one failed child from cancelling its siblings.
        val rootJob = SupervisorJob()

        return CoroutineScope(dispatcher + rootJob)
    }
}

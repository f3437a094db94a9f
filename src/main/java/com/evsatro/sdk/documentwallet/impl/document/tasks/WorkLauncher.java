package com.evsatro.sdk.documentwallet.impl.document.tasks;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Workers should implement this interface to be able to launch and cancel life cycles.
 */
public interface WorkLauncher {
    /**
     * Launches the life cycle of document worker
     *
     * @param taskId id of the task
     */
    Object launch(
        long taskId,
        Continuation<? super Boolean> continuation
    );

    /**
     * Cancels the life cycle of document worker via [taskId]
     */
    Object cancel(
        long taskId,
        Continuation<? super Unit> continuation
    );

    /**
     * Cancels all life cycles of document workers
     */
    Object cancelAll(Continuation<? super Unit> continuation);
}

/*
 * Polls the contacts service for one book update until it reports a finished state, mapping each
 * intermediate state to a progress fraction passed to the callback. The session must be
 * initialized, and intervalMs elapses before every fetch, including the first. The call returns
 * the finished update only when its result status is 200, and throws if the update is missing, its
 * state is unrecognised, or it finished unsuccessfully.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.contacts.data.UpdateSchema
import com.evsatro.sdk.core.session.SessionManager
import kotlinx.coroutines.delay
import javax.inject.Inject

@CoreScope
internal class AwaitUpdateOperator @Inject constructor(
    private val session: SessionManager,
    private val getBookUpdateOperator: GetBookUpdateOperator,
) {
    companion object {
        private const val TAG = "AwaitUpdate"

        private const val UPDATE_DONE_STATE = "done"
        private const val UPDATE_DOWNLOADED_STATE = "downloaded"
        private const val UPDATE_STARTED_STATE = "started"
        private const val UPDATE_ADDED_STATE = "added"
    }

    suspend fun await(
        bookId: String, updateId: String, intervalMs: Long, onProgress: (Float) -> Unit
    ): UpdateSchema {
        session.checkSessionInitialized()

        delay(intervalMs)

        var update = getBookUpdateOperator.getBookUpdate(bookId, updateId)

        while (true) {
            val u = update ?: throw IllegalStateException("Update is not found!")
            // Example: state "started" yields (false, 0.5f), so the callback receives 0.5 and
            // polling continues; only "done" can end the loop.
            val (isDone, progress) = when (u.state) {
                UPDATE_DONE_STATE -> true to 1f
                UPDATE_DOWNLOADED_STATE -> false to .75f
                UPDATE_STARTED_STATE -> false to .5f
                UPDATE_ADDED_STATE -> false to .25f
                else -> throw IllegalStateException("Unknown update state - ${u.state}!")
            }

            onProgress(progress)

            // Success needs both the done state and result status 200; a done update with, say,
            // status 500 throws below instead of returning.
            val isSucceed = isDone && u.result.status == 200

            if (isDone) {
                if (!isSucceed) {
                    throw IllegalStateException("Update is not succeed!")
                }

                return u
            }

            // Spaces each later request by at least intervalMs, matching the wait before the first
            // fetch.
            delay(intervalMs)
            update = getBookUpdateOperator.getBookUpdate(bookId, updateId)
        }
    }
}

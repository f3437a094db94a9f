/*
 * Yields the iterator's next node page: the first call runs the first-iteration path, and later
 * calls run the next-iteration path.
 */
package com.evsatro.sdk.files.internal.repository.sync

import com.evsatro.sdk.files.internal.rest.dto.NodeListDto
import kotlinx.coroutines.CoroutineScope

internal class NextNodesBlock(
    private val iterator: IncomingNodeRepositoryImpl.NodeIterator
) : suspend (CoroutineScope) -> NodeListDto? {
    override suspend fun invoke(scope: CoroutineScope): NodeListDto? {
        return if (iterator.isFirstIteration) {
            // Cleared before the call, so this block won't retry a failing first iteration.
            iterator.isFirstIteration = false
            iterator.doFirstIteration()
        } else {
            iterator.doNextIteration()
        }
    }
}

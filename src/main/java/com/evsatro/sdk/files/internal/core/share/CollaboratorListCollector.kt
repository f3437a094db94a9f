/*
 * Turns each emitted list of stored collaborator entities into public collaborator items and
 * forwards it to the wrapped downstream collector, one output list per input list and in the same
 * order.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CollaboratorListCollector<T>(
    private val downstream: FlowCollector<List<SharedLinkItem.Collaborator>>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val entities = value as List<CollaboratorEntity>
        downstream.emit(
            entities.map { entity ->
                SharedLinkItem.Collaborator(
                    phoneOrEmail = entity.phoneOrEmail,
                    // Fails with NoSuchElementException for an unknown stored permission
                    permission = SharedLinkItem.Permission.entries.first {
                        // The stored permission is checked against each Permission entry's value
                        // in declaration order, and the first match is used.
                        it.value == entity.permission
                    }
                )
            }
        )
    }
}

/*
 * Subscribes to the web socket manager's event flow and sends each family event to a dedicated
 * handler chosen by its event type. Events arrive as lists and are handled one at a time in list
 * order. A mutex around the dispatch keeps two events from running their handlers on this instance
 * at the same time. A member joining triggers a fresh fetch of the family metadata instead of an
 * event-specific handler, and any other type is only logged.
 */
package com.evsatro.sdk.photos.impl.family.websocket

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.core.network.websocket.WebSocketManager
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.family.operators.FetchFamilyMetaOperator
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyCreatedEventHandler
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyDeletedEventHandler
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberLeftEventHandler
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberNameChangedEventHandler
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberRevokedEventHandler
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberRoleChangedEventHandler

import javax.inject.Inject

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex

@PhotosScope
internal class FamilyWebSocketEventHandler @Inject constructor(
    private val webSocketManager: WebSocketManager,
    private val familyCreatedEventHandler: FamilyCreatedEventHandler,
    private val familyDeletedEventHandler: FamilyDeletedEventHandler,
    private val fetchFamilyMetaOperator: FetchFamilyMetaOperator,
    private val familyMemberLeftEventHandler: FamilyMemberLeftEventHandler,
    private val familyMemberRevokedEventHandler: FamilyMemberRevokedEventHandler,
    private val familyMemberRoleChangedEventHandler: FamilyMemberRoleChangedEventHandler,
    private val familyMemberNameChangedEventHandler: FamilyMemberNameChangedEventHandler,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "FamilyWSHandler"
    }

    /**
     * The mutex is held for the whole dispatch, including the suspending handler call, so a second
     * caller of handleEvent waits until the first finishes. Mutex is not reentrant, so code
     * running under the lock must not call handleEvent again.
     */
    private val mutex: Mutex = Mutex()

    private suspend fun handleEvent(event: WebSocketEvent) {
        // lock() sits outside the try, so the finally only releases a lock this call holds. If a
        // handler throws, the mutex is still released and the exception propagates into the
        // collect in start.
        mutex.lock()
        try {
            logger.logI(TAG, "New event received. Event group - ${event.group}. Event type - ${event.type}.")
            logger.logI(TAG, event.json.toString())
            when (event.type) {
                WebSocketEvent.Type.FAMILY_CREATED -> {
                    familyCreatedEventHandler.handleEvent(event)
                }
                WebSocketEvent.Type.FAMILY_DELETED -> {
                    familyDeletedEventHandler.handleEvent(event)
                }
                WebSocketEvent.Type.FAMILY_MEMBER_JOINED -> {
                    // The join event's payload is not passed on. The full family metadata is
                    // fetched again instead.
                    fetchFamilyMetaOperator.fetchFamilyMeta()
                }
                WebSocketEvent.Type.FAMILY_MEMBER_LEFT -> {
                    familyMemberLeftEventHandler.handleEvent(event)
                }
                WebSocketEvent.Type.FAMILY_MEMBER_REVOKED -> {
                    familyMemberRevokedEventHandler.handleEvent(event)
                }
                WebSocketEvent.Type.FAMILY_MEMBER_ROLE_CHANGED -> {
                    familyMemberRoleChangedEventHandler.handleEvent(event)
                }
                WebSocketEvent.Type.FAMILY_MEMBER_RENAMED -> {
                    familyMemberNameChangedEventHandler.handleEvent(event)
                }
                else -> logger.logI(TAG, "Event is not processed")
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * This suspends for as long as eventFlow keeps emitting, and cancelling the calling coroutine
     * stops the collection. An exception thrown from handleEvent also ends it.
     */
    suspend fun start() {
        webSocketManager.eventFlow.onStart {
            logger.logI(TAG, "Started.")
        }.collect {
            // Each emission is a list handled in sequence, so a slow handler delays the rest of
            // that list and any later emissions.
            it.forEach { event -> handleEvent(event) }
        }
    }
}

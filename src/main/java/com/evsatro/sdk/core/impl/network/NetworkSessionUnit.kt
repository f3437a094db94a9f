package com.evsatro.sdk.core.impl.network

import com.evsatro.sdk.core.impl.dagger.Core
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.utils.WebSocketEventHandler
import com.evsatro.sdk.core.impl.network.websocket.WebSocketManagerImpl
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.account.ServiceAccount
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.session.SessionUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@CoreScope
internal class NetworkSessionUnit @Inject constructor(
    private val serviceAccount: ServiceAccount,
    private val webSocketManager: WebSocketManagerImpl,
    private val webSocketEventHandler: WebSocketEventHandler,
    @Core private val scope: CoroutineScope,
    @NetworkComponent val logger: LoggerWrapper,
) : SessionUnit {
    /**
     * States not listed fall through to the empty branch and are ignored.
     */
    override suspend fun onState(state: SessionState) {
        when (state) {
            SessionState.STARTS -> {
                logger.logI(TAG, "Starts session")
            }

            SessionState.ACTIVE -> {
                // This is not awaited, so onState returns while the handler keeps running in the
                // Core scope. That scope is the one STOPS cancels.
                scope.launch {
                    webSocketEventHandler.start()
                }
                logger.logI(TAG, "Session is active")
            }

            SessionState.STOPS -> {
                logger.logI(TAG, "Stops session")
                // Cancels every coroutine of the Core scope, the handler included; the scope itself
                // stays usable, so the next ACTIVE starts the handler again. Nothing happens if
                // the context holds no Job.
                scope.coroutineContext[Job]?.cancelChildren()
            }

            SessionState.INACTIVE -> {
                webSocketManager.disconnect()
                // A failed logout must not prevent the session from becoming inactive
                runCatching {
                    serviceAccount.logOut()
                }
                logger.logI(TAG, "Sessions is inactive")
            }

            else -> {}
        }
    }

    companion object {
        private const val TAG = "NetworkSession"
    }
}

/*
 * Exposes one read-only network-state flow and picks, at construction, which mechanism feeds it.
 * On API 28 and above it uses the network callback, and below that the connectivity broadcast
 * receiver. Both write into the same mutable flow. The flow starts at NetworkState.default() and
 * is replaced by the seed that register writes during init.
 */
package com.evsatro.sdk.core.impl.network.monitor

import android.content.Context
import android.os.Build

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.monitor.NetworkMonitor
import com.evsatro.sdk.core.network.monitor.NetworkState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@CoreScope
internal class NetworkMonitorImpl @Inject constructor(
    private val context: Context,
    @NetworkComponent private val logger: LoggerWrapper,
) : NetworkMonitor {

    private val mutableNetworkState =
        MutableStateFlow(NetworkState.default())

    /**
     * Typing the exposed flow as StateFlow keeps writes inside this class and the single writer it
     * creates.
     */
    private val networkState: StateFlow<NetworkState> = mutableNetworkState
    override fun getNetworkState(): StateFlow<NetworkState> = networkState

    /**
     * Exactly one of these two fields is set in init, chosen by SDK level. The other stays null.
     */
    private var networkCallback: ConnectivityNetworkCallback? = null
    private var broadcastReceiver: ConnectivityBroadcastReceiver? = null

    init {
        synchronized(this) {
            // Build.VERSION_CODES.P is API 28, the level the callback path is used from.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                networkCallback = ConnectivityNetworkCallback(
                    stateFlow = mutableNetworkState,
                    logger = logger.createChild(TAG),
                ).apply {
                    register(context)
                }
            } else {
                broadcastReceiver = ConnectivityBroadcastReceiver(
                    stateFlow = mutableNetworkState,
                    logger = logger.createChild(TAG),
                ).apply {
                    register(context)
                }
            }
        }
    }

    companion object {
        private const val TAG = "NetworkMonitor"
    }
}

/*
 * Provides network state to the rest of the SDK as a StateFlow, choosing at construction the
 * monitoring mechanism that fits the running Android version. Both mechanisms write into the same
 * private flow, which starts as not connected until registration seeds it.
 */
package com.evsatro.sdk.files.internal.repository.netstate

import android.content.Context
import android.os.Build
import com.evsatro.sdk.core.logger.LoggerWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class NetworkStateRepositoryImpl @Inject constructor(
    context: Context,
    logger: LoggerWrapper
): NetworkStateRepository {

    companion object {
        private const val TAG = "NetMon"
    }

    private val internalStateFlow = MutableStateFlow(NetworkState.notConnected())

    private lateinit var networkCallback: ConnectivityNetworkCallback
    private lateinit var broadcastReceiver: ConnectivityBroadcastReceiver

    /**
     * Only one of the two lateinit fields is ever initialized, depending on the SDK level.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            networkCallback = ConnectivityNetworkCallback(internalStateFlow, logger)
            networkCallback.register(context)
        } else {
            broadcastReceiver = ConnectivityBroadcastReceiver(internalStateFlow, logger)
            broadcastReceiver.register(context)
        }
    }

    override fun getNetworkStateFlow(): StateFlow<NetworkState> = internalStateFlow
}

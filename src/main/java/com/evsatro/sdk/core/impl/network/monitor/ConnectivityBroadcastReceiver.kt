/*
 * Publishes the device's network state into a shared MutableStateFlow by listening for the
 * connectivity-change broadcast. register installs the receiver and seeds the flow with the
 * current state. After that, each broadcast rebuilds the state by querying ConnectivityManager
 * again rather than reading the intent.
 */
package com.evsatro.sdk.core.impl.network.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.monitor.NetworkState

import kotlinx.coroutines.flow.MutableStateFlow

internal class ConnectivityBroadcastReceiver(
    private val stateFlow: MutableStateFlow<NetworkState>,
    private val logger: LoggerWrapper
): BroadcastReceiver() {
    private fun getNetworkStateApi3(context: Context): NetworkState {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        logger.logV(TAG, "Active network info: $info")

        @Suppress("DEPRECATION")
        val state = if (info?.type == ConnectivityManager.TYPE_WIFI) {
            NetworkState(
                connected = true,
                wifi = true,
                roaming = false
            )
        } else if (info != null) {
            NetworkState(
                connected = true,
                wifi = false,
                roaming = info.isRoaming
            )
        } else {
            NetworkState(
                connected = false,
                wifi = false,
                roaming = false
            )
        }
        logger.logV(TAG, "Network state: $state")
        return state
    }

    @Suppress("DEPRECATION")
    override fun onReceive(ctx: Context, intent: Intent?) {
        // Both extras are only logged. The new state comes from a fresh query, so a null intent
        // still yields a valid state.
        val noConnectivity = intent?.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ?: false
        val otherNetwork = intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO)
        logger.logV(TAG, "Connectivity broadcast received.\n\tno-connectivity: $noConnectivity,\n\tother-network: $otherNetwork")
        stateFlow.value =
            getNetworkStateApi3(ctx)
    }

    fun register(context: Context) {
        val filter = IntentFilter().apply {
            @Suppress("DEPRECATION")
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        context.registerReceiver(this, filter)
        logger.logI(TAG, "Broadcast receiver registered")

        // Seeding here gives the flow the current state without waiting for the first broadcast.
        stateFlow.value =
            getNetworkStateApi3(context)
    }

    companion object {
        private const val TAG = "ConnectivityBR"
    }
}

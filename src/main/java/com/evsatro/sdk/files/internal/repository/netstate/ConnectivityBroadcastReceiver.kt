/*
 * Publishes the device's network state into a shared MutableStateFlow on Android versions before
 * P, using the deprecated connectivity-change broadcast. register subscribes the receiver and
 * seeds the flow once. After that, every broadcast makes onReceive recompute the state from the
 * active network and overwrite the flow value.
 */
package com.evsatro.sdk.files.internal.repository.netstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.evsatro.sdk.core.logger.LoggerWrapper
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("DEPRECATION")
internal class ConnectivityBroadcastReceiver(
    private val stateFlow: MutableStateFlow<NetworkState>,
    private val logger: LoggerWrapper
): BroadcastReceiver() {

    companion object {
        private const val TAG = "NetMonBrcRecv"
    }

    /**
     * Maps the active network to a state. Wi-Fi counts as connected and unmetered, with roaming
     * forced to false. Any other active network is connected and non-Wi-Fi and keeps its own
     * roaming flag. No active network gives notConnected.
     */
    private fun getNetworkStateApi3(context: Context): NetworkState {
        val activeNetwork = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val networkInfo = activeNetwork.activeNetworkInfo

        logger.logV(TAG, "Active network info: $networkInfo")
        val state = when {
            networkInfo?.type == ConnectivityManager.TYPE_WIFI -> {
                NetworkState(true, true, false)
            }
            networkInfo != null -> {
                NetworkState(true, false, networkInfo.isRoaming)
            }
            else -> NetworkState.notConnected()
        }
        logger.logV(TAG, "Network state: $state")
        return state
    }

    /**
     * The broadcast extras are only logged; the published state always comes from querying the
     * active network again.
     */
    override fun onReceive(ctx: Context, intent: Intent?) {
        val isNoConnectivityN = intent?.getBooleanExtra("noConnectivity", false) ?: false
        val networkInfoN: NetworkInfo? = intent?.getParcelableExtra("otherNetwork")
        logger.logV(TAG, "Connectivity broadcast received." +
                " no-connectivity: $isNoConnectivityN, other-network: $networkInfoN")

        stateFlow.value = getNetworkStateApi3(ctx)
    }

    fun register(context: Context) {
        IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }.let { filter ->
            context.registerReceiver(this, filter)
            logger.logI(TAG, "Broadcast receiver registered")
        }
        stateFlow.value = getNetworkStateApi3(context)
    }
}

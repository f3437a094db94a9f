/*
 * Describes the active network as a short string with its transport and upstream bandwidth, or "-"
 * when there is no active network or it has no capabilities.
 */
package com.evsatro.sdk.photos.impl.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal object NetworkUtil {

    fun getNetworkInfo(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return "-"
        val capabilities = cm.getNetworkCapabilities(network) ?: return "-"
        val upKbps = capabilities.linkUpstreamBandwidthKbps
        // Integer division truncates: 2500 Kbps gives 2 Mbps, and 800 gives 0.
        val upMbps = upKbps / 1000

        return when {
            // Wi-Fi is checked first, so a network with both transports reports WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                "WIFI($upMbps Mbps)"
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                "CELLULAR($upMbps Mbps)"
            }
            else -> {
                "Unknown network type($upMbps Mbps)"
            }
        }
    }
}

/*
 * Checks the device's active network through ConnectivityManager: whether it is a validated
 * internet cellular link that is roaming, and whether it is connected at all. From API 28 (P) both
 * functions read NetworkCapabilities, and older versions fall back to the deprecated NetworkInfo.
 * When there is no active network information, both return false. isInRoaming gets its Context
 * from ContactManager, while isNetworkConnected takes one from the caller.
 */
package com.evsatro.cloudikecontacts.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikelog.Logger

fun isInRoaming(): Boolean {
    val connectivityManager =
        ContactManager.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network or no capabilities for it, the answer is false.
        if (networkCapabilities == null) {
            Logger.main().w("NetworkUtil", "capabilities not found")
            return false
        }
        // The logged flags skip the INTERNET and VALIDATED checks, so the log can show roaming
        // true while the function returns false.
        Logger.main().v(
            "NetworkUtil", "cellular: ${
                networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            }, roaming: ${
                !networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
                )
            }"
        )
        // Roaming means NET_CAPABILITY_NOT_ROAMING is absent. A validated cellular network lacking
        // it gives true, while Wi-Fi gives false.
        return networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) && networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        ) && networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR
        ) && !networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
        )
    } else {
        // Below P only the type and the roaming flag count, with no validation check.
        @Suppress("DEPRECATION") val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (networkInfo == null) {
            Logger.main().w("NetworkUtil", "networkInfo not found")
            return false
        }
        @Suppress("DEPRECATION")
        Logger.main().v(
            "NetworkUtil", "cellular: ${networkInfo.type == ConnectivityManager.TYPE_MOBILE}, roaming: ${
                networkInfo.isRoaming
            }"
        )
        @Suppress("DEPRECATION")
        return networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isRoaming
    }
}

fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
        // A network that has not passed validation counts as not connected.
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    } else {
        @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo ?: return false
        // On older versions a connecting network counts as connected, so this branch is looser
        // than the P branch.
        @Suppress("DEPRECATION") networkInfo.isConnectedOrConnecting
    }
}

/*
 * Device helpers. One is a description string made from the OS release and model. The other is a
 * connectivity check that reads the app's ConnectivityManager through App.instance.
 */
package com.evsatro.evsatro.tool;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.evsatro.evsatro.App;


import okhttp3.OkHttpClient;

public abstract class NetworkUtils {

    /**
     * Built once at class load: release 12 and model X give "Android 12 (X)".
     */
    public static final String deviceDescription = new StringBuilder("Android ").append(Build.VERSION.RELEASE).append(" (")
            .append(Build.MODEL).append(")").toString();
    public static OkHttpClient networkStateHolder;

    /**
     * Returns false when the service is missing or any exception is thrown, so an error looks the
     * same as having no network.
     */
    public static boolean isNetworkAvailable() {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            // Only the active network counts. If it offers none of the three listed transports,
            // for example Bluetooth alone, the result is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // cellular, wifi or ethernet
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            }
            // Before API 29 the active network must report isConnected; a network that is still
            // connecting gives false.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception ignored) {
        }
        return connected;
    }
}

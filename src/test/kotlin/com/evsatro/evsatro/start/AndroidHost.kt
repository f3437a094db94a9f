package com.evsatro.evsatro.start

import android.app.AppOpsManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Environment
import android.os.IBinder
import android.os.Process
import android.provider.Settings
import appcore.DefaultUrlProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import stubs.backend.BackendServer

/**
 * The device state the app runs on under Robolectric, set the way the platform would report it.
 */
object AndroidHost {
    /** The device's ANDROID_ID (a device has one from its first start; Robolectric's has none). */
    const val ANDROID_ID = "5e1f0a2b3c4d5e6f"

    private const val SESSION_SERVICE = "com.google.firebase.sessions.SessionLifecycleService"
    private val services = mutableListOf<ServiceController<out Service>>()

    /**
     * Before the Application is created: the device settings it reads from its start on, and the
     * app's backend setting pointed at the backend replacement on this machine (App.onCreate
     * already calls the backend), with no way out to other hosts.
     */
    fun beforeAppStarts() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID)
        // the platform's handler of a crash on any thread (Crashlytics hands on to it, and without
        // one ends the JVM with no word): the crash is logged, then the process ends
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            e.printStackTrace()
            System.err.flush()
            System.exit(10)
        }
        LocalNetworkOnly.install()
        System.setProperty(DefaultUrlProvider.BASE_URL_PROPERTY, BackendServer.shared().baseUrl())
    }

    /**
     * Once the Application exists: the services its libraries bind run as the platform runs
     * them. Firebase Sessions binds its SessionLifecycleService (declared in the manifest) with
     * the intent below; Robolectric hands the connection a null binder (the client then fails
     * on a background thread), so the service is created here and the binding gets the binder
     * its onBind returns.
     */
    fun afterAppCreated() {
        val app = RuntimeEnvironment.getApplication()
        // the device's shared storage (a device always has it; Robolectric lists no volume, and
        // the all-files access check reads the first one); all-files access as a fresh install
        // has it: not given until the MANAGE_EXTERNAL_STORAGE permission is (Robolectric allows it)
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        // its data partition: 64 GB, half of it free (Robolectric's StatFs reports no space at all)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 shl 20, 8 shl 20, 8 shl 20)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        // the battery as a device reports it, a sticky ACTION_BATTERY_CHANGED (Robolectric sends
        // none, and a reader then takes the level for 0): charging, at 80 %
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        val type = Class.forName(SESSION_SERVICE).asSubclass(Service::class.java)
        val binder = serve(type, Intent(app, type).setAction(Process.myPid().toString()).setPackage(app.packageName))
        // Firebase binds while the Application starts, before this step: the connection it holds
        // gets the binder now, in place of the null one
        shadowOf(app).boundServiceConnections
            .filter { it.javaClass.name.startsWith("com.google.firebase.sessions.") }
            .forEach { it.onServiceConnected(ComponentName(app, type), binder) }
    }

    /**
     * A service of the app that its code binds with [intent], as the platform runs it: created,
     * and the binder its onBind returns handed to each binding of that intent.
     */
    fun serve(type: Class<out Service>, intent: Intent): IBinder? {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(type, intent).create()
        services += service
        val binder = service.get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), binder)
        return binder
    }

    /** After the test: the services are destroyed, as when the process ends. */
    fun afterTest() {
        services.forEach { it.destroy() }
        services.clear()
    }

    /**
     * Robolectric's default network is cellular without NOT_ROAMING, which the app reads as
     * roaming (and then holds its requests back): report a validated, not-roaming Wi-Fi network,
     * to every callback already registered and to later queries.
     */
    fun reportWifi(context: Context) {
        val caps = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                // what the platform gives every network a VPN doesn't carry, not suspended or congested
                NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
                NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
            ).forEach { shadowOf(caps).addCapability(it) }
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network, caps)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
    }
}

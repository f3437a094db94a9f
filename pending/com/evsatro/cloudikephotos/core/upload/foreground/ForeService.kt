/*
 * Keeps upload work alive in the foreground for bound clients. Clients bind and get the shared
 * ForegroundBinder, then call startForeground with a notification, which promotes the service and
 * takes a full Wi-Fi lock and a partial wake lock. stopForeground removes the notification and
 * releases both locks, and onDestroy calls it too. Start and stop synchronize on foregroundActive,
 * so a repeated call in the same direction returns without effect. updateNotification reposts
 * under NOTIFICATION_ID, which replaces the shown notification.
 */
package com.evsatro.cloudikephotos.core.upload.foreground

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.evsatro.logging.AppLogger
import java.util.concurrent.atomic.AtomicBoolean

class ForeService : Service() {
    /**
     * One binder instance is returned to every client, so all clients act on the same foreground
     * state and locks.
     */
    private val binder = ForegroundBinder()
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * Serves both as the flag and as the monitor for start and stop, so the check and the set
     * happen under one lock.
     */
    private val foregroundActive = AtomicBoolean(false)
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        // Releases the locks if a client never stopped the service; returns at once when not in
        // the foreground.
        binder.stopForeground()
        super.onDestroy()
    }

    private fun acquireLocks() {
        // Precondition: neither lock may still be held, so a second acquire throws instead of
        // replacing a live lock.
        if (wifiLock?.isHeld == true || wakeLock?.isHeld == true) {
            throw IllegalStateException("Wakelocks already acquired for $LOCK_TAG")
        }
        wifiLock =
            (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).run {
                createWifiLock(WifiManager.WIFI_MODE_FULL, LOCK_TAG)
            }.apply {
                // Not reference-counted: the single release() in releaseLocks frees the lock
                // however many times acquire() ran.
                setReferenceCounted(false)
                acquire()
            }
        wakeLock =
            (applicationContext.getSystemService(POWER_SERVICE) as PowerManager).run {
                newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_TAG)
            }.apply {
                setReferenceCounted(false)
                acquire()
            }
        AppLogger.getInstance().info(TAG, "Wakelocks acquired for $LOCK_TAG")
    }

    private fun releaseLocks() {
        // Both locks are null until the first start, and the safe calls then do nothing.
        wifiLock?.release()
        wakeLock?.release()
        AppLogger.getInstance().info(TAG, "Wakelocks released for $LOCK_TAG")
    }

    companion object {
        private const val TAG = "PhForeUploadSvc"
        const val LOCK_TAG = "PhotoSync:ForegroundPhotoUploadService"
        /**
         * Shared by startForeground and updateNotification, so an update replaces the foreground
         * notification.
         */
        const val NOTIFICATION_ID = 237247
    }

    inner class ForegroundBinder : Binder() {
        fun startForeground(notification: Notification) = synchronized(foregroundActive) {
            // A repeated start returns early and ignores the new notification.
            if (foregroundActive.get()) return@synchronized
            this@ForeService.startForeground(NOTIFICATION_ID, notification)
            foregroundActive.set(true)
            acquireLocks()
            AppLogger.getInstance().info(TAG, "Started foreground")
        }

        fun stopForeground() = synchronized(foregroundActive) {
            if (!foregroundActive.get()) return@synchronized
            this@ForeService.stopForeground(true)
            foregroundActive.set(false)
            releaseLocks()
            AppLogger.getInstance().info(TAG, "Stopped foreground")
        }

        fun isForeground() = foregroundActive.get()

        fun updateNotification(notification: Notification) {
            try {
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                notificationManager.notify(NOTIFICATION_ID, notification)
                AppLogger.getInstance().debug(TAG, "Notification updated")
            } catch (e: Exception) {
                AppLogger.getInstance().debug(TAG, "Error updating notification", e)
            }
        }
    }
}

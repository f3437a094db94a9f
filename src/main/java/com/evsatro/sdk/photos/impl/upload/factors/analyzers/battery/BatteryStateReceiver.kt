/*
 * Tracks battery charge and charging status from system battery broadcasts and exposes the latest
 * values as a StateFlow. register() subscribes to ACTION_BATTERY_CHANGED and seeds the state from
 * the sticky broadcast, after which onReceive replaces the value on each update. The isActive
 * flag, checked inside synchronized methods, makes repeated register or unregister calls return
 * early.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.atomic.AtomicBoolean

internal class BatteryStateReceiver(
    private val context: Context,
    private val logger: LoggerWrapper
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "BatteryStateReceiver"
    }

    /**
     * This is true between a completed register() and the next unregister(), so the system
     * registration is added or removed at most once.
     */
    private val isActive = AtomicBoolean(false)
    private val defaultState = BatteryStatus(
        level = 0f,
        isCharging = false
    )
    private val state = MutableStateFlow(defaultState)
    val stateFlow: StateFlow<BatteryStatus> = state

    data class BatteryStatus(
        val level: Float,
        val isCharging: Boolean
    )

    /**
     * Level is level divided by scale, so 45 of 100 gives 0.45. Only BATTERY_STATUS_CHARGING
     * counts as charging, so a full, plugged-in battery reads as not charging.
     */
    private fun extractBatteryState(intent: Intent): BatteryStatus {
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val levelPercent = level.toFloat() / scale
        return BatteryStatus(
            level = levelPercent,
            isCharging = isCharging
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extracted = extractBatteryState(intent)
        logger.logV(
            TAG,
            "Battery level update received: ${extracted.level}. " +
                    if (extracted.isCharging) "Charging." else "Unplugged."
        )
        // An equal status is not re-emitted, since StateFlow skips values equal to the current
        // one.
        state.value = BatteryStatus(extracted.level, extracted.isCharging)
    }

    @Synchronized
    fun register() {
        if (isActive.get()) {
            logger.logI(TAG, "Receiver already registered!")
            return
        }

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        context.registerReceiver(this, filter)
        logger.logI(TAG, "Receiver registered")
        // Initial state extract
        val initIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (initIntent != null) state.value = extractBatteryState(initIntent)
        isActive.set(true)
    }

    @Synchronized
    fun unregister() {
        if (!isActive.get()) {
            logger.logI(TAG, "Receiver already unregistered!")
            return
        }
        context.unregisterReceiver(this)
        logger.logI(TAG, "Receiver unregistered!")
        isActive.set(false)
    }
}

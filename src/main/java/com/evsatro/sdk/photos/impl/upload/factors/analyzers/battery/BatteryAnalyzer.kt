/*
 * Flags a low battery for uploads by combining the receiver's battery state with the uploader
 * configuration. analyze() registers the receiver as soon as it is called. Each new battery or
 * config value then yields a fresh list, holding BATTERY_LOW_CHARGE_LEVEL or empty. The receiver
 * is unregistered when collection ends.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers.battery

import android.content.Context
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.Analyzer
import com.evsatro.sdk.photos.upload.data.UploadFactor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

@PhotosScope
internal class BatteryAnalyzer @Inject constructor(
    context: Context,
    private val uploaderConfigurator: UploaderConfigurator,
    @UploaderLogger private val logger: LoggerWrapper,
) : Analyzer {
    companion object {
        private const val TAG = "BatteryAnalyzer"
    }

    /**
     * There is one receiver per analyzer, and its register() skips repeated calls, so calling
     * analyze() again reuses the existing registration.
     */
    private val batteryStatusReceiver = BatteryStateReceiver(context, logger)

    override fun analyze(): Flow<List<UploadFactor>> {
        batteryStatusReceiver.register()
        return batteryStatusReceiver.stateFlow.combine(
            uploaderConfigurator.stateFlow,
        ) { batState, configs ->
            // A low battery level only matters while the device is not charging.
            ArrayList<UploadFactor>().apply {
                // Level is a fraction (15 of 100 gives 0.15). For example, 0.15 against
                // minBatteryLevel 0.2 while unplugged adds the factor, and the same level while
                // charging yields an empty list.
                if (!batState.isCharging && batState.level < configs.minBatteryLevel) {
                    add(UploadFactor.BATTERY_LOW_CHARGE_LEVEL)
                }
            }
        }.catch { e ->
            logger.logE(TAG, "Error occurred in one of condition.", e)
        }.catch {
            batteryStatusReceiver.unregister()
        }.onStart {
            logger.logI(TAG, "Started!")
        }.onCompletion {
            // This runs on normal end, error or cancellation of the collector, releasing the
            // system registration.
            batteryStatusReceiver.unregister()
        }
    }
}

/*
 * Holds the current uploader configuration in a state flow and applies changes to it.
 * setConfiguration skips a configuration equal to the current one. Otherwise it updates the
 * network manager's roaming flag, publishes the new value to collectors, and logs it as a
 * multi-line summary.
 */
package com.evsatro.sdk.photos.impl.upload

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.upload.data.UploaderConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

@PhotosScope
class UploaderConfigurator @Inject constructor(
    private val network: NetworkManager,
    @UploaderLogger private val logger: LoggerWrapper,
) {
    /**
     * This initial value is what stateFlow and UploadManager.configuration return until the first
     * setConfiguration call.
     */
    private val mutableStateFlow =
        MutableStateFlow(UploaderConfiguration(false, false, false, false, 0.5f, 0.0f, 3))

    val stateFlow: StateFlow<UploaderConfiguration> = mutableStateFlow

    /**
     * It is synchronized so that one call's equality check, roaming update and publish are not
     * interleaved with another call's.
     */
    @Synchronized
    fun setConfiguration(configuration: UploaderConfiguration) {
        if (mutableStateFlow.value == configuration) return
        // The roaming flag is set before publishing, so collectors reacting to the new value
        // already see the network manager updated.
        network.isRoamingUploadEnabled.set(configuration.isRoamingUploadEnabled)
        mutableStateFlow.value = configuration
        logger.logV(TAG, "Configuration changed!".toMessage(configuration), true)
    }

    /**
     * Builds the log text from the receiver line, followed by one tab-aligned line per group of
     * settings.
     */
    private fun String.toMessage(configuration: UploaderConfiguration) = StringBuilder(this)
        .append("\n\tauto upload\t- ${configuration.isAutoUploadEnabled}\t| min battery level - ${configuration.minBatteryLevel}")
        .append("\n\tvideo\t\t- ${configuration.isCellularUploadEnabled}\t| video upload priority - ${configuration.videoUploadPriority}")
        .append("\n\tcellular\t- ${configuration.isCellularUploadEnabled}\t| max retry count - ${configuration.maxRetryCount}")
        .append("\n\troaming\t\t- ${configuration.isRoamingUploadEnabled}\t|")
        .toString()

    companion object {
        private const val TAG = "UploaderConfigurator"
    }
}

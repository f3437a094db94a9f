/*
 * Turns the current network state and uploader settings into a list of upload-blocking factors,
 * recomputed whenever either source emits. An empty list means nothing on the network side blocks
 * uploading, and a log line is written each time collection starts.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator
import com.evsatro.sdk.photos.upload.data.UploadFactor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

@PhotosScope
internal class ConnectAnalyzer @Inject constructor(
    private val configurator: UploaderConfigurator,
    private val networkManager: NetworkManager,
    @UploaderLogger private val logger: LoggerWrapper,
) : Analyzer {
    override fun analyze(): Flow<List<UploadFactor>> {
        return combine(
            networkManager.networkMonitor.networkState,
            configurator.stateFlow
        ) { networkState, config ->
            val requirements = mutableListOf<UploadFactor>()
            // Branches are checked in order, so a missing connection is the only factor reported
            // when offline, and a Wi-Fi connection yields an empty list regardless of settings.
            when {
                !networkState.connected -> {
                    requirements += UploadFactor.NETWORK_NO_CONNECTION
                }

                !networkState.wifi -> {
                    if (!config.isCellularUploadEnabled) {
                        requirements += UploadFactor.NETWORK_NO_WIFI_CONNECTION
                    } else if (networkState.roaming && !config.isRoamingUploadEnabled) {
                        requirements += UploadFactor.NETWORK_ROAMING
                    }
                }
            }
            requirements
        }.onStart {
            logger.logI(TAG, "Started!")
        }
    }

    companion object {
        private const val TAG = "ConnectAnalyzer"
    }
}

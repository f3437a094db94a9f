/*
 * Runs the Standalone side of the competition handshake, keeping upload blocked until it is
 * resolved. If the Integration competitor is installed, analyze() registers a receiver and sends
 * it a stop request, and an empty list is published once the competitor replies to this app. With
 * no competitor installed, the state is cleared at once and no receiver is registered. The
 * receiver is unregistered when collection of the returned flow ends.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.utils.PackageUtilKt.isPackageInstalled
import com.evsatro.sdk.photos.upload.data.UploadFactor
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

internal class StandaloneCompetitionAnalyzer(
    private val context: Context,
    private val competitorPackageName: String,
    private val logger: LoggerWrapper,
) : Analyzer {

    /**
     * Only a reply whose explicit package equals this app's package name clears the block; null or
     * other packages are logged and ignored.
     */
    inner class CompetitionBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_COMPETITOR_STOPPED_UPLOAD) {
                val destinationPackageId = intent.`package`
                logger.logI(
                    TAG,
                    "Action CompetitorStoppedUpload received from Integration competitor (sent to package '$destinationPackageId')"
                )
                if (destinationPackageId == null) {
                    logger.logE(
                        TAG,
                        "Destination package id is null. Some app sent malformed intent. Ignoring..."
                    )
                } else if (destinationPackageId == context.packageName) {
                    logger.logI(
                        TAG,
                        "Destination package id matches this app '${context.packageName}'. Proceeding..."
                    )
                    state.value = listOf()
                } else {
                    logger.logW(
                        TAG,
                        "Destination package id doesn't match this app '${context.packageName}'. Ignoring..."
                    )
                }
            }
        }
    }

    /**
     * Starts blocked, so uploads wait until the competitor replies or is found to be absent; an
     * empty list means upload is allowed.
     */
    private val state = MutableStateFlow<List<UploadFactor>>(listOf(UploadFactor.APP_COMPETITION_NOT_FINISHED))
    private val receiver = CompetitionBroadcastReceiver()

    /**
     * Serialized because completion can come from several collectors. When no competitor was
     * installed the receiver was never registered, and the resulting IllegalArgumentException is
     * caught and logged.
     */
    @Synchronized
    private fun unregister() {
        logger.logW(TAG, "Stop analyzer!")
        runCatching {
            context.unregisterReceiver(receiver)
        }.onFailure {
            logger.logE(TAG, it.message ?: "Error while unregisterReceiver!")
        }
    }

    override fun analyze(): Flow<List<UploadFactor>> {
        logger.logI(TAG, "Start of analyzer initialization. Competing as Standalone." +
                "Another app package is $competitorPackageName")
        if (isPackageInstalled(competitorPackageName, context.packageManager)) {
            logger.logI(
                TAG, "Integration app is installed, sending action to it to stop uploading. " +
                        "Competitor pkg: '$competitorPackageName'"
            )
            // Registered before the stop request is sent, so the competitor's reply cannot arrive
            // before there is a receiver to handle it.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(ACTION_COMPETITOR_STOPPED_UPLOAD), ContextCompat.RECEIVER_EXPORTED,
            )
            Intent().apply {
                action = IntegrationCompetitionAnalyzer.ACTION_STOP_UPLOAD
                `package` = competitorPackageName // addressed to the Integration app only
            }.also {
                // If no reply ever arrives, the state stays at APP_COMPETITION_NOT_FINISHED for as
                // long as the flow is collected.
                context.sendBroadcast(it)
            }
        } else {
            logger.logI(
                TAG, "There is no competitor installed, uploading allowed to run"
            )
            state.value = listOf()
        }
        return state.onCompletion {
            unregister()
        }
    }

    companion object {
        private const val TAG = "StandCompAnalyzer"
        const val ACTION_COMPETITOR_STOPPED_UPLOAD =
            "com.evsatro.sdk.photos.Competition.CompetitorStoppedUpload"
    }
}

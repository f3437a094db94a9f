/*
 * Runs the Integration side of a handshake with a competing app, exposing a shared state list
 * where an empty list allows uploading and APP_ANOTHER_INSTALLED blocks it. analyze() seeds the
 * state from whether the competitor package is installed and registers two receivers on every
 * call. A stop request addressed to this app sets the blocking factor and replies with a stopped
 * broadcast, waiting first when an upload may still be running. Removing the competitor, other
 * than for an update, clears the factor, and both receivers are unregistered when collection of
 * the returned flow ends.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Build
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.utils.PackageUtilKt.isPackageInstalled
import com.evsatro.sdk.photos.upload.data.UploadFactor
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

internal class IntegrationCompetitionAnalyzer(
    private val context: Context,
    private val competitorPackageName: String,
    private val logger: LoggerWrapper,
) : Analyzer {

    /**
     * Acts only on stop requests whose explicit package equals this app's package name; a null or
     * different package is logged and ignored without touching the state.
     */
    inner class CompetitionBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_STOP_UPLOAD) {
                val destinationPackageId = intent.`package`
                logger.logI(
                    TAG,
                    "Action StopUpload received from Standalone competitor (sent to package '$destinationPackageId')"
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
                    // Upload was allowed until now, so it may still be running
                    val wasUploadAllowed = state.value.isEmpty()
                    // The factor is published before any reply is sent, so the competitor is only
                    // told after this side has marked upload as blocked.
                    state.value = listOf(UploadFactor.APP_ANOTHER_INSTALLED)
                    if (wasUploadAllowed) {
                        logger.logV(
                            TAG,
                            "Uploading might be in progress, let's start waiting task"
                        )
                        // goAsync keeps the broadcast open past onReceive; SleepTask must call
                        // finish on the pending result once the reply is sent.
                        SleepTask(goAsync()).execute()
                    } else {
                        logger.logV(
                            TAG,
                            "Uploading is stopped already, send broadcast immediately"
                        )
                        sendUploadStoppedBroadcast()
                    }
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
     * Clears the blocking factor once the competitor is uninstalled; a removal that is part of an
     * update leaves the state unchanged.
     */
    inner class PackageRemovedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                logger.logI(
                    TAG,
                    "Action PackageRemoved received for '${intent.dataString}'"
                )
                // The package scheme registered in analyze() makes dataString take the form
                // "package:<name>", so this matches only the competitor.
                if (intent.dataString == "package:${competitorPackageName}") {
                    val isUpdatingApp =
                        intent.extras?.getBoolean(Intent.EXTRA_REPLACING, false) == true
                    if (isUpdatingApp) {
                        // app uninstalled for update, ignore
                        logger.logI(TAG, "Standalone app was just updated")
                    } else {
                        logger.logI(
                            TAG,
                            "Standalone app was uninstalled. Allowing upload to run."
                        )
                        state.value = emptyList()
                    }
                }
            }
        }
    }

    private val competitionReceiver = CompetitionBroadcastReceiver()
    private val packageRemovedReceiver = PackageRemovedReceiver()

    /**
     * Written by analyze() and both receivers and exposed directly as the returned flow.
     */
    private val state = MutableStateFlow<List<UploadFactor>>(listOf())

    /**
     * Sleeps on a background thread for SLEEP_TIME_MS, then on the main thread sends the reply and
     * finishes the pending broadcast. Exceptions during the sleep are caught, so the reply is
     * still sent.
     */
    inner class SleepTask(
        private val pendingResult: BroadcastReceiver.PendingResult,
    ) : AsyncTask<Void, Void, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                logger.logV(TAG, "Sleeping for $SLEEP_TIME_MS while auto-upload stopping")
                Thread.sleep(SLEEP_TIME_MS)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(v: Void?) {
            super.onPostExecute(v)
            sendUploadStoppedBroadcast()
            pendingResult.finish()
        }
    }

    private fun sendUploadStoppedBroadcast() {
        logger.logV(TAG, "Sending UploadStopped to the Standalone competitor")
        val intent = Intent().apply {
            action = StandaloneCompetitionAnalyzer.ACTION_COMPETITOR_STOPPED_UPLOAD
            // Setting the package makes the broadcast explicit, so only the competitor app can
            // receive it.
            `package` = competitorPackageName // addressed to the Standalone app only
        }
        context.sendBroadcast(intent)
    }

    /**
     * Failures are logged rather than thrown, so ending collection cannot fail on unregistering.
     */
    private fun unregister() {
        runCatching {
            context.unregisterReceiver(packageRemovedReceiver)
            context.unregisterReceiver(competitionReceiver)
        }.onFailure {
            logger.logE(TAG, it.message ?: "Error while unregisterReceiver!")
        }
        logger.logI(TAG, "Receivers unregistered!")
    }

    /**
     * A StateFlow never completes by itself, so onCompletion, and with it unregister(), runs only
     * when the collector is cancelled or fails.
     */
    override fun analyze(): Flow<List<UploadFactor>> {
        logger.logV(TAG, "Another app package is $competitorPackageName")
        if (isPackageInstalled(competitorPackageName, context.packageManager)) {
            logger.logI(
                TAG, "Standalone app is installed, turning off uploading. " +
                        "Competitor pkg: '$competitorPackageName'"
            )
            state.value = listOf(UploadFactor.APP_ANOTHER_INSTALLED)
        } else {
            logger.logI(
                TAG, "There is no competitor installed, uploading allowed to run. " +
                        "Setting up broadcast receiver. Competitor pkg: '$competitorPackageName'"
            )
            state.value = listOf()
        }
        context.registerReceiver(
            packageRemovedReceiver,
            IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply {
                addDataScheme("package")
            },
        )
        // From Android 14, receivers registered at runtime for non-system broadcasts must declare
        // whether they are exported; RECEIVER_EXPORTED lets the competitor's broadcast reach this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ContextCompat.registerReceiver(
                context,
                competitionReceiver,
                IntentFilter(ACTION_STOP_UPLOAD), ContextCompat.RECEIVER_EXPORTED,
            )
        } else {
            context.registerReceiver(
                competitionReceiver,
                IntentFilter(ACTION_STOP_UPLOAD),
            )
        }
        return state.onCompletion {
            unregister()
        }
    }

    companion object {
        private const val TAG = "IntegrationAnalyzer"
        /**
         * 10_000 ms gives a running upload 10 seconds to stop before the competitor is told it has
         * stopped.
         */
        private const val SLEEP_TIME_MS = 10_000L
        /**
         * Public so StandaloneCompetitionAnalyzer can address its stop request to this action.
         */
        const val ACTION_STOP_UPLOAD =
            "com.evsatro.sdk.photos.Competition.StopUpload"
    }
}

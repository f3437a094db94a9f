/*
 * On construction this side checks whether the competitor package is installed. If it is, it
 * broadcasts ACTION_STOP_BACKUP addressed to that package so its IntegrationCompetitionAnalyzer
 * moves to DENIED. In both branches the status becomes GRANTED. No receivers are registered, so
 * the status does not change after init.
 */
package com.evsatro.cloudikecontacts.core.competition

import io.reactivex.subjects.BehaviorSubject
import android.content.Context
import android.content.Intent
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.util.PackageUtilKt.isPackageInstalled
import com.evsatro.cloudikelog.Logger

class StandaloneCompetitionAnalyzer(
    private val context: Context,
) : CompetitionAnalyzer {
    companion object {
        private const val TAG = "CnStandCompAnalyzer"
    }

    private val competitionSubj = BehaviorSubject.createDefault(CompetitionStatus.UNKNOWN)
    override fun getCompetitionSubj(): BehaviorSubject<CompetitionStatus> = competitionSubj

    init {
        Logger.main().i(TAG, "Competing as Standalone")
        with(ContactManager) {
            Logger.main().v(TAG, "Another app package is $competitorPackageName")
            if (isPackageInstalled(competitorPackageName, context.packageManager)) {
                Logger.main().i(
                    TAG,
                    "Integration app is installed, sending action to it to stop backup. " +
                            "Competitor pkg: '$competitorPackageName'"
                )
                val stopBackupIntent = Intent().apply {
                    action = IntegrationCompetitionAnalyzer.ACTION_STOP_BACKUP
                    // Setting the package limits delivery to the competitor, and the receiver
                    // there requires this value to match its own packageName.
                    `package` = competitorPackageName
                }
                context.sendBroadcast(stopBackupIntent)
                // sendBroadcast returns without waiting for the competitor to handle the intent,
                // so GRANTED is published before the other side reacts.
                competitionSubj.onNext(CompetitionStatus.GRANTED)
            } else {
                Logger.main().i(TAG, "There is no competitor installed, backup allowed to run")
                competitionSubj.onNext(CompetitionStatus.GRANTED)
            }
        }
    }
}

/*
 * Decides whether this app may run backup while the package named by
 * ContactManager.competitorPackageName is present, and publishes the decision through a
 * BehaviorSubject that starts as UNKNOWN. During construction the status becomes DENIED if the
 * competitor is installed and GRANTED otherwise. Two receivers registered on the given context
 * then keep it current. Removing the competitor switches the status to GRANTED, and an
 * ACTION_STOP_BACKUP broadcast aimed at this app switches it to DENIED. Subscribers get the latest
 * status as soon as they subscribe.
 */
package com.evsatro.cloudikecontacts.core.competition

import io.reactivex.subjects.BehaviorSubject
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.util.PackageUtilKt.isPackageInstalled
import com.evsatro.cloudikelog.Logger

class IntegrationCompetitionAnalyzer(
    private val context: Context,
) : CompetitionAnalyzer {

    companion object {
        private const val TAG = "CnIntegrCompAnalyzer"

        /**
         * The action StandaloneCompetitionAnalyzer broadcasts to the competitor, so both sides
         * must use this exact string.
         */
        const val ACTION_STOP_BACKUP = "com.evsatro.cloudikecontacts.Competition.StopBackup"
    }

    /**
     * Init replaces UNKNOWN before the constructor returns, so a subscriber on a finished instance
     * first sees GRANTED or DENIED.
     */
    private val competitionSubj = BehaviorSubject.createDefault(CompetitionStatus.UNKNOWN)
    override fun getCompetitionSubj(): BehaviorSubject<CompetitionStatus> = competitionSubj
    /**
     * These receivers must be declared above init, because Kotlin runs initializers in textual
     * order and init registers them.
     */
    private val competitionReceiver = CompetitionBroadcastReceiver()
    private val packageRemovedReceiver = PackageRemovedReceiver()

    init {
        Logger.main().i(TAG, "Competing as Integration")
        with(ContactManager) {
            Logger.main().v(TAG, "Another app package is $competitorPackageName")
            if (isPackageInstalled(competitorPackageName, context.packageManager)) {
                Logger.main().i(
                    TAG, "Standalone app is installed, turning off backup. " +
                            "Competitor pkg: '$competitorPackageName'"
                )
                competitionSubj.onNext(CompetitionStatus.DENIED)
            } else {
                Logger.main().i(
                    TAG, "There is no competitor installed, backup allowed to run. " +
                            "Setting up broadcast receiver. Competitor pkg: '$competitorPackageName'"
                )
                competitionSubj.onNext(CompetitionStatus.GRANTED)
            }
        }

        context.registerReceiver(
            packageRemovedReceiver,
            IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply {
                // Package-removed broadcasts carry a "package:" data URI, and a filter without
                // this scheme would not match them.
                addDataScheme("package")
            }
        )
        context.registerReceiver(
            competitionReceiver, IntentFilter(ACTION_STOP_BACKUP)
        )
    }

    inner class PackageRemovedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                Logger.main().i(TAG, "Action PackageRemoved received for '${intent.dataString}'")
                // For example, removing com.example.app gives the dataString
                // "package:com.example.app", which must equal the competitor name with this
                // prefix.
                if (intent.dataString == "package:${ContactManager.competitorPackageName}") {
                    // If EXTRA_REPLACING is true, the removal is part of an update and the status
                    // stays unchanged. If extras are null, the comparison is false and the removal
                    // counts as an uninstall.
                    if (intent.extras?.getBoolean(Intent.EXTRA_REPLACING, false) == true) {
                        Logger.main().i(TAG, "Standalone app was just updated")
                    } else {
                        Logger.main().i(TAG, "Standalone app was uninstalled. Allowing backup to run.")
                        competitionSubj.onNext(CompetitionStatus.GRANTED)
                    }
                }
            }
        }
    }

    inner class CompetitionBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_STOP_BACKUP) {
                // The explicit target package set by the sender, as StandaloneCompetitionAnalyzer
                // does when it sends this action.
                val dstPkg = intent.`package`
                Logger.main().i(
                    TAG, "Action StopBackup received from Standalone competitor " +
                            "(sent to package '$dstPkg')"
                )
                // The checks run in order: a missing target is ignored, then the intent is ignored
                // if the competitor is not installed. Only a target equal to this app's
                // packageName turns the status to DENIED.
                if (dstPkg == null) {
                    Logger.main().e(
                        TAG,
                        "Destination package id is null. Some app sent malformed intent. Ignoring..."
                    )
                } else if (!isPackageInstalled(ContactManager.competitorPackageName, context.packageManager)) {
                    Logger.main().w(
                        TAG, "Competitor pkg '${ContactManager.competitorPackageName}' is not installed. " +
                                "Ignoring..."
                    )
                } else if (dstPkg == context.packageName) {
                    Logger.main().i(
                        TAG, "Destination package id matches this app '${context.packageName}'. " +
                                "Proceeding..."
                    )
                    competitionSubj.onNext(CompetitionStatus.DENIED)
                } else {
                    Logger.main().w(
                        TAG, "Destination package id doesn't match this app '${context.packageName}'. " +
                                "Ignoring..."
                    )
                }
            }
        }
    }
}

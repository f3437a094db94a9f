/*
 * Runs one planned backup as a WorkManager job. doWork checks that ContactManager is initialized
 * and prepared, that roaming rules allow network use, and that competition is GRANTED. It then
 * starts backupNow and blocks its worker thread on a one-count latch. The static callbacks release
 * the latch when the backup reaches Failed or Succeeded or is reported cancelled. After that the
 * subscriptions are disposed and the job ends as success. onStopped asks the backup processor to
 * cancel the running backup.
 */
package com.evsatro.cloudikecontacts.core.backup

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.competition.CompetitionStatus
import com.evsatro.cloudikecontacts.util.isInRoaming
import com.evsatro.cloudikelog.Logger

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.rxkotlin.plusAssign

import io.reactivex.internal.functions.Functions

import java.util.concurrent.CountDownLatch

internal class PlannedBackupWorker(appContext: Context, workerParams: WorkerParameters) :
  Worker(appContext, workerParams) {

  companion object {
    private const val TAG = "CnPlannedBackupWrk"

    @JvmStatic
    fun onBackupStateChanged(worker: PlannedBackupWorker, state: BackupProcessor.BackupState) {
      // None and Processing are intermediate states and leave the latch closed; only a final
      // outcome releases doWork.
      when (state) {
        is BackupProcessor.BackupState.None, is BackupProcessor.BackupState.Processing -> {
          // empty
        }
        is BackupProcessor.BackupState.Failed -> {
          worker.latch.countDown()
        }
        is BackupProcessor.BackupState.Succeeded -> {
          worker.latch.countDown()
        }
      }
    }

    @JvmStatic
    fun onBackupCancelled(worker: PlannedBackupWorker, unit: Unit) {
      Logger.main().i(TAG, "backup cancelled")
      worker.latch.countDown()
    }
  }

  /**
   * Count of 1: the first final state or cancellation opens it, and later countDown calls have no
   * further effect.
   */
  private val latch = CountDownLatch(1)

  private var disposable = CompositeDisposable()

  override fun doWork(): Result {
    Logger.main().i(TAG, "started")
    if (!ContactManager.isInitialized()) {
      Logger.main().w(TAG, "ContactManager instance not initialized. Worker exits.")
      return Result.failure()
    }
    if (!ContactManager.isPreparedToWork) {
      Logger.main().w(TAG, "ContactManager instance not prepared. Worker exits.")
      return Result.failure()
    }
    if (!ContactManager.allowNetworkUsageInRoaming && isInRoaming()) {
      Logger.main().w(TAG, "break, device in roaming!")
      return Result.failure()
    }
    val status = ContactManager.competitionAnalyzer.competitionSubj.value
    if (status != CompetitionStatus.GRANTED) {
      Logger.main().i(TAG, "break, competition: $status")
      // Returns success, not failure, so a denied competition ends this job without counting as an
      // error.
      return Result.success()
    }
    ContactManager.backupProcessor.backupNow()
    disposable.plusAssign(
      ContactManager.backupProcessor.backupStateObservable
        .subscribe(BackupCallback(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    )
    disposable.plusAssign(
      ContactManager.backupProcessor.backupCancelledSubj
        .subscribe(BackupCallback(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    )
    try {
      // Blocks the WorkManager thread until a callback counts down; an interrupt only logs and
      // falls through to the same cleanup and success result.
      latch.await()
    } catch (e: InterruptedException) {
      Logger.main().e(TAG, "worker interrupted", e)
    }
    // Ends both subscriptions so later backup events no longer reach this finished worker.
    disposable.dispose()
    Logger.main().i(TAG, "finished")
    return Result.success()
  }

  override fun onStopped() {
    Logger.main().v(TAG, "onStopped")
    // Asks the backup processor to stop the running backup when WorkManager stops this worker.
    ContactManager.backupProcessor.cancelBackup()
  }
}

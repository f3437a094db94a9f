/*
 * Keeps automatic contact backups on a user-chosen period. The frequency is stored in
 * ContactManager.prefs as milliseconds and read back on every access. The next due time is the
 * last backup start date plus that period. checkNeedBackup, scheduleNextBackup and prepareToWork
 * each return at once when the frequency is NONE, and report an error when competition status is
 * not GRANTED. Otherwise they start a backup immediately, enqueue a single unique WorkManager job
 * for PlannedBackupWorker, or only publish the due time. Results go out through one
 * BehaviorSubject, where a Date of 0 means no planned backup.
 */
package com.evsatro.cloudikecontacts.core.backup

import io.reactivex.subjects.BehaviorSubject

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder

import com.evsatro.sdk.core.competition.CompetitionDeniedException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.competition.CompetitionStatus
import com.evsatro.cloudikelog.Logger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class PlannedBackupProcessor {

  /**
   * Each constant's millis is the value persisted in prefs; MONTHLY is 28 days (2419200000 = 28 ×
   * 86400000), not a calendar month.
   */
  enum class BackupFrequency(val millis: Long) {
    NONE(0),
    DAILY(86400000L),
    WEEKLY(604800000L),
    MONTHLY(2419200000L);

    companion object {
      /**
       * Lookup is by exact match, so any stored value other than the four constants throws, and
       * that also makes the backupFrequency getter throw.
       */
      @JvmStatic
      fun fromMillis(millis: Long): BackupFrequency =
        values().find { it.millis == millis }
          ?: throw RuntimeException("Undefined frequency: $millis")
    }
  }

  /**
   * What subscribers see as the next backup: either a timestamp in epoch milliseconds, with 0
   * meaning none, or the error that blocked planning.
   */
  sealed class NextBackupDate {
    data class Date(val value: Long) : NextBackupDate()
    data class Error(val throwable: Throwable) : NextBackupDate()
  }

  companion object {
    private const val TAG = "CnPlannedBackupProc"
    private const val PLANNED_BACKUP_WORK_NAME =
      "com.evsatro.cloudikecontacts.PlannedBackupWork"
  }

  /**
   * Starts at Date(0), so a new subscriber at once gets "no backup planned" until one of the
   * methods below emits.
   */
  private val nextBackupDateSubj = BehaviorSubject.createDefault<NextBackupDate>(NextBackupDate.Date(0))

  val nextBackupTimeObservable: BehaviorSubject<NextBackupDate>
    get() = nextBackupDateSubj

  /**
   * Used only to build log text; the subject always carries raw millis.
   */
  private val dateFormatter = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")

  var backupFrequency: BackupFrequency
    get() {
      return ContactManager.prefs.backupFrequency.let {
        BackupFrequency.fromMillis(it)
      }
    }
    set(value) {
      // Reading the getter here compares against the persisted value, so setting the same
      // frequency again neither writes prefs nor reschedules.
      val oldFrequency = backupFrequency
      if (value == oldFrequency) {
        return
      }
      Logger.main().i(TAG, "backupFrequency changed: $oldFrequency -> $value")
      ContactManager.prefs.backupFrequency = value.millis
      // Runs after the new value is saved, because the methods it reaches read backupFrequency
      // from prefs again.
      backupFrequencyChanged(value)
    }

  fun checkNeedBackup() {
    val frequency = backupFrequency
    if (frequency == BackupFrequency.NONE) {
      return
    }
    val status = ContactManager.competitionAnalyzer.competitionSubj.value
    if (status != CompetitionStatus.GRANTED) {
      Logger.main().i(TAG, "checkNeedBackup> break. Competition: $status")
      emitCompetitionDeniedError()
      return
    }
    val lastBackupDate = ContactManager.prefs.lastBackupStartDate
    // Example: a last start of 1000000 with DAILY gives atTime 87400000, and if now is later the
    // backup is overdue and starts at once; with no backup yet (0) the sum lies far in the past,
    // so a backup also starts.
    val atTime = lastBackupDate + frequency.millis
    if (atTime < System.currentTimeMillis()) {
      Logger.main().i(TAG, "checkNeedBackup> perform backup")
      ContactManager.backupProcessor.backupNow()
    } else {
      emitNextBackupTime(atTime)
    }
  }

  internal fun scheduleNextBackup() {
    val frequency = backupFrequency
    if (frequency == BackupFrequency.NONE) {
      return
    }
    val status = ContactManager.competitionAnalyzer.competitionSubj.value
    if (status != CompetitionStatus.GRANTED) {
      Logger.main().i(TAG, "scheduleNextBackup> break. Competition: $status")
      emitCompetitionDeniedError()
      return
    }
    val lastBackupDate = ContactManager.prefs.lastBackupStartDate
    val atTime = lastBackupDate + frequency.millis
    // When scheduling is not allowed, the due time is still published for subscribers, but no work
    // is enqueued.
    if (!ContactManager.canScheduleBackup) {
      emitNextBackupTime(atTime)
      return
    }
    cancelScheduledBackup()
    val constraints = Constraints(requiredNetworkType = NetworkType.CONNECTED)
    // Delay from now until the due time; it is negative when that time has already passed.
    val initialDelay = atTime - System.currentTimeMillis()
    val workRequest = OneTimeWorkRequestBuilder<PlannedBackupWorker>()
      .setConstraints(constraints)
      .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
      .build()
    // REPLACE with one fixed unique name keeps at most one planned backup job queued.
    ContactManager.workManager.enqueueUniqueWork(
      PLANNED_BACKUP_WORK_NAME,
      ExistingWorkPolicy.REPLACE,
      workRequest
    )
    emitNextBackupTime(atTime)
    Logger.main().i(
      TAG, "scheduleNextBackup> frequency: $frequency, atTime: ${
        dateFormatter.format(Date(atTime))
      }"
    )
  }

  private fun cancelScheduledBackup() {
    if (!ContactManager.canScheduleBackup) {
      return
    }
    ContactManager.workManager.cancelUniqueWork(PLANNED_BACKUP_WORK_NAME)
  }

  private fun backupFrequencyChanged(newFrequency: BackupFrequency) {
    if (newFrequency == BackupFrequency.NONE) {
      cancelScheduledBackup()
      emitNextBackupTime(0)
      return
    }
    val lastBackupStartDate = ContactManager.prefs.lastBackupStartDate
    val atTime = lastBackupStartDate + newFrequency.millis
    // A start date of 0 means no backup has started yet, so the first one runs immediately
    // whatever the frequency.
    if (lastBackupStartDate > 0) {
      if (atTime < System.currentTimeMillis()) {
        Logger.main().i(TAG, "backupFrequencyChanged> force perform backup")
        ContactManager.backupProcessor.backupNow()
      } else {
        scheduleNextBackup()
      }
    } else {
      Logger.main().i(TAG, "backupFrequencyChanged> perform first backup")
      ContactManager.backupProcessor.backupNow()
    }
  }

  private fun emitCompetitionDeniedError() {
    nextBackupDateSubj.onNext(NextBackupDate.Error(CompetitionDeniedException()))
  }

  private fun emitNextBackupTime(atTime: Long) {
    val text = if (atTime > 0) dateFormatter.format(Date(atTime))
    else "0"
    Logger.main().i(TAG, "nextBackupDateChanged> $text")
    nextBackupDateSubj.onNext(NextBackupDate.Date(atTime))
  }

  /**
   * Cancels queued work and publishes 0 so subscribers stop showing a planned date; the stored
   * frequency is left unchanged.
   */
  internal fun handleLogout() {
    Logger.main().i(TAG, "Logging out")
    cancelScheduledBackup()
    emitNextBackupTime(0)
  }

  internal fun prepareToWork() {
    val frequency = backupFrequency
    if (frequency == BackupFrequency.NONE) {
      return
    }
    val status = ContactManager.competitionAnalyzer.competitionSubj.value
    if (status != CompetitionStatus.GRANTED) {
      emitCompetitionDeniedError()
      return
    }
    val lastBackupDate = ContactManager.prefs.lastBackupStartDate
    val atTime = lastBackupDate + frequency.millis
    // Unlike checkNeedBackup, an overdue or missing backup is not started here; the subject is
    // simply left as it was.
    if (atTime > System.currentTimeMillis()) {
      emitNextBackupTime(atTime)
    }
  }
}

/*
 * Owns the backup state and starts or cancels backup runs. backupNow disposes any running task,
 * resets the state to None and subscribes a new BackupOnSubs on the io scheduler. It relays that
 * task's Processing states and turns its completion into Succeeded and its error into Failed. The
 * BehaviorSubject keeps the latest state, so a new observer receives it at once. The last backup
 * date is the later of a locally stored date and a remote date that refreshLastBackupDate fetches
 * from the server's book.
 */
package com.evsatro.cloudikecontacts.core.backup

import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.repositories.BooksRepository
import com.evsatro.cloudikecontacts.core.tools.DateTools
import com.evsatro.cloudikecontacts.rest.RestHelperKt.withRetry
import com.evsatro.cloudikecontacts.util.isNetworkConnected
import com.evsatro.cloudikelog.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException

class BackupProcessor {
    /**
     * Starts at None, so subscribers to backupStateObservable always get a value immediately.
     */
    private val backupStateSubj: BehaviorSubject<BackupState> = BehaviorSubject.createDefault(BackupState.None)
    val backupStateObservable: Observable<BackupState> get() = backupStateSubj

    /**
     * Written by backupNow and cancelBackup; Volatile makes a write from one thread visible to
     * later reads on other threads.
     */
    @Volatile
    private var backupTaskDisposable: Disposable? = null

    /**
     * Emits once for each cancellation of a live task; a cancelBackup call with nothing running
     * emits nothing.
     */
    internal val backupCancelledSubj = PublishSubject.create<Unit>()

    val lastBackupDate: Long
        get() {
            val prefs = ContactManager.prefs
            // For example, a local date of 1000 and a remote date of 2000 give 2000.
            return maxOf(prefs.lastBackupLocalDate, prefs.lastBackupRemoteDate)
        }

    fun backupNow() {
        Logger.main().v(TAG, "Starting backup")
        // The previous run is disposed first so that its emissions stop before the new run starts.
        backupTaskDisposable?.dispose()
        backupStateSubj.onNext(BackupState.None)
        // subscribeOn makes BackupOnSubs.subscribe and its blocking network calls run on an io
        // thread.
        backupTaskDisposable = Observable.create(BackupOnSubs())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { t ->
                    Logger.main().e(TAG, "Error backing up contacts", t)
                    backupStateSubj.onNext(BackupState.Failed(t))
                },
                onComplete = {
                    Logger.main().v(TAG, "Backup contacts completed")
                    ContactManager.prefs.lastBackupLocalDate = System.currentTimeMillis()
                    backupStateSubj.onNext(BackupState.Succeeded)
                },
                onNext = { state ->
                    backupStateSubj.onNext(state)
                }
            )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun cancelBackup() {
        // Only a live task is disposed and announced, but the reference is cleared in every case.
        if (backupTaskDisposable?.isDisposed == false) {
            Logger.main().v(TAG, "Cancelling backup")
            backupTaskDisposable?.dispose()
            backupStateSubj.onNext(BackupState.None)
            backupCancelledSubj.onNext(Unit)
        }
        backupTaskDisposable = null
    }

    internal fun handleLogout() {
        Logger.main().i(TAG, "Logging out")
        cancelBackup()
    }


    /**
     * Resolves to the remote book's cardsUpdatedAt in milliseconds, or its updatedAt if that field
     * is null, and to 0 when the conversion gives null. On success the value is also stored as the
     * remote backup date.
     */
    fun refreshLastBackupDate(): Single<Long> {
        // Without a network, the Single fails at once with UnknownHostException and no request is
        // made.
        return if (isNetworkConnected(ContactManager.context)) {
            withRetry(ContactManager.evsatroService
                .getBook(
                    ContactManager.token,
                    ContactManager.userProfileId,
                    BooksRepository.currentBookId
                )
                .subscribeOn(Schedulers.io()))
                .map { book ->
                    DateTools.bookDateToMillis(book.cardsUpdatedAt ?: book.updatedAt) ?: 0L
                }
                .doOnSuccess {
                    ContactManager.prefs.lastBackupRemoteDate = it
                }
        } else {
            Logger.main().w(TAG, "refreshLastBackupDate> break. Reason: no connection!")
            Single.error(UnknownHostException())
        }
    }


    /**
     * Sets the state to None without touching a running task, whose next emitted state replaces
     * it.
     */
    fun resetBackupState() {
        backupStateSubj.onNext(BackupState.None)
    }

    sealed class BackupState {
        object None : BackupState()
        /**
         * progress is -1 for a step without a fraction; COLLECTING carries the values reported by
         * saveUpdate.
         */
        data class Processing(val backupStep: BackupStep, val progress: Float) : BackupState()
        object Succeeded : BackupState()
        data class Failed(val throwable: Throwable) : BackupState()
    }

    enum class BackupStep {
        COLLECTING, UPLOADING, PROCESSING
    }

    companion object {
        private const val TAG = "CnBackupProc"

        /**
         * Stores a date given by the caller as the remote backup date, which feeds the remote side
         * of lastBackupDate.
         */
        @JvmStatic
        fun storeRemoteBackupDate(date: Long) {
            ContactManager.prefs.lastBackupRemoteDate = date
        }
    }
}

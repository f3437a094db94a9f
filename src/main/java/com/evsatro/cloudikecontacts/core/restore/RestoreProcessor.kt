/*
 * Runs a contact restore from chosen books as an RxJava task on the io scheduler and publishes its
 * progress through a state subject. restore starts the task and replaces any running one. States
 * the task emits are passed on, and completion or error become Succeeded or Failed. cancelRestore
 * and handleLogout dispose the task and reset the state to None. getBooks and deleteBooks are
 * separate one-shot streams that run only when the caller subscribes.
 */
package com.evsatro.cloudikecontacts.core.restore

import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.data.dto.BookItem
import com.evsatro.cloudikecontacts.util.isNetworkConnected
import com.evsatro.cloudikelog.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.UnknownHostException

class RestoreProcessor {

    sealed class RestoreState {
        object None : RestoreState()
        data class Processing(val restoreStep: RestoreStep, val progress: Float) : RestoreState()
        object Succeeded : RestoreState()
        data class Failed(val throwable: Throwable) : RestoreState()
    }

    enum class RestoreStep {
        COLLECTING, UPLOADING, PROCESSING, DOWNLOADING, ADDING
    }

    /**
     * Starts as None and replays the latest state to each new subscriber, so a screen that
     * subscribes mid-restore sees the current step at once.
     */
    private val restoreStateSubj = BehaviorSubject.createDefault<RestoreState>(RestoreState.None)
    val restoreStateObservable: Observable<RestoreState> get() = restoreStateSubj

    /**
     * Holds only the most recent restore task, because restore disposes the previous one before
     * storing the new one.
     */
    @Volatile
    private var restoreTaskDisposable: Disposable? = null

    fun cancelRestore() {
        // Once the task has terminated, its subscriber reports disposed, so a finished Succeeded
        // or Failed state is left alone; only a running task is reset to None.
        restoreTaskDisposable?.let {
            if (!it.isDisposed) {
                Logger.main().v(TAG, "Cancelling restore")
                restoreTaskDisposable?.dispose()
                restoreStateSubj.onNext(RestoreState.None)
            }
        }
        restoreTaskDisposable = null
    }

    internal fun handleLogout() {
        Logger.main().i(TAG, "Logging out")
        cancelRestore()
    }

    fun getBooks(): Single<List<BookItem>> =
        Single
            .create(FetchBooksOnSubs())
            .subscribeOn(Schedulers.io())

    fun deleteBooks(books: List<BookItem>): Completable {
        // When offline this fails at once with UnknownHostException and makes no service call.
        return if (!isNetworkConnected(ContactManager.context)) {
            Logger.main().w(TAG, "deleteBooks> break. Reason: no connection!")
            Completable.error(UnknownHostException())
        } else {
            val idList = books.map { it.id }
            Logger.main().v(TAG, "deleteBooks> ids: $idList")
            // Each id gets its own service call, and flatMapCompletable runs them at the same
            // time; the first failure ends the Completable and disposes the calls still running.
            Observable
                .fromIterable(idList)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    with(ContactManager) {
                        evsatroService.deleteBook(token, userProfileId, it)
                    }
                }
        }
    }

    fun resetRestoreState() {
        restoreStateSubj.onNext(RestoreState.None)
    }

    fun restore(books: List<BookItem>) {
        // Used only for the completion log, which divides by 1000 in integer math, so 2500 ms
        // prints as 2 sec.
        val startTimestamp = System.currentTimeMillis()
        Logger.main().v(TAG, "Starting restore from books: $books")
        restoreTaskDisposable?.dispose()
        restoreTaskDisposable = Observable.create(RestoreOnSubs(books))
            .subscribeOn(Schedulers.io()).subscribeBy(
                onError = { ex ->
                    Logger.main().e(TAG, "Error restoring contacts", ex)
                    restoreStateSubj.onNext(RestoreState.Failed(ex))
                },
                onComplete = {
                    Logger.main().v(TAG, "Restore contacts completed ${(System.currentTimeMillis() - startTimestamp) / 1_000} sec")
                    restoreStateSubj.onNext(RestoreState.Succeeded)
                },
                onNext = {
                    restoreStateSubj.onNext(it)
                }
            )
    }

    companion object {
        private const val TAG = "CnRestoreProc"
    }
}

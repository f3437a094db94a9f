package com.evsatro.cloudikecontacts.core.recover

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikelog.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Recovers contacts that were deleted on the device: deletedContacts reads the deleted cards of this
 * device's book, recover() writes the chosen ones back to the device and re-sends the book.
 */
class RecoverProcessor {

    sealed class RecoverState {
        object None : RecoverState()
        data class Processing(val recoverStep: RecoverStep, val progress: Float) : RecoverState()
        object Succeeded : RecoverState()
        data class Failed(val throwable: Throwable) : RecoverState()
    }

    enum class RecoverStep {
        ADDING, COLLECTING, UPLOADING, PROCESSING
    }

    /**
     * Starts at None and replays the latest state to each new subscriber.
     */
    private val recoverStateSubj = BehaviorSubject.createDefault<RecoverState>(RecoverState.None)
    val recoverStateObservable: Observable<RecoverState> get() = recoverStateSubj

    @Volatile
    private var recoverTaskDisposable: Disposable? = null

    val deletedContacts: Single<List<ContactItem>>
        get() = Single
            .create(FetchDeletedContactsOnSubs())
            .subscribeOn(Schedulers.io())

    fun recover(contacts: List<ContactItem>) {
        Logger.main().v(TAG, "Starting recover of ${contacts.size} contacts")
        // Only one recover runs at a time; the replaced task is disposed without a final state.
        recoverTaskDisposable?.dispose()
        recoverTaskDisposable = Observable.create(RecoverOnSubs(contacts))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { ex ->
                    Logger.main().e(TAG, "Error recovering contacts", ex)
                    recoverStateSubj.onNext(RecoverState.Failed(ex))
                },
                onComplete = {
                    Logger.main().v(TAG, "Recover contacts completed")
                    recoverStateSubj.onNext(RecoverState.Succeeded)
                },
                onNext = {
                    recoverStateSubj.onNext(it)
                }
            )
    }

    /**
     * None is emitted only when a running task is actually disposed; the field is cleared either
     * way.
     */
    fun cancelRecover() {
        recoverTaskDisposable?.let {
            if (!it.isDisposed) {
                Logger.main().v(TAG, "Cancelling recover")
                it.dispose()
                recoverStateSubj.onNext(RecoverState.None)
            }
        }
        recoverTaskDisposable = null
    }

    internal fun handleLogout() {
        Logger.main().i(TAG, "Logging out")
        cancelRecover()
    }

    companion object {
        private const val TAG = "CnRecoverProc"
    }
}

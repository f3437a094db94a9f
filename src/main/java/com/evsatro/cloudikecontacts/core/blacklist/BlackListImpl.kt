/*
 * Keeps an observable list of accounts and their enabled flags, which live in the database, and
 * exposes each change as an Rx Completable. Accounts flow one way: the database repository's
 * observable is mapped to AccountItem values and pushed into a BehaviorSubject that callers watch,
 * so the list reflects whatever that observable emits rather than what the write methods return.
 * reload fetches accounts from the contact account repository on the io scheduler and shares one
 * in-flight CompletableSubject among concurrent callers. Each enable or disable method starts its
 * write at once and returns a new subject of its own. All these subscriptions collect in one
 * CompositeDisposable that clearResources clears.
 */
package com.evsatro.cloudikecontacts.core.blacklist

import com.evsatro.cloudikecontacts.core.data.dto.AccountItem
import com.evsatro.cloudikecontacts.core.data.internaldto.AccountDto
import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepository
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepository
import com.evsatro.cloudikecontacts.util.log.LoggerWrapper
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.CancellationException
import javax.inject.Inject

class BlackListImpl @Inject constructor(
    private val logger: LoggerWrapper,
    private val contactAccountRepository: ContactAccountRepository,
    private val dataBaseRepository: DataBaseRepository
) : BlackList {
    /**
     * Static helpers take the instance explicitly and reach its private members; each action
     * variant completes the emitter only after its repository call returns without throwing.
     */
    companion object {
        private const val TAG = "BlackListImpl"

        @JvmStatic
        fun saveReloadedAccounts(impl: BlackListImpl, list: List<AccountDto>) {
            impl.dataBaseRepository.saveAccounts(list)
        }

        @JvmStatic
        fun publishAccountList(impl: BlackListImpl, list: List<AccountItem>) {
            impl.accountListSubject.onNext(list)
        }

        @JvmStatic
        fun clearReloadCompletable(impl: BlackListImpl) {
            // Locks the same monitor as reload, so clearing the field cannot interleave with
            // reload's check-and-replace.
            synchronized(impl) { impl.reloadCompletable = null }
        }

        @JvmStatic
        fun setAccountEnabledAction(impl: BlackListImpl, accountId: String, isEnabled: Boolean, emitter: CompletableEmitter) {
            impl.dataBaseRepository.setAccountEnabledById(accountId, isEnabled)
            emitter.onComplete()
        }

        @JvmStatic
        fun setAccountsEnabledByAccountTypeAction(impl: BlackListImpl, isEnabled: Boolean, accountTypes: List<String>, emitter: CompletableEmitter) {
            impl.dataBaseRepository.setAccountsEnabledByAccountType(isEnabled, accountTypes)
            impl.logger.logV(TAG, "All accounts with ids $accountTypes had enabled=$isEnabled")
            emitter.onComplete()
        }

        @JvmStatic
        fun setAllAccountsEnabledAction(impl: BlackListImpl, isEnabled: Boolean, emitter: CompletableEmitter) {
            impl.dataBaseRepository.setAllAccountsEnabled(isEnabled)
            impl.logger.logV(TAG, "All accounts enabled=$isEnabled")
            emitter.onComplete()
        }
    }

    /**
     * Null or terminated means no reload is running; it is checked and replaced under the instance
     * monitor and is volatile for reads outside it.
     */
    @Volatile
    private var reloadCompletable: CompletableSubject? = null

    @Volatile
    private var disposable = CompositeDisposable()
    /**
     * Starts with an empty list, so a new subscriber gets a value at once, before the database
     * first emits; later subscribers get the latest list.
     */
    private val accountListSubject = BehaviorSubject.createDefault(emptyList<AccountItem>())
    /**
     * Subscribed during construction, so mapping starts as soon as the instance exists and stops
     * only when clearResources disposes it.
     */
    private val fetchAccountListDisposable = dataBaseRepository.accountListObservable
        .map { list ->
            list.map { it.toAccountItem() }
        }
        .subscribe(BlackListConsumer(this, 1))

    override fun getAccountListObservable(): Observable<List<AccountItem>> = accountListSubject

    override fun reload(): Completable = synchronized(this) {
        reloadCompletable?.also {
            // A terminated subject would replay its old result to new callers, so it is dropped
            // and a fresh reload starts; a live one is returned, so concurrent callers share one
            // fetch.
            if (it.hasComplete() || it.hasThrowable()) {
                // completable is out of date, need a new one
                reloadCompletable = null
            } else {
                // reload is in progress already
                return@synchronized it
            }
        }
        val subject = CompletableSubject.create()
        reloadCompletable = subject

        // The fetch runs on the io scheduler; disposing the composite fails the shared subject
        // with CancellationException so that waiting callers do not hang.
        disposable += Single.create(contactAccountRepository)
            .doOnSuccess(BlackListConsumer(this, 0))
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .doFinally(BlackListTask(0, this))
            .doOnDispose { subject.onError(CancellationException()) }
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Error when account list reload", it)
                    subject.onError(it)
                    synchronized(this@BlackListImpl) { if (reloadCompletable === subject) reloadCompletable = null }
                },
                onComplete = {
                    logger.logV(TAG, "List reload has been completed")
                    subject.onComplete()
                    synchronized(this@BlackListImpl) { if (reloadCompletable === subject) reloadCompletable = null }
                }
            )

        // The terminal callbacks run on an io thread and must take this monitor before they clear
        // the field, so while this block holds the lock the field still holds subject and the
        // non-null assertion holds.
        return@synchronized reloadCompletable!!
    }

    override fun setAccountEnabled(accountId: String, isEnabled: Boolean): Completable {
        // The write is subscribed here whether or not the caller subscribes; the subject replays
        // its result to anyone who subscribes later.
        val completionSubj = CompletableSubject.create()
        disposable += Completable.create(BlackListSubscriber(this, accountId, isEnabled, 1))
            .subscribeOn(Schedulers.io()).doOnDispose { completionSubj.onError(CancellationException()) }.subscribeBy(
                onError = {
                    logger.logE(TAG, "Error setting account enabled=$isEnabled, $accountId", it)
                    completionSubj.onError(it)
                },
                onComplete = {
                    completionSubj.onComplete()
                }
            )
        return completionSubj
    }

    /**
     * Same pattern as setAccountEnabled: errors are logged, then forwarded to the returned
     * subject.
     */
    override fun setAccountsEnabledByAccountType(isEnabled: Boolean, accountTypes: List<String>): Completable {
        val completionSubj = CompletableSubject.create()
        disposable += Completable.create(BlackListSubscriber(this, isEnabled, accountTypes))
            .subscribeOn(Schedulers.io()).doOnDispose { completionSubj.onError(CancellationException()) }.subscribeBy(
                onError = {
                    logger.logE(TAG, "Error setting accounts accounts with ids $accountTypes enabled=$isEnabled", it)
                    completionSubj.onError(it)
                },
                onComplete = {
                    completionSubj.onComplete()
                }
            )
        return completionSubj
    }

    /**
     * Same hot-start pattern, applied to every account at once.
     */
    override fun setAllAccountsEnabled(isEnabled: Boolean): Completable {
        val completionSubj = CompletableSubject.create()
        disposable += Completable.create(BlackListFlagSubscriber(0, this, isEnabled))
            .subscribeOn(Schedulers.io()).doOnDispose { completionSubj.onError(CancellationException()) }.subscribeBy(
                onError = {
                    logger.logE(TAG, "Error setting accounts enabled=$isEnabled", it)
                    completionSubj.onError(it)
                },
                onComplete = {
                    completionSubj.onComplete()
                }
            )
        return completionSubj
    }

    /**
     * Nothing runs until the returned Completable is subscribed, and then it runs on the
     * subscriber's thread.
     */
    override fun clearResources(): Completable = Completable.create {
        dataBaseRepository.deleteAll()
        // Disposes pending reloads and writes, which fails their subjects with
        // CancellationException; clear keeps the composite usable for later calls.
        disposable.clear()
        // After this the account list subject gets no further emissions and keeps its last value.
        fetchAccountListDisposable.dispose()
        it.onComplete()
    }
}

/*
 * Bridges the contacts backup, recover and restore processors of ContactManager to the UI as
 * LiveData and StateFlow. On construction it starts one backup-list load and subscribes to the
 * three processors' state streams on the main thread, mirroring each state into its LiveData. Each
 * load method checks ContactManager.isPreparedToWork and skips the call while its own request is
 * still in flight; callbacks then publish results, and some of them cache values in Prefs2 so a
 * new instance starts with the last known values. A successful backup, recover or restore, and
 * either cancel method, reload all three data sets after a 5-second pause. onCleared disposes
 * every subscription the class tracks.
 */
package com.evsatro.evsatro.ui.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils.logDebug
import com.evsatro.evsatro.tool.AppUtils.logError
import com.evsatro.evsatro.tool.AppUtils.logInfo
import com.evsatro.evsatro.ui.contacts.wizard.ContactsWizardScreen
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.cloudikecontacts.core.data.dto.BookItem
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor
import com.evsatro.cloudikecontacts.core.recover.RecoverProcessor
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor
import app.ui.list.WrappedException
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import app.support2.ObserverRegistry
import app.support2.OneShotValue
import app.auth.listeners.AnalyticsHolder

class ContactsVM : ViewModel() {

    /**
     * Starts at MAIN and is never written in this class, so any screen change comes from callers
     * through this public mutable flow.
     */
    val wizardScreenState = MutableStateFlow(ContactsWizardScreen.MAIN)
    val wizardScreenFlow = wizardScreenState.asStateFlow()

    val loadingState = MutableStateFlow(OneShotValue(false))
    val loadingFlow = loadingState.asStateFlow()

    /**
     * Seeded from the processor at construction; setFrequency keeps it matched with the
     * processor's stored value.
     */
    private val frequencyLiveData = MutableLiveData(
        ContactManager.plannedBackupProcessor.backupFrequency
    )
    val frequencyData = frequencyLiveData as LiveData<PlannedBackupProcessor.BackupFrequency>

    /**
     * A value of -1 means no date has ever been cached, 0 means the server reported no backup book
     * (404), and any other value is the last result of refreshLastBackupDate; lastBackupError uses
     * the -1 case to decide whether to report an error.
     */
    private val lastBackupDateLiveData = MutableLiveData(
        Prefs2.prefs.getLong("last_backup", -1L)
    )
    val lastBackupDateData = lastBackupDateLiveData as LiveData<Long>

    private val lastBackupErrorLiveData = ObserverRegistry<WrappedException?>()
    val lastBackupErrorData = lastBackupErrorLiveData

    private val deletedContactsLiveData = MutableLiveData<List<ContactItem>>()
    val deletedContactsData = deletedContactsLiveData as LiveData<List<ContactItem>>

    /**
     * The cached count lets the UI show a number before the deleted-contacts list, which has no
     * initial value, is loaded.
     */
    private val deletedContactsSizeLiveData = MutableLiveData(
        Prefs2.prefs.getInt("deleted_contacts_size", 0)
    )
    val deletedContactsSizeData = deletedContactsSizeLiveData as LiveData<Int>
    private val deletedContactsErrorLiveData = ObserverRegistry<WrappedException?>()
    val deletedContactsErrorData = deletedContactsErrorLiveData

    private val backupsLiveData = MutableLiveData<List<BookItem>>()
    val backupsData = backupsLiveData as LiveData<List<BookItem>>

    private val backupsErrorLiveData = ObserverRegistry<WrappedException?>()
    val backupsErrorData = backupsErrorLiveData

    private val backupStateLiveData = MutableLiveData<BackupProcessor.BackupState>()
    val backupStateData = backupStateLiveData as LiveData<BackupProcessor.BackupState>
    private val backupStateObserver: Disposable

    /**
     * Each of these is non-null and not disposed only while its request runs; the success and
     * error callbacks set it back to null so the next load call can start a new request.
     */
    private var backupsDisposable: Disposable? = null
    private var lastBackupDisposable: Disposable? = null
    private var deletedContactsDisposable: Disposable? = null

    val recoverStateLiveData = MutableLiveData<RecoverProcessor.RecoverState>()
    val recoverStateData = recoverStateLiveData as LiveData<RecoverProcessor.RecoverState>
    private val recoverStateObserver: Disposable
    /**
     * Cleared on cancelRecover and on a Succeeded recover state; no code in this class fills it.
     */
    var recoverResult: List<ContactItem>? = null

    val restoreStateLiveData = MutableLiveData<RestoreProcessor.RestoreState>()
    val restoreStateData = restoreStateLiveData as LiveData<RestoreProcessor.RestoreState>
    private val restoreStateObserver: Disposable
    var restoreResult: List<BookItem>? = null

    /**
     * Disposes the Rx subscriptions only; coroutines in viewModelScope are cancelled by the
     * framework, which stops any pending refreshWithDelay during its pause.
     */
    override fun onCleared() {
        logInfo(TAG, "onCleared()")

        backupsDisposable?.dispose()
        backupStateObserver.dispose()
        recoverStateObserver.dispose()
        restoreStateObserver.dispose()

        lastBackupDisposable?.dispose()

        deletedContactsDisposable?.dispose()
    }

    /**
     * Drops the held result, cancels the processor's work, then reloads all data sets after the
     * 5-second pause.
     */
    fun cancelRecover() {
        logInfo(TAG, "cancelRecover()")
        recoverResult = null
        ContactManager.recoverProcessor.cancelRecover()
        viewModelScope.launch {
            refreshWithDelay()
        }
    }

    fun cancelRestore() {
        logInfo(TAG, "cancelRestore()")
        restoreResult = null
        ContactManager.restoreProcessor.cancelRestore()
        viewModelScope.launch {
            refreshWithDelay()
        }
    }

    /**
     * Returns without doing anything when ContactManager is not ready or a books request is
     * already running, so repeated calls never stack requests.
     */
    fun loadBackups() {
        if (!ContactManager.isPreparedToWork) return
        if (backupsDisposable != null && !backupsDisposable!!.isDisposed()) return

        logInfo(TAG, "loadBackups()")

        // Delivers either one list or one error, switched to the main thread so the LiveData can
        // use setValue.
        backupsDisposable = ContactManager.restoreProcessor.getBooks()
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t -> backupsError(t) },
            onSuccess = { c -> backupsSuccess(c) }
        )
    }

    /**
     * Clearing the disposable first allows a retry; the error is reported silently and also
     * published for the UI as a WrappedException.
     */
    private fun backupsError(t: Throwable) {
        backupsDisposable = null
        AppHelpers.onOperationFailed(t, "getBooks", silent = true)
        backupsErrorLiveData.setValue(WrappedException(t))
    }

    private fun backupsSuccess(result: List<BookItem>) {
        backupsDisposable = null
        backupsLiveData.setValue(result)
        logInfo(TAG, "fetchBackups> size " + result.size)
    }

    fun loadDeletedContacts() {
        if (!ContactManager.isPreparedToWork) return
        if (deletedContactsDisposable != null && !deletedContactsDisposable!!.isDisposed()) return

        logInfo(TAG, "loadDeletedContacts()")

        deletedContactsDisposable = ContactManager.recoverProcessor.deletedContacts
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t -> deletedContactsError(t) },
            onSuccess = { c -> deletedContactsSuccess(c) })
    }

    /**
     * A 404 is not treated as an error here: the list becomes empty and the count becomes 0 in
     * both LiveData and Prefs2. Every other failure is logged and published to
     * deletedContactsErrorData.
     */
    private fun deletedContactsError(t: Throwable) {
        deletedContactsDisposable = null
        if (t is HttpException && t.code() == 404) {
            deletedContactsLiveData.setValue(emptyList())
            deletedContactsSizeLiveData.setValue(0)
            Prefs2.prefs.edit().putInt("deleted_contacts_size", 0).apply()
            logInfo(TAG, "fetchDeletedContacts> 404 - book not found")
        } else {
            logError(TAG, "fetchDeletedContacts> error", t)
            deletedContactsErrorLiveData.setValue(WrappedException(t))
        }
        // Runs for every failure, the 404 case included.
        AppHelpers.onOperationFailed(t, "getDeletedContacts", silent = true)
    }

    private fun deletedContactsSuccess(result: List<ContactItem>) {
        deletedContactsDisposable = null
        deletedContactsLiveData.setValue(result)
        deletedContactsSizeLiveData.setValue(result.size)
        // Persisted so a new ContactsVM starts with this count in deletedContactsSizeData.
        result.size.let { Prefs2.prefs.edit().putInt("deleted_contacts_size", it).apply() }
        logInfo(TAG, "fetchDeletedContacts> size " + result.size)
    }

    fun loadLastBackupInfo() {
        if (!ContactManager.isPreparedToWork) return
        if (lastBackupDisposable != null && !lastBackupDisposable!!.isDisposed()) return

        logInfo(TAG, "loadLastBackupInfo()")

        lastBackupDisposable = ContactManager.backupProcessor.refreshLastBackupDate()
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t -> lastBackupError(t) },
            onSuccess = { t -> lastBackupSuccess(t) }
        )
    }

    /**
     * A 404 stores 0 as the date in LiveData and Prefs2. For other errors the UI sees an error
     * only when no date was cached (-1); with any cached value of 0 or more it keeps showing that
     * value.
     */
    private fun lastBackupError(t: Throwable) {
        lastBackupDisposable = null
        if (t is HttpException && t.code() == 404) {
            lastBackupDateLiveData.setValue(0L)
            Prefs2.prefs.edit().putLong("last_backup", 0L).apply()
            logInfo(TAG, "fetchLastBackup> 404 - book not found")
        } else {
            logError(TAG, "Error fetchLastBackup>", t)
            if (Prefs2.prefs.getLong("last_backup", -1L) < 0L) {
                lastBackupErrorLiveData.setValue(WrappedException(t))
            }
        }
        AppHelpers.onOperationFailed(t, "refreshLastBackupDate", silent = true)
    }

    private fun lastBackupSuccess(result: Long) {
        lastBackupDisposable = null
        lastBackupDateLiveData.setValue(result)
        Prefs2.prefs.edit().putLong("last_backup", result).apply()
        logInfo(TAG, "fetchLastBackup> $result")
    }

    /**
     * The analytics user property is sent only when the frequency changes, in lowercase under the
     * default locale. The processor is assigned in any case, and the LiveData gets the value read
     * back from the processor after that assignment.
     */
    fun setFrequency(newFreq: PlannedBackupProcessor.BackupFrequency) {
        logInfo(TAG, "setFrequency($newFreq)")
        if (newFreq != ContactManager.plannedBackupProcessor.backupFrequency) {
            AnalyticsHolder.INSTANCE.setUserProperty(
                "s_cntcs_frequency",
                newFreq.toString().lowercase(Locale.getDefault())
            )
        }
        ContactManager.plannedBackupProcessor.backupFrequency = newFreq
        frequencyLiveData.setValue(ContactManager.plannedBackupProcessor.backupFrequency)
    }

    /**
     * Deletes the given backup books on the server; the callbacks run on the main thread.
     */
    fun deleteBooks(books: List<BookItem>, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable {
        // The caller owns the returned Disposable; onCleared does not dispose it.
        logInfo(TAG, "deleteBooks()")
        AnalyticsHolder.INSTANCE.logEvent("contacts_deleting_backup", null)
        return ContactManager.restoreProcessor.deleteBooks(books)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = onError, onComplete = onComplete)
    }

    // Reloads all contact data after a pause, unless the scope was cancelled meanwhile.
    private suspend fun CoroutineScope.refreshWithDelay(onDone: (() -> Unit)? = null) {
        delay(5_000)
        if (isActive) {
            // Each load is skipped if its previous request is still running, so a refresh may
            // leave some data unchanged.
            loadLastBackupInfo()
            loadDeletedContacts()
            loadBackups()
            onDone?.invoke()
        }
    }

    companion object {
        private val TAG = ContactsVM::class.java.simpleName
    }

    /**
     * Only the books are loaded here; the last-backup date and the deleted contacts wait for a
     * caller or for a refresh.
     */
    init {

        // prepare
        loadBackups()

        // backup state observer
        backupStateObserver = ContactManager.backupProcessor.backupStateObservable
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t ->
                AppHelpers.onOperationFailed(t, "getBackupStateObservable", silent = true)
            },
            onNext = { value ->
                logDebug(
                    javaClass.simpleName,
                    "backup state: $value"
                )
                val followUpReset = value is BackupProcessor.BackupState.Succeeded
                if (followUpReset) {
                    viewModelScope.launch {
                        // A success is published only after the 5-second pause and after the three
                        // reloads have been started, so observers see Succeeded alongside fresh
                        // data, and only if no later state than the reset (None) came in meanwhile.
                        // If the scope is cancelled during the pause, Succeeded is never published.
                        refreshWithDelay {
                            if (backupStateLiveData.value == BackupProcessor.BackupState.None) backupStateLiveData.setValue(value)
                        }
                    }
                } else {
                    // States other than Succeeded are published right away.
                    backupStateLiveData.value = value
                }

                if (followUpReset || value is BackupProcessor.BackupState.Failed) {
                    // The reset is requested 100 ms after a Succeeded or Failed state; a Failed
                    // state has already been published above, so observers receive it before the
                    // reset, while a Succeeded state waits for the reload pause.
                    viewModelScope.launch {
                        delay(100L)
                        ContactManager.backupProcessor.resetBackupState()
                    }
                }
            }
        )

        // recover state observer
        recoverStateObserver = ContactManager.recoverProcessor.recoverStateObservable
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t -> AppHelpers.onOperationFailed(t, "getRecoverStateObservable", silent = true) },
            onNext = { value ->
                logInfo(
                    javaClass.simpleName,
                    "recover state: $value"
                )
                recoverStateLiveData.setValue(value)
                if (value is RecoverProcessor.RecoverState.Succeeded) {
                    // Clears the held result once recovery succeeds, then schedules the delayed
                    // reload.
                    recoverResult = null
                    viewModelScope.launch {
                        refreshWithDelay()
                    }
                }
            }
        )

        // restore state observer
        restoreStateObserver = ContactManager.restoreProcessor.restoreStateObservable
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t -> AppHelpers.onOperationFailed(t, "getRestoreStateObservable", silent = true) },
            onNext = { value ->
                logInfo(
                    javaClass.simpleName,
                    "restore state: $value"
                )
                restoreStateLiveData.setValue(value)
                if (value is RestoreProcessor.RestoreState.Succeeded) {
                    restoreResult = null
                    viewModelScope.launch {
                        refreshWithDelay()
                    }
                }
            }
        )
    }
}

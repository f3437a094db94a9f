/*
 * Backs the documents root screen by running person, wallet and document-type work through
 * App.documentWalletManager on the IO dispatcher. Each operation writes its progress and outcome
 * into a private MutableStateFlow, wrapped in OneShotValue, and the screen reads it through the
 * matching read-only flow. Persons and document types are keyed by the owner id in
 * App.currentAudioTitle, and createPerson changes that id. fetchPersonsAndDocumentTypes needs a
 * LifecycleOwner, and each call replaces the listener and fetch that the previous call started.
 * Alongside this, the class keeps the selected documents and a draft Person for the create and
 * edit screens.
 */
package com.evsatro.evsatro.ui.docs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.persons.Person
import app.support2.OneShotValue
import docstate.PersonsError
import docstate.PersonsLoading
import docstate.PersonsSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import app.ui.result.Failure as CreatePersonFailure
import app.ui.result.InProgress
import app.ui.result.State2
import ui.persons.EmptyResult
import ui.persons.ErrorState
import ui.persons.Failure
import ui.persons.IdleResult
import ui.persons.ProgressState
import walletstate.DeleteWalletFailure
import walletstate.DeleteWalletLoading
import walletstate.DeleteWalletSuccess
import java.net.UnknownHostException

class DocsRootVM : ViewModel() {
    /**
     * Set by subscribeToDownloadDocumentsFlow; the collection it holds runs in viewModelScope
     * until that scope ends or the job is cancelled.
     */
    var collectJob: Job? = null
    /**
     * These three jobs are cancelled before they are relaunched, so at most one of each kind is
     * active.
     */
    private var documentTypesJob: Job? = null
    private var documentsJob: Job? = null
    private var personsOrderJob: Job? = null

    var currentPerson: Person? = null

    /**
     * Stays null until deleteWallet is first called; after that it holds DeleteWalletLoading, then
     * DeleteWalletSuccess or DeleteWalletFailure.
     */
    private val deleteWalletState = MutableStateFlow<OneShotValue<Any?>?>(null)
    val deleteWalletFlow = deleteWalletState.asStateFlow()

    /**
     * Holds PersonsLoading, PersonsError or PersonsSuccess, each tagged with the owner id it
     * belongs to; it starts as loading for the owner current at construction.
     */
    private val personsState: MutableStateFlow<Any?> =
        MutableStateFlow(PersonsLoading(App.currentAudioTitle))
    val personsFlow = personsState.asStateFlow()

    private val createPersonState = MutableStateFlow<OneShotValue<Any>>(
        OneShotValue(State2.Loading)
    )
    val createPersonFlow = createPersonState.asStateFlow()

    private val editPersonState = MutableStateFlow<OneShotValue<Any>>(
        OneShotValue(IdleResult.first)
    )
    val editPersonFlow = editPersonState.asStateFlow()

    private val deletePersonState = MutableStateFlow<OneShotValue<Any>>(
        OneShotValue(ProgressState.idle)
    )
    val deletePersonFlow = deletePersonState.asStateFlow()

    /**
     * The state flow below starts with this same map instance, so changes made to it in place are
     * visible through the flow's first value.
     */
    val selectedItems: HashMap<Long, DocumentItem> by lazy { HashMap<Long, DocumentItem>() }

    val selectedItemsState = MutableStateFlow<HashMap<Long, DocumentItem>>(selectedItems)
    val selectedItemsFlow = selectedItemsState.asStateFlow()

    private val fetchDocumentTypesState = MutableStateFlow<OneShotValue<Pair<String?, Boolean>>>(
        OneShotValue(Pair(App.currentAudioTitle, false))
    )
    val fetchDocumentTypesFlow = fetchDocumentTypesState.asStateFlow()

    private suspend fun fetchPersons() {
        try {
            App.documentWalletManager.personsManager.fetchPersons()
        } catch (e: Throwable) {
            App.logError(e, "fetchPersons", report = true)
        }
    }

    fun clearSelectedItems() {
        selectedItems.clear()
        // Publishes a copy, so later changes to selectedItems do not alter the value collectors
        // already hold.
        selectedItemsState.value = HashMap(selectedItems)
    }

    fun createPerson(name: String, color: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This state is set inside the IO coroutine, whereas deleteWallet sets its loading
            // state before launching.
            createPersonState.value = OneShotValue(InProgress.INSTANCE)
            try {
                val person = App.documentWalletManager.personsManager.createPerson(name, color)
                // The new person becomes the current owner, and later calls to
                // fetchPersonsAndDocumentTypes read this id.
                App.currentAudioTitle = person.id
                App.currentAudioArtist = person.name
                createPersonState.value = OneShotValue(State2.Empty)
            } catch (e: Throwable) {
                createPersonState.value = OneShotValue(CreatePersonFailure(e))
            }
        }
    }

    fun deleteWallet() {
        deleteWalletState.value = OneShotValue(DeleteWalletLoading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                App.documentWalletManager.walletManager.deleteWallet()
                deleteWalletState.value = OneShotValue(DeleteWalletSuccess)
                // The created flag is cleared only after the wallet delete succeeds; on failure it
                // keeps its value.
                Prefs2.setDocumentWalletCreated(false)
            } catch (e: Throwable) {
                deleteWalletState.value = OneShotValue(DeleteWalletFailure(e))
            }
        }
    }

    fun deletePerson(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            deletePersonState.value = OneShotValue(ProgressState.loading)
            try {
                App.documentWalletManager.personsManager.deletePerson(id)
                deletePersonState.value = OneShotValue(ProgressState.done)
            } catch (e: Throwable) {
                deletePersonState.value = OneShotValue(ErrorState(e))
            }
        }
    }

    /**
     * Starts the person the create screen fills in: no name yet and the first colour of the
     * palette.
     */
    fun startNewPerson() {
        currentPerson = Person("", "", "", "", "#6A6D70", "")
    }

    /** Changes the colour of the person being created or edited; null keeps its colour. */
    fun updatePerson(color: String?) {
        // If no draft has been started, currentPerson stays null.
        currentPerson = currentPerson?.let { it.copy(colorId = color ?: it.colorId) }
    }

    fun editPerson(id: String, name: String, color: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // EmptyResult marks the edit as in progress, IdleResult.second marks success, and
            // IdleResult.first is only the initial value.
            editPersonState.value = OneShotValue(EmptyResult.instance)
            try {
                App.documentWalletManager.personsManager.editPerson(id, name, color)
                editPersonState.value = OneShotValue(IdleResult.second)
            } catch (e: Throwable) {
                editPersonState.value = OneShotValue(Failure(e))
            }
        }
    }

    fun fetchPersonsAndDocumentTypes(owner: LifecycleOwner, showLoading: Boolean) {
        // The owner id is read once, so every state this call emits refers to the same owner even
        // if App.currentAudioTitle changes meanwhile.
        val ownerId = App.currentAudioTitle
        // Shared by both coroutines below: the IO fetch writes it and the collector reads it on
        // its next emission.
        var documentTypesError: Throwable? = null
        if (showLoading) personsState.value = PersonsLoading(ownerId)
        // The flag is reset to false and turns true only when fetchDocumentTypes succeeds for this
        // owner.
        fetchDocumentTypesState.value = OneShotValue(Pair(ownerId, false))
        documentsJob?.cancel()//clear old listener
        val flow = App.documentWalletManager.documentManager.createDocumentTypesFlow(ownerId)
        // repeatOnLifecycle stops collecting when the owner falls below STARTED and restarts when
        // it returns; collectLatest drops handling of a stale list.
        documentsJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest {
                    // An empty list after a failed fetch is reported as an error
                    val currentError = documentTypesError
                    // For example, if the fetch failed and the flow emits an empty list,
                    // PersonsError is shown; if it emits three cached types, PersonsSuccess is
                    // shown despite the error.
                    if (currentError != null && it.isEmpty()) {
                        personsState.value = PersonsError(ownerId, currentError)
                    } else {
                        personsState.value = PersonsSuccess(ownerId, it)
                    }
                }
            }
        }
        documentTypesJob?.cancel()
        documentTypesJob = viewModelScope.launch(Dispatchers.IO) {
            // fetchPersons catches and logs its own errors, so the document-type fetch still runs
            // when it fails.
            fetchPersons()
            try {
                App.documentWalletManager.documentManager.fetchDocumentTypes(ownerId)
                fetchDocumentTypesState.value = OneShotValue(Pair(ownerId, true))
            } catch (e: Throwable) {
                documentTypesError = e
                App.logError(e, "fetchDocumentTypes", report = true)
            }
        }
    }

    fun subscribeToDownloadDocumentsFlow() {
        collectJob = viewModelScope.launch {
            App.documentWalletManager.documentManager.getDocumentDownloadSummaryFlow()
                .collect(DownloadSummaryCollector(this@DocsRootVM))
        }
    }

    fun setPersonsOrder(persons: List<Person>) {
        // Cancelling the earlier job stops its coroutine, so a quick run of reorders leaves only
        // the latest one active.
        personsOrderJob?.cancel()
        personsOrderJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val personsIds = persons.map { it.id }
                App.documentWalletManager.personsManager.setPersonsOrder(personsIds)
            } catch (e: Throwable) {
                App.logError(e, "setPersonsOrder", report = true)
                // A toast is shown only for lookup failures or when no network is available; other
                // errors are only logged. The toast runs on Main because it touches the UI.
                if (e is UnknownHostException || !NetworkUtils.isNetworkAvailable()) {
                    withContext(Dispatchers.Main) {
                        ToastHelper.showNoConnection(App.instance.mainActivityRef)
                    }
                }
            }
        }
    }
}

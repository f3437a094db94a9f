/*
 * Keeps a local store of persons in step with the document wallet service and exposes them as a
 * flow backed by the database. Create, edit, delete and reorder call the service before they
 * change local rows, and create and edit store the person that the server returns. All operations
 * share one mutex, so they run one at a time. Each checks the session and then runs on the IO
 * dispatcher with its own child logger. Deleting a person also cancels the tasks for that person's
 * documents.
 */
package com.evsatro.sdk.documentwallet.impl.persons

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.core.network.services.documentwallet.schemas.PersonSchema
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.IoDispatcher
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager
import com.evsatro.sdk.documentwallet.impl.persons.database.PersonsDatabaseRepository
import com.evsatro.sdk.documentwallet.persons.Person
import com.evsatro.sdk.documentwallet.persons.PersonsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

@DocumentWalletScope
internal class PersonsManagerImpl @Inject constructor(
    manager: NetworkManager,
    private val sessionManager: SessionManager,
    internal val database: PersonsDatabaseRepository,
    private val taskManager: TaskManager,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @LibraryLogger private val logger: LoggerWrapper,
) : PersonsManager {

    private val mutex: Mutex = Mutex()
    private val service = manager.serviceDocumentWallet

    /**
     * The flow is built on first access, and that one instance is shared afterwards.
     */
    override val personsFlow: Flow<List<Person>> by lazy { database.createPersonsFlow() }

    private suspend fun <T> runAsOperation(
        operationName: String,
        block: suspend (LoggerWrapper) -> T
    ): T = withContext(dispatcher) {
        val logWrapper = logger.createChild(operationName)
        try {
            logWrapper.logV(TAG, "Start operation")
            val ret = block(logWrapper)
            logWrapper.logV(TAG, "Operation completed")
            ret
        } catch (e: CancellationException) {
            logWrapper.logW(TAG, "Operation cancelled!", e)
            throw e
        }
    }

    private suspend fun <T> runAsSynchronisedOperation(
        operationName: String,
        mutex: Mutex,
        block: suspend (LoggerWrapper) -> T
    ): T = mutex.withLock {
        // This check runs while the lock is held. If it throws, the block never runs, and the lock
        // is still released by withLock.
        sessionManager.checkSessionInitialized()
        runAsOperation(operationName, block)
    }

    internal fun PersonSchema.toPerson() = Person(
        id = id,
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name,
        colorId = colorId,
        linkSelf = links.self.href,
    )

    override suspend fun createPerson(name: String, colorId: String): Person = runAsSynchronisedOperation("Create Person", mutex) {
        service.createPerson(
            name,
            colorId
        ).toPerson().also { person ->
            database.insertOrUpdatePerson(person)
        }
    }

    override suspend fun deletePerson(personId: String) = runAsSynchronisedOperation("Delete Person", mutex) {
        // The local row is needed for linkSelf. An unknown id throws IllegalStateException before
        // any server call.
        val person = database.getPerson(personId) ?: error("Person with id - '$personId' is not founded in database")
        service.deletePerson(person.linkSelf)
        val taskIds = database.getTaskIdsForPersonsDocuments(personId)
        // If the service call fails, the local row and its tasks are left untouched.
        taskManager.cancelTasks(taskIds)
        database.deletePerson(personId)
    }

    override suspend fun editPerson(personId: String, name: String, colorId: String): Person = runAsSynchronisedOperation("Edit Person", mutex) {
        val person = database.getPerson(personId) ?: error("Person with id - '$personId' is not founded in database")
        service.editPerson(person.linkSelf, name, colorId).toPerson().also { modifiedPerson ->
            database.insertOrUpdatePerson(modifiedPerson)
        }
    }

    // Persons not returned by the server stay marked for deletion and are removed at the end.
    override suspend fun fetchPersons() = runAsSynchronisedOperation("Fetch Persons", mutex) { log ->
        var positionOffset = 0
        database.markAllPersonsAsForDeletion()
        service
            .getPersons()
            .collect { chunk ->
                database.insertOrUpdatePersons(
                    chunk.map { it.toPerson() },
                    positionOffset
                )
                // Positions continue across chunks. With chunks of 20 and 5, the second chunk is
                // stored from offset 20.
                positionOffset += chunk.size
                log.logV(TAG, "${chunk.size} updated.")
            }
        // This line runs only after every chunk has been stored. If collection throws, the marked
        // rows stay marked and are not deleted.
        database.deletePersonsForDeletion()
    }

    override suspend fun setPersonsOrder(personIds: List<String>) = runAsSynchronisedOperation("Set Persons Order", mutex) {
        service.setPersonsOrder(personIds)
        // The local order changes only after the service has accepted the new order.
        database.updatePersonsOrder(personIds)
    }

    companion object {
        private const val TAG = "PersonsManager"
    }
}

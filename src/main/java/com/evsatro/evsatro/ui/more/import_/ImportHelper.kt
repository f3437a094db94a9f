/*
 * Keeps shared state about linked import accounts and publishes a loading or done state that
 * observers collect through accountsEmitter. fetchAccountsInfo sets the loading state and then
 * runs fetchAccountsInfoBlock on a background scope. proceedAccountsResponse rebuilds
 * accountInfoMap from two optional account responses and stores the auth URL, cookie, state,
 * client id and scope taken from them. It then attaches import task details to accounts listed as
 * processing in Prefs2 and announces recently finished tasks on the main thread. Last, it sets the
 * done state and launches updateStates while unfinished tasks remain, with periodicTaskRunning
 * keeping a second loop from starting.
 */
package com.evsatro.evsatro.ui.more.import_

import androidx.core.net.toUri
import com.evsatro.evsatro.rest.dto.importing.GetAccountInfoResp
import com.evsatro.evsatro.rest.dto.importing.ImportTaskDto
import com.evsatro.evsatro.rest.dto.importing.ImportTasksResp
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.saveList
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.linked.Done
import app.ui.linked.LinkedAccountInfo
import app.ui.linked.Loading
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object ImportHelper {
    /**
     * SupervisorJob means a failing child coroutine does not cancel its sibling coroutines, and
     * Dispatchers.Default keeps this work off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Keyed by account id. It is cleared and refilled on each proceedAccountsResponse call and
     * read by hasUnfinishedTasks.
     */
    internal val accountInfoMap = ConcurrentHashMap<String, LinkedAccountInfo>()
    /**
     * Typed Any because it holds either Loading.instance or a Done instance.
     */
    internal val accountsFlow = MutableStateFlow<Any>(Loading.instance)
    val accountsEmitter = accountsFlow.asStateFlow()

    /**
     * Set to true when the updateStates coroutine is launched, and reset to false once no
     * unfinished tasks remain.
     */
    var periodicTaskRunning = false

    var clientId: String? = null
    var scope: String? = null
    var authUrl: String? = null

    var cookie: String? = null
    var state: String? = null

    /**
     * The pattern has no zone part, so SimpleDateFormat reads the timestamp in the device's
     * default time zone.
     */
    private val importDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US) }

    fun fetchAccountsInfo() {
        AppUtils.log("ImportHelper", "fetchAccountsInfo")
        // Loading is set before the coroutine starts, so observers see it at once.
        accountsFlow.value = Loading.instance
        coroutineScope.launch {
            fetchAccountsInfoBlock()
        }
    }

    suspend fun proceedAccountsResponse(
        dropboxResp: Response<GetAccountInfoResp>?,
        googleResp: Response<GetAccountInfoResp>?,
        importTasks: ImportTasksResp
    ) {
        // Because the map is cleared first, accounts missing from both responses drop out, and
        // readers may briefly see an empty map.
        accountInfoMap.clear()

        val googleFailedIds = mutableListOf<String>()
        // A null response skips this block and leaves authUrl and cookie as they were. body()!!
        // throws when a response has no body.
        dropboxResp?.let { pair ->
            pair.body()!!.let { responseBody ->
                authUrl = responseBody.links.authUrl.href
                // OkHttp's Headers.get returns the last value when Set-Cookie is repeated.
                cookie = pair.raw().headers["Set-Cookie"]
                responseBody.embedded.linkedAccounts.forEach { linkedAccount ->
                    googleFailedIds.add(linkedAccount.accountId)
                    accountInfoMap[linkedAccount.accountId] = LinkedAccountInfo(
                        linkedAccount.accountId,
                        linkedAccount.name,
                        linkedAccount.type
                    )
                }
            }
        }

        val microsoftFailedIds = mutableListOf<String>()
        googleResp?.let { pair ->
            pair.body()!!.let { responseBody ->
                val link = responseBody.links.authUrl.href
                val cookie2 = pair.raw().headers["Set-Cookie"]
                // The Google auth link carries state, client_id and scope as query parameters.
                // The !! calls throw if client_id or scope is absent.
                state = link.toUri().getQueryParameter("state")
                clientId = link.toUri().getQueryParameter("client_id")!!
                scope = link.toUri().getQueryParameter("scope")!!

                responseBody.embedded.linkedAccounts.forEach { linkedAccount ->
                    microsoftFailedIds.add(linkedAccount.accountId)
                    accountInfoMap[linkedAccount.accountId] = LinkedAccountInfo(
                        linkedAccount.accountId,
                        linkedAccount.name,
                        linkedAccount.type
                    )
                }
            }
        }

        // find takes only the first task per account id, so each id adds at most one task, and an
        // id with no task adds nothing.
        val googleOnly = mutableListOf<ImportTaskDto>()
        googleFailedIds.forEach { accountId ->
            importTasks.embedded.importTasks.find {
                it.accountId == accountId
            }?.let {
                googleOnly.add(it)
            }
        }

        microsoftFailedIds.forEach { accountId ->
            importTasks.embedded.importTasks.find {
                it.accountId == accountId
            }?.let {
                googleOnly.add(it)
            }
        }

        googleOnly.forEach { importTask ->
            if (!Prefs2.getImportProcessingAccounts().contains(importTask.accountId)) {
                return@forEach
            }
            // The !! holds because every task in googleOnly was matched to an id that was put into
            // the map above.
            val accountInfo = accountInfoMap[importTask.accountId]!!
            accountInfoMap[importTask.accountId] = LinkedAccountInfo(
                accountInfo.accountId,
                accountInfo.name,
                accountInfo.type,
                importTask.importTaskId,
                importTask.state,
                importTask.sourcePath,
                importTask.destinationPath,
                importTask.itemsCount,
                importTask.itemsImported,
                importTask.progress,
                importTask.result.status
            )
            // A status above zero ends processing: the account is dropped from the Prefs2 list, so
            // later calls no longer attach this task's details.
            if (importTask.result.status > 0) {
                removeProcessingAccount(importTask.accountId)
                val create = importDateFormat.parse(importTask.updated).toInstant().epochSecond
                // For example, an updated time that parses to epoch second 1000, checked at second
                // 1005, gives diff 5 and is reported; checked at second 1012, it gives 12 and is
                // skipped.
                val diff = (System.currentTimeMillis() / 1000) - create
                // Only tasks updated within the last 10 seconds are reported
                if (diff < 10) {
                    // The subject is fed on the main thread, and statuses other than 1 and 2 emit
                    // nothing.
                    withContext(Dispatchers.Main) {
                        when (importTask.result.status) {
                            1 -> {
                                App.getImportRepository().importFinishedNoteSubject.onNext(
                                    Pair(
                                        ImportResultType.TYPE_FAILED,
                                        importTask
                                    )
                                )
                            }

                            2 -> {
                                App.getImportRepository().importFinishedNoteSubject.onNext(
                                    Pair(
                                        ImportResultType.TYPE_FINISHED,
                                        importTask
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        System.currentTimeMillis()
        // Done is set only after the map is fully rebuilt.
        accountsFlow.value = Done()

        if (hasUnfinishedTasks()) {
            // When a loop is already running, the method returns and the flag stays true.
            if (periodicTaskRunning) return
            periodicTaskRunning = true
            AppUtils.log("ImportHelper", "periodicTaskIsRunning = true")
            coroutineScope.launch {
                updateStates()
            }
        } else {
            periodicTaskRunning = false
        }
    }

    fun hasUnfinishedTasks(): Boolean {
        // An empty map counts as having nothing unfinished; any single state other than the three
        // listed makes the result true.
        if (accountInfoMap.isEmpty()) return false
        accountInfoMap.entries.forEach {
            if (
                it.value.state != "done" &&
                it.value.state != "not added" &&
                it.value.state != "cancellation"
            ) return true
        }
        return false
    }

    fun removeProcessingAccount(accountId: String) {
        // Copies every stored id except accountId, so all duplicates are removed, and an unknown
        // id saves the list unchanged.
        val tmp = mutableListOf<String>()
        (Prefs2.getImportProcessingAccounts() as List<String>).forEach {
            if (it != accountId) {
                tmp.add(it)
            }
        }
        Prefs2.prefs.saveList("import_processing_accounts", tmp)
    }

}

package com.evsatro.evsatro.ui.files.share

import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem.Collaborator
import com.evsatro.sdk.files.data.SharedLinkItem.Configuration
import com.evsatro.sdk.files.data.SharedLinkItem.Permission
import com.evsatro.sdk.files.data.SharedLinkItem.Type
import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.ShareNavGraphDirections

object ShareLinkHelper {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the other launched fetches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val configuration = MutableStateFlow(createDefaultConfiguration())
    val configurationStateFlow = configuration.asStateFlow()

    private val commonState = MutableStateFlow<SharedLinkCommonState>(SharedLinkCommonState.Default)
    val commonStateFlow = commonState.asStateFlow()

    val fetchCollaboratorsState = App.getFilesManager().fileSharedLinks.fetchCollaboratorsStateFlow

    var isConfigReset = false

    fun areListsEqual(list1: List<Any>?, list2: List<Any>?): Boolean {
        // Null and empty count as equal, so null vs [] gives true; otherwise both must have the
        // same size and the same elements in the same order.
        if ((list1 == null || list1.isEmpty()) && (list2 == null || list2.isEmpty())) return true
        // Reached only when at least one list has items, so a null list1 here means the other is
        // non-empty.
        if ((list1 == null || list1.size != list2?.size)) return false
        return list1 == list2
    }

    fun createDefaultConfiguration() = Configuration(
        accessType = when {
            // "all" wins over "password" when both are present; with neither, the link defaults to
            // a list of users.
            Prefs2.publicLinksAccessTypes.contains("all") -> Type.PUBLIC
            Prefs2.publicLinksAccessTypes.contains("password") -> Type.PASSWORD_PROTECTED
            else -> Type.LIST_OF_USERS
        },
        passwordValue = null,
        collaboratorsPermission = Permission.VIEW_ONLY,
        collaborators = null,
    )

    // Switching the access type drops the password and the collaborators
    fun setType(type: Type) {
        configuration.value = configuration.value.copy(accessType = type, passwordValue = null, collaborators = null)
    }

    @JvmStatic
    val backendDateTimeFormat by lazy {
        // "Z" expects offsets without a colon, such as +0300.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", AppUtils.getLocale())
    }

    fun setCollaborators(list: ArrayList<Collaborator>?) {
        list?.isEmpty()
        configuration.value = configuration.value.copy(collaborators = list)
    }

    @JvmStatic
    fun openShareDialog(item: FileItem?, editMode: Boolean) {
        // Every dialog opening starts from the default configuration, discarding edits left from
        // an earlier dialog.
        configuration.value = createDefaultConfiguration()
        isConfigReset = false
        // The item must not be null; a null item throws here before any navigation.
        val directions = ShareNavGraphDirections.actionGlobalCreateLinkFragment(item!!.name, editMode, item)
        App.collapseAudioPlayer()
        App.getBaseApplication().currentFragment
            ?.navigateOnceSafely(directions.actionId, directions.arguments)
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun fetchCollaborators(linkId: String) {
        scope.launch {
            try {
                App.getFilesManager().fileSharedLinks.fetchCollaborators(linkId)
            } catch (e: Throwable) {
                App.reportOperationFailedWithDefaults(e, "fetch collaborators failed", sendReport = true)
            }
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun fetchSharedLink(linkId: String) {
        scope.launch {
            try {
                // Observers see InProgress before the request; the state always ends as Success or
                // Error, and failures are reported too.
                commonState.value = SharedLinkCommonState.InProgress
                val res = App.getFilesManager().fileSharedLinks.fetchSharedLink(linkId)
                commonState.value = SharedLinkCommonState.Success(res)
            } catch (e: Throwable) {
                App.reportOperationFailedWithDefaults(e, "fetch shared link failed", sendReport = true)
                commonState.value = SharedLinkCommonState.Error(e)
            }
        }
    }

}

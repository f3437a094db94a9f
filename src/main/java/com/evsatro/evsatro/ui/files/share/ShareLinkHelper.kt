/*
 * Holds the shared state of the link-sharing screens and starts their network calls. configuration
 * carries the link draft the user is editing, and openShareDialog resets it to defaults before
 * navigating, so every dialog starts from the access type the preferences allow. fetchSharedLink
 * and fetchCollaborators run on a background scope. The first reports InProgress, then Success or
 * Error, through commonStateFlow. The second keeps no result here; observers read
 * fetchCollaboratorsState, which comes from the same fileSharedLinks object.
 */
package com.evsatro.evsatro.ui.files.share

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem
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
     * IO dispatcher with a SupervisorJob, so one failed launch does not cancel the scope for later
     * calls.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Public and writable; setType and setCollaborators copy the current value, so fields they do
     * not name survive their updates.
     */
    val configuration = MutableStateFlow(createDefaultConfiguration())
    val configurationStateFlow = configuration.asStateFlow()

    private val commonState = MutableStateFlow<SharedLinkCommonState<SharedLinkItem>>(SharedLinkCommonState.Default)
    val commonStateFlow = commonState.asStateFlow()

    val fetchCollaboratorsState = App.filesManager.fileSharedLinks.getFetchCollaboratorsStateFlow()

    var isConfigReset = false

    fun areListsEqual(list1: List<Any>?, list2: List<Any>?): Boolean {
        // Null and empty count as the same, so null against emptyList() gives true.
        if ((list1 == null || list1.isEmpty()) && (list2 == null || list2.isEmpty())) return true
        // Any other null, or differing sizes, gives false; e.g. [a] against null is false, because
        // the null size never equals 1.
        if ((list1 == null || list1.size != list2?.size)) return false
        // With equal sizes the elements are compared in order with ==.
        return list1 == list2
    }

    fun createDefaultConfiguration() = Configuration(
        type = when {
            // "all" is checked first, so when both "all" and "password" are allowed the default is
            // PUBLIC; with neither it falls back to LIST_OF_USERS.
            Prefs2.getPublicLinksAccessTypes().contains("all") -> Type.PUBLIC
            Prefs2.getPublicLinksAccessTypes().contains("password") -> Type.PASSWORD_PROTECTED
            else -> Type.LIST_OF_USERS
        },
        password = null,
        permission = Permission.VIEW_ONLY,
        collaborators = null,
    )

    // Switching the access type drops the password and the collaborators
    fun setType(type: Type) {
        configuration.value = configuration.value.copy(type = type, password = null, collaborators = null)
    }

    @JvmStatic
    val backendDateTimeFormat by lazy {
        // Built on first access with the app locale; Z reads and writes numeric offsets such as
        // +0300.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", AppUtils.getLocale())
    }

    fun setCollaborators(list: ArrayList<Collaborator>?) {
        list?.isEmpty()
        configuration.value = configuration.value.copy(collaborators = list)
    }

    @JvmStatic
    fun openShareDialog(item: FileItem?, editMode: Boolean) {
        // The reset comes before navigation, so the new screen reads a fresh draft rather than the
        // one left by the previous dialog.
        configuration.value = createDefaultConfiguration()
        isConfigReset = false
        // item!! throws when item is null, before the player is collapsed or anything is
        // navigated.
        val directions = ShareNavGraphDirections.actionGlobalCreateLinkFragment(item!!.name, editMode, item)
        AppHelpers.collapseAudioPlayer()
        // With no current fragment, nothing is navigated, though the configuration has already
        // been reset.
        App.instance.currentFragment
            ?.navigateOnceSafely(directions.actionId, directions.arguments)
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun fetchCollaborators(linkId: String) {
        scope.launch {
            try {
                App.filesManager.fileSharedLinks.fetchCollaborators(linkId)
            } catch (e: Throwable) {
                AppHelpers.onOperationFailed(e, "fetch collaborators failed")
            }
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun fetchSharedLink(linkId: String) {
        scope.launch {
            try {
                // Each call passes through InProgress, then Success with the fetched link, or
                // Error holding the exception after the failure is reported.
                commonState.value = SharedLinkCommonState.InProgress
                val res = App.filesManager.fileSharedLinks.fetchSharedLink(linkId)
                commonState.value = SharedLinkCommonState.Success(res)
            } catch (e: Throwable) {
                AppHelpers.onOperationFailed(e, "fetch shared link failed")
                commonState.value = SharedLinkCommonState.Error(e)
            }
        }
    }

}

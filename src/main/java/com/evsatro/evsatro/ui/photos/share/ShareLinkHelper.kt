/*
 * A process-wide holder for the share-link configuration under edit, kept in a `MutableStateFlow`
 * with a read-only view. The setters replace the value with copies, so collectors see each change.
 * `navigateToShare` resets the config to defaults before it navigates, so each share flow starts
 * fresh. The file also formats phone numbers, which rewrites the global `AppConstants.phonePrefix`
 * as a side effect.
 */
package com.evsatro.evsatro.ui.photos.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import com.evsatro.evsatro.AppConstants
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.insertSpaces
import com.evsatro.evsatro.ui.utils.removeWhitespace
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import java.io.Serializable
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.share.ui.ReplacePhoneFirstCharResult

object ShareLinkHelper {
    val configState = MutableStateFlow(defaultConfiguration())
    val configFlow = configState.asStateFlow()

    var isConfigReset = false

    /**
     * The default type follows a fixed order: "all" gives PUBLIC, then "password" gives
     * PASSWORD_PROTECTED, and anything else gives LIST_OF_USERS. For example,
     * ["password","collaborators"] gives PASSWORD_PROTECTED. An empty list gives LIST_OF_USERS.
     */
    fun defaultConfiguration() : SharedLinkItem.Configuration {
        val permission = SharedLinkItem.Permission.VIEW_ONLY
        val type = when {
            Prefs2.getPublicLinksAccessTypes().contains("all") -> SharedLinkItem.Type.PUBLIC
            Prefs2.getPublicLinksAccessTypes().contains("password") -> SharedLinkItem.Type.PASSWORD_PROTECTED
            else -> SharedLinkItem.Type.LIST_OF_USERS
        }
        return SharedLinkItem.Configuration(type, null, permission = permission, collaborators = null)
    }

    fun areListsEqual(list1:List<SharedLinkItem.Collaborator>?, list2:List<SharedLinkItem.Collaborator>?): Boolean {
        // Null and empty lists count as equal to each other.
        if ((list1 == null || list1.isEmpty()) && (list2 == null || list2.isEmpty())) {
            return true
        }
        // Beyond that, list equality applies, so order matters. [a,b] and [b,a] are not equal.
        return (list1?.size ?: 0) == (list2?.size ?: 0) && list1 == list2
    }

    /**
     * This is a `Lazy`, so callers read it through `.value`. The pattern expects an offset such as
     * +0300 with no colon.
     */
    val backendDateTimeFormat = lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", AppUtils.getLocale()) }

    fun formatPhoneNumber(
        phoneNumber: String?,
        phoneSpaces: List<Int>,
        replacePhoneFirstCharMethod: (String) -> ReplacePhoneFirstCharResult
    ): String? {
        // Null or blank input is returned unchanged.
        if (phoneNumber == null || phoneNumber.isBlank()) return phoneNumber
        var number = phoneNumber.removeWhitespace()
        // Removing the first char or correcting standard phone prefix
        replacePhoneFirstCharMethod(number).apply {
            val prefix2 = AppConstants.phonePrefix
            // This overwrites the global prefix with the one the callback returned. Every later
            // use of `AppConstants.phonePrefix` sees the new value.
            AppConstants.phonePrefix = prefix
            // If the callback reports a replacement, the first character is dropped. Otherwise the
            // new prefix is stripped if the number starts with it.
            number = if (replaced) number.substring(1, number.length)
            else number.removePrefix(AppConstants.phonePrefix)
        }
        number =
            AppConstants.phonePrefix + number.insertSpaces(phoneSpaces)
        // Limiting string by phone max number length
        number.run {
            // The maximum length is the prefix length plus ten digits plus one per space position.
            // For example, a 3-character prefix with 3 spaces gives 16, and longer results are cut
            // to 16 characters.
            val mpl = AppConstants.phonePrefix.length + 10 + phoneSpaces.size
            if (length > mpl) return substring(0, mpl)
        }
        return number
    }

    /**
     * Changing the type also clears the second Configuration field and the collaborators. This
     * way, data set for the old type does not carry over.
     */
    fun setLinkType(type: SharedLinkItem.Type) { configState.value = configState.value.copy(type, null, collaborators = null) }
    fun setCollaborators(colList: List<SharedLinkItem.Collaborator>?) { colList?.run { isEmpty() }; configState.value = configState.value.copy(collaborators = colList) }

    fun navigateToShare(navController: NavController, toolbarSubtitle: String?, sharePhotos: Boolean, editMode: Boolean, albumItem: AlbumItem?) {
        // Each entry into the share flow discards any earlier edits.
        defaultConfiguration().let { conf -> configState.value = conf }
        isConfigReset = false
        val args = Bundle().apply {
            putString("toolbarSubtitle", toolbarSubtitle)
            putBoolean("sharePhotos", sharePhotos)
            putBoolean("editMode", editMode)
            // The album goes in as Parcelable or Serializable, whichever `AlbumItem` implements.
            // If it is neither, no "albumItem" key is added.
            if (Parcelable::class.java.isAssignableFrom(AlbumItem::class.java)) {
                putParcelable("albumItem", albumItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AlbumItem::class.java)) {
                putSerializable("albumItem", albumItem as Serializable?)
            }
        }
        navController.navigate(R.id.action_ShareFragment_to_LinkTypeFragment, args)
    }

    fun openShareForAlbum(navController: NavController, album: AlbumItem, editMode: Boolean) {
        // `!= false` makes a null description take the fallback too, because `null?.isBlank()`
        // gives null. Only a non-blank description is used as the subtitle.
        val sn = if (album.description?.isBlank() != false)
            AppUtils.getString(
                null,
                R.string.photo_share_link_toolbar_subtitle,
            ) else album.description!!
        navigateToShare(navController, sn, false, editMode, album)
    }

}

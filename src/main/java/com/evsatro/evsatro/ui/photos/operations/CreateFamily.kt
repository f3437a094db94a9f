/*
 * Asks the family manager to create a family titled with a string resource looked up without a
 * context, passing true as the second argument.
 */
package com.evsatro.evsatro.ui.photos.operations

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

internal suspend inline fun createFamily() = App.photoManager.getFamilyManager().createFamily(
    AppUtils.getString(null, R.string.family_family_album_title_alt_1),
    true
)

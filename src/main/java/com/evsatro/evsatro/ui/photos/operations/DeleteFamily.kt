/*
 * Calls the family manager's deleteFamily with the token carried by the TokenUpdate, returning
 * whatever that call returns.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TokenUpdate
import com.evsatro.evsatro.App

internal suspend inline fun deleteFamily(operation: TokenUpdate) =
    App.photoManager.getFamilyManager().deleteFamily(operation.token)

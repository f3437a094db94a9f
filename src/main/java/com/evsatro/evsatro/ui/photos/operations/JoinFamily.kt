/*
 * Asks the family manager to join a family with the operation's login, sending an empty string
 * when password is null.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.Credentials
import com.evsatro.evsatro.App

internal suspend inline fun joinFamily(operation: Credentials) =
    App.photoManager.getFamilyManager().joinToFamily(
        operation.login,
        operation.password ?: ""
    )

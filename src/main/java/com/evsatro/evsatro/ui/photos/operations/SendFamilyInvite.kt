/*
 * Calls the family manager's inviteIntoFamily with the operation's countryCode and phoneOrMail, in
 * that order, and returns that call's result.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.PhoneOrMailSignIn
import com.evsatro.evsatro.App

internal suspend inline fun sendFamilyInvite(operation: PhoneOrMailSignIn) =
    App.photoManager.getFamilyManager().inviteIntoFamily(
        operation.countryCode,
        operation.phoneOrMail
    )

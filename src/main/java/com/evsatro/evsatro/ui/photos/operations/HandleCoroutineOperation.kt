/*
 * Dispatches a blocking operation by its runtime type to one of the suspend family helpers, each
 * run inside PhotosBlockingOperationHandler.start.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.Credentials
import app.photos.action.FamilyMemberRef
import app.photos.action.MemberRoleChange
import app.photos.action.PhoneOrMailSignIn
import app.photos.action.PhotosBlockingOperation
import app.photos.action.SelectionState
import app.photos.action.TokenUpdate
import com.evsatro.evsatro.tool.AppUtils

/**
 * Runs the matching family call for each operation type through
 * PhotosBlockingOperationHandler.start.
 */
internal suspend inline fun handleCoroutineOperation(operation: PhotosBlockingOperation) {
    // Branches are checked top to bottom, so an operation matching more than one type runs only
    // the first matching call.
    when (operation) {
        is Credentials -> PhotosBlockingOperationHandler.start(operation) {
            joinFamily(operation)
        }
        is FamilyMemberRef -> PhotosBlockingOperationHandler.start(operation) {
            editFamilyMember(operation)
        }
        is PhoneOrMailSignIn -> PhotosBlockingOperationHandler.start(operation) {
            sendFamilyInvite(operation)
        }
        is SelectionState -> PhotosBlockingOperationHandler.start(operation) {
            // The SelectionState itself is not read; createFamily takes no arguments.
            createFamily()
        }
        is TokenUpdate -> PhotosBlockingOperationHandler.start(operation) {
            deleteFamily(operation)
        }
        is MemberRoleChange -> PhotosBlockingOperationHandler.start(operation) {
            deleteFamilyMember(operation)
        }
        else -> AppUtils.logDebug("PhotosBlockingOperationHandler", "unhandled coroutine operation", null)
    }
}

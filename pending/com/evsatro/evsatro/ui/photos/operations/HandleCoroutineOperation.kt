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
 * PhotosBlockingOperationHandler.execute.
 */
internal suspend inline fun handleCoroutineOperation(operation: PhotosBlockingOperation) {
    // Branches are tried in order; any other type is only logged, and no error is posted.
    when (operation) {
        is Credentials -> PhotosBlockingOperationHandler.execute(operation) {
            joinFamily(operation)
        }
        is FamilyMemberRef -> PhotosBlockingOperationHandler.execute(operation) {
            editFamilyMember(operation)
        }
        is PhoneOrMailSignIn -> PhotosBlockingOperationHandler.execute(operation) {
            sendFamilyInvite(operation)
        }
        is SelectionState -> PhotosBlockingOperationHandler.execute(operation) {
            // createFamily takes nothing from operation; the type only picks this branch.
            createFamily()
        }
        is TokenUpdate -> PhotosBlockingOperationHandler.execute(operation) {
            deleteFamily(operation)
        }
        is MemberRoleChange -> PhotosBlockingOperationHandler.execute(operation) {
            deleteFamilyMember(operation)
        }
        else -> AppUtils.logDebug("PhotosBlockingOperationHandler", "unhandled coroutine operation", null)
    }
}

/*
 * Calls the family manager's deleteFamilyMember with the operation's familyId and memberId, in
 * that order, and returns that call's result.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.MemberRoleChange
import com.evsatro.evsatro.App

internal suspend inline fun deleteFamilyMember(operation: MemberRoleChange) =
    App.photoManager.getFamilyManager().deleteFamilyMember(
        operation.familyId,
        operation.memberId
    )

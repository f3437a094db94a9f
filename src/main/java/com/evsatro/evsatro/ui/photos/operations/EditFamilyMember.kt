package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.FamilyMemberRef
import com.evsatro.evsatro.App

/**
 * Calls the family manager's editFamilyMember with the operation's familyId, memberId and role, in
 * that order, and returns that call's result.
 */
internal suspend inline fun editFamilyMember(operation: FamilyMemberRef) =
    App.photoManager.getFamilyManager().editFamilyMember(
        operation.familyId,
        operation.memberId,
        operation.role
    )

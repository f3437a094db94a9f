/*
 * Exposes family network calls through the ServiceFamily interface: listing families and members,
 * creating, editing and deleting families and members, joining by invite hash and inviting by
 * phone or email. Each method switches to the injected IO dispatcher with withContext and hands
 * its arguments to one dedicated operator, returning that operator's result unchanged. The class
 * keeps no state beyond the injected operators and dispatcher, so calls need no particular order,
 * and any exception an operator throws is rethrown by withContext to the caller.
 */
package com.evsatro.sdk.core.impl.network.services.family

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.impl.network.services.family.operations.CreateFamilyOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.DeleteFamilyMemberOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.DeleteFamilyOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.EditFamilyMemberOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.EditFamilyOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.GetFamiliesOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.GetFamilyMembersOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.InviteIntoFamilyOperator
import com.evsatro.sdk.core.impl.network.services.family.operations.JoinToFamilyOperator
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * CoreScope is a Dagger scope, so one instance is shared within that scope's component, and every
 * dependency comes in through the constructor.
 */
@CoreScope
internal class ServiceFamilyImpl @Inject constructor(
    private val getFamiliesOperator: GetFamiliesOperator,
    private val getFamilyMembersOperator: GetFamilyMembersOperator,
    private val createFamilyOperator: CreateFamilyOperator,
    private val editFamilyOperator: EditFamilyOperator,
    private val deleteFamilyOperator: DeleteFamilyOperator,
    private val editFamilyMemberOperator: EditFamilyMemberOperator,
    private val deleteFamilyMemberOperator: DeleteFamilyMemberOperator,
    private val joinToFamilyOperator: JoinToFamilyOperator,
    private val inviteIntoFamilyOperator: InviteIntoFamilyOperator,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : ServiceFamily {

    /**
     * All four paging and shape parameters are nullable and passed through untouched; what a null
     * means is left to GetFamiliesOperator.
     */
    override suspend fun getFamilies(
        offset: Int?,
        limit: Int?,
        embedded: Boolean?,
        totalCount: Boolean?,
    ): List<FamilySchema> = withContext(dispatcher) {
        getFamiliesOperator.getFamilies(
            offset = offset,
            limit = limit,
            embedded = embedded,
            totalCount = totalCount,
        )
    }

    override suspend fun getFamilyMembers(familyId: String): List<FamilyMemberSchema> =
        withContext(dispatcher) {
            // The call runs on the IO dispatcher, so callers may invoke this from the main thread.
            getFamilyMembersOperator.getFamilyMembers(
                familyId = familyId
            )
        }

    override suspend fun createFamily(
        familyName: String,
        isOpened: Boolean,
    ): FamilySchema = withContext(dispatcher) {
        // The public familyName parameter maps to the operator's name argument, here and in
        // editFamily.
        createFamilyOperator.createFamily(
            name = familyName,
            isOpened = isOpened,
        )
    }

    override suspend fun editFamily(
        familyId: String,
        familyName: String,
        isOpened: Boolean,
    ): FamilySchema = withContext(dispatcher) {
        editFamilyOperator.editFamily(
            familyId = familyId,
            name = familyName,
            isOpened = isOpened,
        )
    }

    /**
     * No return type is declared, so it is inferred from whatever deleteFamily returns, unlike
     * deleteFamilyMember, which states Unit.
     */
    override suspend fun deleteFamily(familyId: String) = withContext(dispatcher) {
        deleteFamilyOperator.deleteFamily(
            familyId = familyId
        )
    }

    override suspend fun editFamilyMember(
        familyId: String,
        memberId: String,
        newMemberName: String,
    ): FamilyMemberSchema = withContext(dispatcher) {
        // Only the member's name can be changed here; the operator's returned schema is passed
        // back as the updated member.
        editFamilyMemberOperator.edit(
            familyId = familyId,
            memberId = memberId,
            name = newMemberName,
        )
    }

    override suspend fun deleteFamilyMember(familyId: String, memberId: String): Unit =
        withContext(dispatcher) {
            deleteFamilyMemberOperator.deleteFamilyMember(
                familyId = familyId,
                memberId = memberId
            )
        }


    override suspend fun joinToFamily(
        inviteHash: String,
        memberName: String,
    ): FamilyMemberSchema = withContext(dispatcher) {
        // Joining takes no family id; the operator receives only the invite hash and the chosen
        // member name.
        joinToFamilyOperator.join(
            inviteHash = inviteHash,
            memberName = memberName,
        )
    }

    override suspend fun inviteIntoFamily(
        familyId: String,
        phoneOrEmail: String,
    ) = withContext(dispatcher) {
        // phoneOrEmail travels as one string with no format check in this class, and the return
        // type is again inferred from the operator.
        inviteIntoFamilyOperator.inviteIntoFamily(
            familyId = familyId,
            phoneOrEmail = phoneOrEmail,
        )
    }
}

/*
 * Implements the family manager by handing each suspending command to its own injected operator
 * after switching to the injected IO dispatcher. Reads take a separate path: the two flows come
 * straight from the photo database's family DAO and are mapped into public model types. Commands
 * and flows share no state inside this class, and no call order is enforced here. Exceptions
 * thrown by an operator reach the caller unchanged.
 */
package com.evsatro.sdk.photos.impl.family

import com.evsatro.sdk.photos.impl.family.MappersKt.toFamilyMember
import com.evsatro.sdk.photos.impl.family.MappersKt.toFamily
import com.evsatro.sdk.photos.family.Family
import com.evsatro.sdk.photos.family.FamilyManager
import com.evsatro.sdk.photos.family.FamilyMember
import com.evsatro.sdk.photos.impl.dagger.IoDispatcher
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.family.operators.CreateFamilyOperator
import com.evsatro.sdk.photos.impl.family.operators.DeleteFamilyMemberOperator
import com.evsatro.sdk.photos.impl.family.operators.DeleteFamilyOperator
import com.evsatro.sdk.photos.impl.family.operators.EditFamilyMemberOperator
import com.evsatro.sdk.photos.impl.family.operators.EditFamilyOperator
import com.evsatro.sdk.photos.impl.family.operators.FetchFamilyMetaOperator
import com.evsatro.sdk.photos.impl.family.operators.InviteIntoFamilyOperator
import com.evsatro.sdk.photos.impl.family.operators.JoinToFamilyOperator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

@PhotosScope
internal class FamilyManagerImpl @Inject constructor(
    private val fetchFamilyMetaOperator: FetchFamilyMetaOperator,
    private val createFamilyOperator: CreateFamilyOperator,
    private val editFamilyOperator: EditFamilyOperator,
    private val deleteFamilyOperator: DeleteFamilyOperator,
    private val editFamilyMemberOperator: EditFamilyMemberOperator,
    private val deleteFamilyMemberOperator: DeleteFamilyMemberOperator,
    private val joinToFamilyOperator: JoinToFamilyOperator,
    private val inviteIntoFamilyOperator: InviteIntoFamilyOperator,

    private val database: PhotoDatabase,

    @IoDispatcher
    private val dispatcher: CoroutineDispatcher,
) : FamilyManager {

    /**
     * Any value the operator returns is ignored; callers see only completion or an exception.
     */
    override suspend fun fetch() {
        withContext(dispatcher) {
            fetchFamilyMetaOperator.fetchFamilyMeta()
        }
    }

    /**
     * withContext returns the operator's Family and then resumes the caller on its original
     * dispatcher.
     */
    override suspend fun createFamily(familyName: String, isOpened: Boolean): Family =
        withContext(dispatcher) {
            createFamilyOperator.create(familyName, isOpened)
        }

    /**
     * The name and isOpened are always passed through to the operator.
     */
    override suspend fun editFamily(familyId: String, familyName: String, isOpened: Boolean): Family =
        withContext(dispatcher) {
            editFamilyOperator.editFamily(familyId, familyName, isOpened)
        }

    /**
     * Returns Unit once the operator finishes; deleting a family is not reflected here except
     * through the DAO flows.
     */
    override suspend fun deleteFamily(familyId: String) {
        withContext(dispatcher) {
            deleteFamilyOperator.deleteFamily(familyId)
        }
    }

    /**
     * Emits null when the DAO reports no family row, otherwise the mapped model. There is no
     * flowOn, so mapping runs in the collector's context, not on the IO dispatcher.
     */
    override fun createFamilyFlow(): Flow<Family?> {
        return database.familyDao().createFamilyFlow().map {
            if (it != null) toFamily(it) else null
        }
    }

    override suspend fun editFamilyMember(
        familyId: String,
        memberId: String,
        newMemberName: String
    ): FamilyMember = withContext(dispatcher) {
        // Named arguments keep three same-typed String parameters from being swapped, since the
        // operator calls its parameter newName.
        editFamilyMemberOperator.editFamilyMember(
            familyId = familyId,
            memberId = memberId,
            newName = newMemberName,
        )
    }

    override suspend fun deleteFamilyMember(familyId: String, memberId: String) {
        withContext(dispatcher) {
            deleteFamilyMemberOperator.deleteFamilyMember(familyId, memberId)
        }
    }

    /**
     * An empty DAO list yields an empty list. Each row maps one-to-one, keeping the DAO's order.
     */
    override fun createFamilyMembersFlow(): Flow<List<FamilyMember>> {
        return database.familyDao().createFamilyMembersFlow().map {
            it.map { item -> toFamilyMember(item) }
        }
    }

    /**
     * The invite hash and member name go to the operator unchanged, with no checks here.
     */
    override suspend fun joinToFamily(inviteHash: String, memberName: String) {
        withContext(dispatcher) {
            joinToFamilyOperator.join(inviteHash, memberName)
        }
    }

    /**
     * Phone or mail travels as a single string; this method does not tell the two apart.
     */
    override suspend fun inviteIntoFamily(familyId: String, phoneOrMail: String) {
        withContext(dispatcher) {
            inviteIntoFamilyOperator.inviteIntoFamily(familyId, phoneOrMail)
        }
    }
}

/*
 * Declares the operations on stored families and their members: inserts and updates for each
 * entity, targeted member name and role updates, lookups of one or all families and of members,
 * Flow streams of the family and its members, and deletions of one row, of everything, or of every
 * row outside a given id or id list.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import com.evsatro.sdk.photos.impl.database.entities.family.EntityFamily;
import com.evsatro.sdk.photos.impl.database.entities.family.EntityFamilyMember;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface FamilyDao {

    void insert(EntityFamilyMember member);

    void insert(EntityFamily family);

    void updateFamilyMemberName(String familyId, String newName, String userId);

    void updateFamilyMemberRole(String familyId, String oldRole, String newRole, String userId);

    void update(EntityFamily family);

    void update(EntityFamilyMember member);

    Flow<EntityFamily> createFamilyFlow();

    Flow<List<EntityFamilyMember>> createFamilyMembersFlow();

    EntityFamily getFamily(String familyId);

    EntityFamily getFamily();

    EntityFamilyMember getFamilyMember(String familyId, String userId);

    List<EntityFamily> getAllFamilies();

    List<EntityFamilyMember> getFamilyMembers(String familyId);

    void deleteAllFamilies();

    void deleteFamily(String familyId);

    void deleteFamilyMember(String familyId, String userId);

    void deleteFamilyMembersNotWithIds(String familyId, List<String> userIds);

    void deleteFamiliesNotWithId(String familyId);
}

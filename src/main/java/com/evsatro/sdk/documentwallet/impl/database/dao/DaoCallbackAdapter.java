/*
 * Packs a DAO, an operation argument and a kind into a Function1 whose single parameter is the
 * coroutine Continuation. PersonsDao_Impl.insertOrUpdatePerson builds one with kind 2 and hands it
 * to Room's withTransaction, which invokes it as the transaction body; invoke then forwards owner,
 * argument and Continuation to the persons static helper. The other kinds route to DocumentDao
 * defaults for backend meta (0) and document type (1), to collaborator deletion by id list (3)
 * and, for any other value, to the file-search node upsert.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType;
import com.evsatro.sdk.documentwallet.impl.database.entities.persons.EntityPerson;
import com.evsatro.sdk.files.internal.data.dao.CollaboratorDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.FileSearchDao_Impl;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Transaction body for a DAO; kind selects the DAO and its operation.
public final class DaoCallbackAdapter implements Function1 {

    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Arguments come as owner, kind, argument; PersonsDao_Impl passes (this, 2, person).
     */
    public DaoCallbackAdapter(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: return DocumentDao.DefaultImpls.insertOrUpdateDocumentBackendMeta((DocumentDao_Impl)owner, (EntityDocumentBackendMeta)argument, (Continuation)p1);
            case 1: return DocumentDao.DefaultImpls.insertOrUpdateDocumentType((DocumentDao_Impl)owner, (EntityDocumentType)argument, (Continuation)p1);
            case 2: return PersonsDao_Impl.invokeInsertOrUpdatePerson((PersonsDao_Impl)owner, (EntityPerson)argument, (Continuation)p1);
            case 3: return CollaboratorDao_Impl.invokeDeleteCollaboratorsByIdList((CollaboratorDao_Impl)owner, (List)argument, (Continuation)p1);
            default: return FileSearchDao_Impl.callAddOrUpdateNode((FileSearchDao_Impl)owner, (LocalNodeEntity)argument, (Continuation)p1);
        }
    }
}

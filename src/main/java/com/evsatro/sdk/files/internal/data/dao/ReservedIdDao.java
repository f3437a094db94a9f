/*
 * Declares storage for reserved ids: a batch insert, fetching a single entity, deleting one
 * entity, and reading the count. The count is offered both as a suspend call and as a Flow that
 * getIdCountFlow returns directly, without a Continuation.
 */
package com.evsatro.sdk.files.internal.data.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.ReservedIdEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class ReservedIdDao {

    public abstract Object insertIds(
            List<ReservedIdEntity> entities,
            Continuation<? super Unit> $completion
    );

    /**
     * Returns one ReservedIdEntity rather than a list. The declaration does not say which entity
     * is chosen.
     */
    public abstract Object getId(
            Continuation<? super ReservedIdEntity> $completion
    );

    public abstract Object deleteId(
            ReservedIdEntity entity,
            Continuation<? super Unit> $completion
    );

    public abstract Object getIdCount(
            Continuation<? super Integer> $completion
    );

    public abstract Flow getIdCountFlow();
}

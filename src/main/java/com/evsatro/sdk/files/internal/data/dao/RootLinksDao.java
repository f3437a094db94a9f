/*
 * Declares the suspend operations for a single root links record: insert, update, delete every
 * row, and read one row. From Java, each operation takes a Continuation and returns Object.
 */
package com.evsatro.sdk.files.internal.data.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.RootLinksEntity;

public abstract class RootLinksDao {
    public abstract Object insertRootLinks(RootLinksEntity e, Continuation<? super Unit> continuation);

    public abstract Object updateUpload(RootLinksEntity e, Continuation<? super Unit> continuation);

    public abstract Object deleteAll(Continuation<? super Unit> continuation);

    public abstract Object getRootLinks(Continuation<? super RootLinksEntity> continuation);
}

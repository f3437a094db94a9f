/*
 * Suspending data source for file trash. fetch resumes with a flow of found items, and delete
 * resumes with a flow of per-item results for the given list.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.generic;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.cleaner.data.TrashFileItem;
import com.evsatro.sdk.cleaner.impl.data.DeleteResultDto;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface GenericRepository {

    Object delete(List<TrashFileItem> list, Continuation<? super Flow<DeleteResultDto>> continuation);

    Object fetch(Continuation<? super Flow<TrashFileItem>> continuation);

}

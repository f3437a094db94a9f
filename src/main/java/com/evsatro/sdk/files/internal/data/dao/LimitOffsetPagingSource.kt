package com.evsatro.sdk.files.internal.data.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The DAOs' paging source: the Room runtime's, invalidated by every change of its tables that its
 * first read may not have seen. The runtime's own starts watching the tables on a coroutine of its
 * own once the source is made, and ignores the changes it hears of until its first load has
 * returned, so a write landing in between (the first sync storing the rows as the list opens)
 * never reached the list, which kept its first, empty read. This one registers an observer of the
 * tables, their triggers in place, before the first read, and drops it when the source is
 * invalidated.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    sourceQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    vararg tables: String,
) : androidx.room.paging.LimitOffsetPagingSource<Value>(sourceQuery, db, *tables) {

    private val watching = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (watching.compareAndSet(false, true)) {
            // addObserver blocks until the tables' triggers are in place
            withContext(Dispatchers.IO) { db.invalidationTracker.addObserver(observer) }
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }
        return super.load(params)
    }
}

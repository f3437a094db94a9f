/*
 * Holds search results as _id rows in file_search and reads them joined to nodes, returning paging
 * sources that Room invalidates when either table changes. addOrUpdateNode stores the node itself,
 * addFileSearchResult links it to the result set, and deleteAll clears only those links. The
 * getters differ only in their ORDER BY.
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evsatro.sdk.files.internal.data.entity.FileSearchResultEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit

@Dao
interface FileSearchDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: LocalNodeEntity?): Long


    @Update
    suspend fun update(entity: LocalNodeEntity?)

    @Transaction
    suspend fun addOrUpdateNode(entity: LocalNodeEntity) {
        val updateId = insert(entity)
        // -1 means IGNORE skipped the row because its key already exists, so the stored row is
        // overwritten instead.
        if (updateId == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addFileSearchResult(result: FileSearchResultEntity?): Long

    @Query("DELETE FROM file_search")
    suspend fun deleteAll()

    /**
     * Inner join, so results whose node row is missing are left out; with no ORDER BY, SQLite
     * picks the order.
     */
    @Query("SELECT * FROM file_search JOIN nodes ON nodes._id = file_search._id")
    fun getFileSearchResult(): PagingSource<Int, LocalNodeKit>

    @Query("SELECT * FROM file_search JOIN nodes ON nodes._id = file_search._id ORDER BY name ASC")
    fun getFileSearchResultSortedByName(): PagingSource<Int, LocalNodeKit>

    /**
     * Folders come first, then files with no mime type, then mime type and name descending; for
     * example, a folder, a file without a type, text/plain and image/png come out in that order.
     */
    @Query(
        "SELECT * FROM file_search JOIN nodes ON nodes._id = file_search._id " +
            "ORDER BY is_dir DESC, " +
            "CASE WHEN is_dir = 0 AND mime_content_type IS null THEN 1 ELSE 0 END DESC, " +
            "mime_content_type DESC, " +
            "name DESC"
    )
    fun getFileSearchResultTypeAscDirFirst(): PagingSource<Int, LocalNodeKit>

    @Query(
        "SELECT * FROM file_search JOIN nodes ON nodes._id = file_search._id " +
            "ORDER BY is_dir DESC, size DESC"
    )
    fun getFileSearchResultSizeDescDirFirst(): PagingSource<Int, LocalNodeKit>

    @Query(
        "SELECT * FROM file_search JOIN nodes ON nodes._id = file_search._id " +
            "ORDER BY is_dir DESC, local_created_at DESC"
    )
    fun getFileSearchResultCreatedDescDirFirst(): PagingSource<Int, LocalNodeKit>

    @Query(
        "SELECT * FROM file_search JOIN nodes ON nodes._id = file_search._id " +
            "ORDER BY is_dir DESC, local_modified_at DESC"
    )
    fun getFileSearchResultModifiedDescDirFirst(): PagingSource<Int, LocalNodeKit>
}

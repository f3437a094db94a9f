/*
 * Room data access for the AlbumEntity table, with one extra delete on the AlbumItemEntity link
 * table. Sync code can soft-delete in steps. First a mark pass sets exist to 0 on albums outside a
 * kept set, or on every shared-with-me album. Then markAlbumAsExists sets exist back to 1 for each
 * album still present. Finally a delete pass removes only rows still at 0, so the mark step must
 * come before the delete step. Reads return plain EntityAlbum rows or AlbumKit results that Room
 * assembles under @Transaction, as paging sources, flows or plain values. Most list queries order
 * pinned albums first, then by lastItemDateTaken (falling back to updated) newest first, then by
 * title.
 */
package com.evsatro.sdk.photos.impl.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("TooManyFunctions")
internal interface AlbumsDao {

    @Query("SELECT * FROM AlbumEntity WHERE albumId = :albumId;")
    fun getAlbumById(id: String): EntityAlbum?

    @Query("SELECT * FROM AlbumEntity WHERE albumId in (:ids);")
    fun getAlbumByIds(ids: List<String>): List<EntityAlbum>

    /**
     * ABORT makes the insert throw when the primary key already exists instead of replacing the
     * stored album; the returned Long is the row id SQLite assigned to the new row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAlbum(entity: EntityAlbum): Long

    @Update
    fun updateAlbum(entity: EntityAlbum)

    @Query("UPDATE AlbumEntity SET exist = 0 WHERE smartAlgorithm not in (:ids)")
    fun markAlbumsAsNonExistent(types: List<String>)

    @Query("UPDATE AlbumEntity SET exist = 0 WHERE smartAlgorithm not in (:ids) AND type = :albumId")
    fun markAlbumsAsNonExistent(type: String, smartAlgorithms: List<String>)

    /**
     * This is a hard delete, and it touches only rows that a preceding mark pass left at exist =
     * 0, so an album that markAlbumAsExists flipped back to 1 in between survives.
     */
    @Query("DELETE FROM AlbumEntity WHERE smartAlgorithm not in (:ids) AND exist = 0")
    fun deleteNonExistingAlbums(types: List<String>)

    @Query("DELETE FROM AlbumEntity WHERE smartAlgorithm not in (:ids) AND type = :albumId AND exist = 0")
    fun deleteNonExistingAlbums(type: String, smartAlgorithms: List<String>)

    @Query("DELETE FROM AlbumItemEntity WHERE albumId = :albumId AND autoId IN (:ids)")
    fun deleteAlbumPhotosReferencesByIds(idAlbum: String, idsPhotos: List<Long>)

    @Query("DELETE FROM AlbumEntity")
    fun deleteAll()

    @Query("DELETE FROM AlbumEntity WHERE albumId in (:ids)")
    fun deleteAlbumsByIds(ids: List<String>)

    @Query("UPDATE AlbumEntity SET exist = 1 WHERE albumId = :albumId")
    fun markAlbumAsExists(idAlbum: String)

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE albumId = :albumId")
    fun createAlbumKitFlow(id: String): Flow<AlbumKit?>

    /**
     * Shared-with-me albums have their own sweep: this sets all of them to exist = 0, and
     * deleteNonExistingAlbumsSharedWithMe below removes only those that are still at 0 when it
     * runs.
     */
    @Query("UPDATE AlbumEntity SET exist = 0 WHERE sharedWithMe = 1")
    fun markAlbumsSharedWithMeAsNonExistent()

    @Query("DELETE FROM AlbumEntity WHERE sharedWithMe = 1 AND exist = 0")
    fun deleteNonExistingAlbumsSharedWithMe()

    /********************************************************************************************
     *                                      Album Queries
     ********************************************************************************************/

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE type IN (:type) AND (:smartAlgorithm = 1 OR smartAlgorithm IS NULL) ORDER BY isPinned DESC, IFNULL(lastItemDateTaken, updated) DESC, title ASC")
    fun getAlbumKitListPagingSource(
        isSharedWithMe: Boolean,
        types: List<String>
    ): PagingSource<Int, AlbumKit>

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE type IN (:type) AND (:smartAlgorithm = 1 OR smartAlgorithm IS NULL) ORDER BY isPinned DESC, IFNULL(lastItemDateTaken, updated) DESC, title ASC LIMIT :limit OFFSET :offset")
    fun getAlbumKitListPagingSource(
        isSharedWithMe: Boolean,
        types: List<String>,
        itemCount: Int,
        limit: Int = -1,
    ): PagingSource<Int, AlbumKit>

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE type IN (:type) AND (:smartAlgorithm = 1 OR smartAlgorithm IS NULL) and hasNew = 0 ORDER BY isPinned DESC, IFNULL(lastItemDateTaken, updated) DESC, title ASC")
    fun getAlbumKitListPagingSourceFilteredByViewed(
        isSharedWithMe: Boolean,
        types: List<String>
    ): PagingSource<Int, AlbumKit>

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE type IN (:type) AND availableOffline = 1 ORDER BY isPinned DESC, IFNULL(lastItemDateTaken, updated) DESC, title ASC LIMIT :limit OFFSET IFNULL(:offset, 0)")
    fun createAlbumKitsFlow(
        types: List<String>,
        minItems: Int,
        limit: Int?,
    ): Flow<List<AlbumKit>>

    /**
     * Only shared-with-me albums are returned, sorted alphabetically by ownerName rather than by
     * the pinned and date order used by the other album lists.
     */
    @Query("SELECT * FROM AlbumEntity WHERE sharedWithMe = 1 ORDER BY ownerName ASC")
    @Transaction
    fun getAlbumKitSharedWithMeListPagingSource(): PagingSource<Int, AlbumKit>

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE albumId = :albumId")
    fun getAlbumKitById(id: String): AlbumKit?

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE type in (:type) and smartAlgorithm in (:smartAlgorithm) ORDER BY isPinned DESC, IFNULL(lastItemDateTaken, updated) DESC, title ASC")
    fun getAlbumKitListPagingSourceByTypesAndSmartAlgorithms(
        types: List<String>,
        smartAlgorithms: List<String>,
    ): PagingSource<Int, AlbumKit>

    @Transaction
    @Query("SELECT * FROM AlbumEntity WHERE type in (:type) and smartAlgorithm in (:smartAlgorithm) AND (:filterViewed = 0 OR hasNew = 0) ORDER BY isPinned DESC, IFNULL(lastItemDateTaken, updated) DESC, title ASC")
    fun getAlbumKitListPagingSourceByTypesAndSmartAlgorithms(
        limit: Int,
        types: List<String>,
        smartAlgorithms: List<String>,
    ): PagingSource<Int, AlbumKit>

    /**
     * Each of the three counts returns 0 when no row matches, never null. The combined type and
     * smartAlgorithm count can only be equal to or smaller than either single count.
     */
    @Query("SELECT COUNT(*) FROM AlbumEntity WHERE type = :type")
    fun getAlbumCountByType(type: String): Int

    @Query("SELECT COUNT(*) FROM AlbumEntity WHERE smartAlgorithm = :smartAlgorithm")
    fun getAlbumCountBySmartAlgorithm(smartAlgorithm: String): Int

    @Query("SELECT COUNT(*) FROM AlbumEntity WHERE type = :type AND smartAlgorithm = :smartAlgorithm")
    fun getAlbumCountByTypeAndSmartAlgorithm(
        type: String,
        smartAlgorithm: String,
    ): Int


}

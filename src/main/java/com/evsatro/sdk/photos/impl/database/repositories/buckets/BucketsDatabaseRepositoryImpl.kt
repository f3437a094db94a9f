/*
 * Keeps the photo database's bucket table in step with a given list of bucket items and exposes
 * the table as a stream of bucket items. Reads map each stored entity to a BucketItem and drop any
 * whose id starts with "fake_bucket". Updates follow a mark-and-sweep order inside one
 * transaction. Every row is marked non-existing, new rows are inserted, the incoming ids and the
 * fake ids are marked existing again, and whatever is still unmarked is deleted. The remaining
 * methods pass straight through to the bucket DAO.
 */
package com.evsatro.sdk.photos.impl.database.repositories.buckets


import com.evsatro.sdk.photos.features.buckets.data.BucketItem
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.media.BucketEntity

import io.reactivex.Observable

import javax.inject.Inject

@PhotosScope
internal class BucketsDatabaseRepositoryImpl @Inject constructor(
    private val database: PhotoDatabase,
) : BucketsDatabaseRepository {

    /**
     * Emits a new filtered list each time the DAO's bucket stream emits.
     */
    override fun createBucketsObservable(): Observable<List<BucketItem>> {
        return database.bucketDao().allBucketsAsync.map({ entities: List<BucketEntity> ->
            entities.mapNotNull {
                if (it.bucketId.startsWith("fake_bucket")) null else it.toBucketItem() //skip fake bucket
            }
        })
    }

    override fun updateBuckets(buckets: List<BucketItem>) {
        // One transaction means a failure part way through leaves the table as it was, rather than
        // with every row marked non-existing.
        database.runInTransaction {
            val dao = database.bucketDao()
            dao.markAllBucketsNonExist()
            // Fake ids are collected before insertion so the sweep below can spare them even
            // though no caller ever passes them in.
            val fakeBuckets = dao.allBucketIds.filter { it.startsWith("fake_bucket") }
            // The DAO method used here ignores existing rows, so ids already stored keep their
            // stored columns, such as the enabled flag.
            dao.insertBucketsIgnoreExisting(buckets.map {
                BucketEntity(
                    bucketId = it.id,
                    path = it.path,
                    name = it.name,
                    isEnabled = it.isEnabled,
                )
            })
            // For example, with a stored a, b and fake_bucket_1 and an incoming a and c, the rows
            // a, c and fake_bucket_1 are marked and b is deleted next.
            dao.markBucketsExistByIds(fakeBuckets + buckets.map { it.id })
            dao.deleteNonExistingBuckets()
            dao
        }
    }

    override fun clearData() {
        database.bucketDao().deleteAll()
    }

    override fun setBucketEnabled(bucketId: String, isEnabled: Boolean) {
        database.bucketDao().setBucketEnabledById(bucketId, isEnabled)
    }

    override fun setBucketsEnabled(bucketIds: List<String>, isEnabled: Boolean) {
        database.bucketDao().setMultiBucketsEnabledByIds(bucketIds, isEnabled)
    }

    override fun setAllBucketsEnabled(isEnabled: Boolean) {
        database.bucketDao().setAllBucketsEnabled(isEnabled)
    }
}

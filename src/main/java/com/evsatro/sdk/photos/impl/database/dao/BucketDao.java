/*
 * Declares the operations on the bucket table. They insert buckets without overwriting existing
 * ones, read ids and single rows, and observe all buckets. They also toggle the enabled flag for
 * one, many or all buckets and manage the existence flags used to sweep out vanished buckets.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import com.evsatro.sdk.photos.impl.database.entities.media.BucketEntity;

import java.util.List;

import io.reactivex.Observable;

public abstract class BucketDao {

    public abstract void insertBucketsIgnoreExisting(List<BucketEntity> buckets);

    public abstract BucketEntity getBucketById(String id);

    public abstract List<String> getAllBucketIds();

    public abstract List<String> getEnabledBucketIds();

    public abstract Observable<List<BucketEntity>> getAllBucketsAsync();

    public abstract void markBucketsExistByIds(List<String> bucketIds);

    public abstract void markAllBucketsNonExist();

    public abstract void deleteNonExistingBuckets();

    public abstract void deleteAll();

    public abstract void setBucketEnabledById(String id, boolean isEnabled);


    public abstract void setMultiBucketsEnabledByIds(List<String> bucketIds, boolean isEnabled);

    public abstract void setAllBucketsEnabled(boolean isEnabled);

    public abstract boolean isBucketEnabled(String fileBucketId);
}

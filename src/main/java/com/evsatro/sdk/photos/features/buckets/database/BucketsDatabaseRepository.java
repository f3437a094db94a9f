/*
 * Storage-side counterpart of the bucket operations: synchronous methods to clear data, write a
 * list of buckets and toggle enabled flags, plus an observable of the stored bucket items.
 */
package com.evsatro.sdk.photos.features.buckets.database;

import com.evsatro.sdk.photos.features.buckets.data.BucketItem;

import java.util.List;

import io.reactivex.Observable;

public interface BucketsDatabaseRepository {
    void clearData();

    Observable<List<BucketItem>> createBucketsObservable();

    void setAllBucketsEnabled(boolean enabled);

    void setBucketEnabled(String bucketId, boolean enabled);

    void setBucketsEnabled(List<String> bucketIds, boolean enabled);

    void updateBuckets(List<BucketItem> buckets);
}

/*
 * Declares bindings that expose BucketsImpl and BucketsDatabaseRepositoryImpl through their
 * interfaces, each at @PhotosScope. BucketsImpl is offered both as Buckets and as a Feature.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.features.Feature;
import com.evsatro.sdk.photos.features.buckets.Buckets;
import com.evsatro.sdk.photos.features.buckets.BucketsImpl;
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.database.repositories.buckets.BucketsDatabaseRepositoryImpl;

public interface BucketsModule {
    @PhotosScope
    Buckets bind_BucketsImpl_To_Bucket(BucketsImpl impl);

    @PhotosScope
    BucketsDatabaseRepository bind_BucketsDatabaseRepositoryImpl_toBucketsDatabaseRepository(BucketsDatabaseRepositoryImpl impl);

    /**
     * Takes the same BucketsImpl parameter as the Buckets binding, so requests for Buckets and for
     * a Feature are both met by that one class.
     */
    @PhotosScope
    Feature bind_BucketsImpl_Into_Feature_Set(BucketsImpl impl);

}

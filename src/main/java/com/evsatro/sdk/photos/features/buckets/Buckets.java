/*
 * Contract for bucket operations as RxJava streams: an observable list of bucket items, a scan,
 * and enabling or disabling one, several or all buckets, each finishing as a Completable.
 */
package com.evsatro.sdk.photos.features.buckets;

import com.evsatro.sdk.photos.features.buckets.data.BucketItem;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface Buckets {

	public static final String FAKE_BUCKET_PREFIX = "fake_bucket";

	public static final Companion COMPANION = Companion.$$INSTANCE;

	public static final class Companion {
		static final Companion $$INSTANCE = new Companion();
		/**
		 * Holds the same text as the interface's own prefix constant, so reading it through
		 * COMPANION gives an equal value.
		 */
		public static final String FAKE_BUCKET_PREFIX = "fake_bucket";

		private Companion() {
		}
	}

	Observable<List<BucketItem>> createBucketsObservable();

	Completable scanBuckets();

	Completable setAllBucketsEnabled(boolean enabled);

	Completable setBucketEnabled(String bucketId, boolean enabled);

	Completable setBucketsEnabled(List<String> bucketIds, boolean enabled);
}

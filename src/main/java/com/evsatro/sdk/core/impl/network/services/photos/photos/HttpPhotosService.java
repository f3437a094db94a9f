/*
 * Describes the photo HTTP endpoints for Retrofit, with each method written in the Java form of a
 * Kotlin suspend function that takes a Continuation.
 */
package com.evsatro.sdk.core.impl.network.services.photos.photos;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;
import retrofit2.http.Url;

import com.evsatro.sdk.core.network.services.photos.data.PhotoSummarySchema;

public interface HttpPhotosService {
    @GET("api/2/users/{userId}/photos/")
    Object getPhotosInfo(@Path("userId") String userId, Continuation<? super PhotoSummarySchema> continuation);

    /**
     * A HEAD request returns no body, so the Response carries only the status and headers for the
     * given URL.
     */
    @HEAD
    Object checkMediaResource(@Url String media, Continuation<? super Response<Void>> continuation);
}

/*
 * Declares Retrofit endpoints under api/2/users/{userId}/photos, each a Kotlin suspend call that
 * takes a Continuation. The calls create and fetch a photo operation, create a storage object,
 * fetch one part of a stored object, and fetch a media item by id. Every call is scoped by userId,
 * which Retrofit puts into the path.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.evsatro.sdk.core.impl.network.services.photos.requests.PhotoOperationCreateRequest;
import com.evsatro.sdk.core.impl.network.services.photos.schemas.PhotoOperationSchema;
import com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold.data.CreateStorageObjectRequest;
import com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold.data.StorageObjectPartSchema;
import com.evsatro.sdk.core.network.services.photos.data.MediaItemSchema;

import okhttp3.ResponseBody;

public interface HttpMediaUploadOldService {
    @POST("api/2/users/{userId}/photos/operations/")
    Object createPhotoOperation(@Path("userId") String userId, @Body PhotoOperationCreateRequest body, Continuation<? super PhotoOperationSchema> continuation);

    @GET("api/2/users/{userId}/photos/operations/{operationId}")
    Object getPhotoOperation(@Path("userId") String userId, @Path("operationId") String operationId, Continuation<? super PhotoOperationSchema> continuation);

    /**
     * Returns the raw Response with an unparsed body, so the caller reads the status code and
     * headers itself. With this return type, Retrofit does not throw HttpException for a non-2xx
     * status.
     */
    @POST("api/2/users/{userId}/photos/storage/")
    Object createPhotoStorageObject(@Path("userId") String userId, @Body CreateStorageObjectRequest body, Continuation<? super Response<ResponseBody>> continuation);

    @GET("api/2/users/{userId}/photos/storage/{objectId}/{partId}/")
    Object getPhotoStorageObjectPart(@Path("userId") String userId, @Path("objectId") String objectId, @Path("partId") String partId, Continuation<? super StorageObjectPartSchema> continuation);

    @GET("api/2/users/{userId}/photos/items/{itemId}")
    Object getPhotoItem(@Path("userId") String userId, @Path("itemId") String itemId, Continuation<? super MediaItemSchema> continuation);
}

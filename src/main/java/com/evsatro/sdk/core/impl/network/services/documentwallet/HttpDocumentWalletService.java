/*
 * Declares the Retrofit contract for the document wallet HTTP API, binding each call to an HTTP
 * verb and path: wallet metadata and keys, persons, document types, document lists and downloads.
 * Each method is a Kotlin suspend function as seen from Java: the trailing Continuation receives
 * the decoded result, and the Object return is either the suspension marker or the value. List
 * calls come in pairs. A "First" or offset call is built from path parts, then a "Next" call takes
 * a full URL, so paging follows whatever URL the caller passes back in. Paths that begin with "/"
 * resolve against the host root, while paths without it are appended to the base URL's path.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.evsatro.sdk.core.impl.network.services.documentwallet.data.AlgorithmsMetaResponse;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.CustomDocumentTypeRequest;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.DocumentTypesResponse;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.PersonsOrderRequestBody;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.PersonsResponse;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.PreviewMetaResponse;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.WalletDocumentListResponse;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.WalletKeysResponse;
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.WalletMetaResponse;
import com.evsatro.sdk.core.network.services.documentwallet.schemas.PersonSchema;
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema;

import okhttp3.ResponseBody;

/**
 * Retrofit builds the implementation from these annotations. Methods declared with the body type
 * as their result throw on a non-2xx status, while those declared as Response<...> hand back the
 * status for the caller to check.
 */
public interface HttpDocumentWalletService {
    @GET("api/3/users/{user_id}/document_wallet")
    Object getUserDocumentWalletMeta(@Path("user_id") String userId, Continuation<? super WalletMetaResponse> continuation);

    /**
     * The Validation-Token header is sent with the value given, and Retrofit omits the header when
     * that value is null.
     */
    @GET("api/3/users/{user_id}/document_wallet/keys")
    Object getDocumentWalletKeys(@Header("Validation-Token") String validationToken, @Path("user_id") String userId, Continuation<? super WalletKeysResponse> continuation);

    /**
     * The request body is serialized by the converter configured on the Retrofit instance, and the
     * reply is read back as the same keys type.
     */
    @PUT("api/3/users/{user_id}/document_wallet/keys")
    Object putDocumentWalletKeys(@Path("user_id") String userId, @Body WalletKeysResponse.RequestBody requestBody, Continuation<? super WalletKeysResponse> continuation);

    /**
     * Returning Response<Unit> lets a caller tell a failed delete from a successful one by status
     * code, without an exception.
     */
    @DELETE("api/3/users/{user_id}/document_wallet")
    Object deleteDocumentWallet(@Path("user_id") String userId, Continuation<? super Response<Unit>> continuation);

    @GET("api/3/document_wallet/algorithms")
    Object getAlgorithmsMeta(Continuation<? super AlgorithmsMetaResponse> continuation);

    @GET("api/3/document_wallet/preview_sizes")
    Object getPreviewMeta(Continuation<? super PreviewMetaResponse> continuation);

    /**
     * Name and color travel as query parameters rather than a body, and a null value drops that
     * parameter from the URL.
     */
    @POST("/api/3/users/{userId}/document_wallet/persons")
    Object postPerson(@Path("userId") String userId, @Query("name") String name, @Query("color_id") String colorId, Continuation<? super PersonSchema> continuation);

    /**
     * Takes an absolute or relative URL, so the caller supplies the exact document location; the
     * raw body stays unread inside the Response.
     */
    @DELETE
    Object deleteDocument(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Has the same URL-driven shape as deleteDocument, but the body is discarded.
     */
    @DELETE
    Object deletePerson(@Url String url, Continuation<? super Response<Unit>> continuation);

    /**
     * Uses offset paging: with limit 20, offset 0 asks for the first twenty persons and offset 20
     * for the next twenty.
     */
    @GET("/api/3/users/{userId}/document_wallet/persons")
    Object getPersons(@Path("userId") String userId, @Query("limit") int limit, @Query("offset") int offset, Continuation<? super PersonsResponse> continuation);

    /**
     * Follows a paging URL as given, with no limit or offset added here.
     */
    @GET
    Object getPersonsNext(@Url String url, Continuation<? super PersonsResponse> continuation);

    @GET("api/3/users/{user_id}/document_wallet/document_types")
    Object getDocumentTypes(@Path("user_id") String userId, Continuation<? super DocumentTypesResponse> continuation);

    @GET("api/3/users/{user_id}/document_wallet/persons/{personId}/document_types")
    Object getPersonsDocumentTypes(@Path("user_id") String userId, @Path("personId") String personId, Continuation<? super DocumentTypesResponse> continuation);

    /**
     * Only the limit is set for the first page; later pages go through getDocumentsNext with a
     * URL.
     */
    @GET("/api/3/users/{userId}/document_wallet/document_types/{typeId}/documents")
    Object getDocumentsFirst(@Path("userId") String userId, @Path("typeId") String typeId, @Query("limit") int limit, Continuation<? super WalletDocumentListResponse> continuation);

    @GET
    Object getDocumentsNext(@Url String url, Continuation<? super WalletDocumentListResponse> continuation);

    @GET("/api/3/users/{userId}/document_wallet/persons/{personId}/document_types/{typeId}/documents")
    Object getPersonsDocumentsFirst(@Path("userId") String userId, @Path("personId") String personId, @Path("typeId") String typeId, @Query("limit") int limit, Continuation<? super WalletDocumentListResponse> continuation);

    @GET
    @Streaming
    Object downloadDocument(@Url String url, Continuation<? super ResponseBody> continuation);

    /**
     * The trailing slash is part of the path that is sent, and a Unit result means the response
     * body is not decoded.
     */
    @PATCH("/api/3/users/{userId}/document_wallet/persons_order/")
    Object patchPersonOrder(@Path("userId") String userId, @Body PersonsOrderRequestBody requestBody, Continuation<? super Unit> continuation);

    /**
     * As in postPerson, name and color are query parameters; the target person is addressed by the
     * URL passed in.
     */
    @PATCH
    Object patchPerson(@Url String url, @Query("name") String name, @Query("color_id") String colorId, Continuation<? super PersonSchema> continuation);

    @POST("api/3/users/{user_id}/document_wallet/document_types")
    Object createDocumentType(@Path("user_id") String userId, @Body CustomDocumentTypeRequest customDocumentTypeRequest, Continuation<? super WalletDocumentTypeSchema> continuation);

    @POST("api/3/users/{user_id}/document_wallet/persons/{person_id}/document_types")
    Object createPersonDocumentType(@Path("user_id") String userId, @Path("person_id") String personId, @Body CustomDocumentTypeRequest customDocumentTypeRequest, Continuation<? super WalletDocumentTypeSchema> continuation);

    /**
     * Shares the request type with createDocumentType, picks the type by typeId in the path, and
     * returns the edited schema.
     */
    @PATCH("/api/3/users/{user_id}/document_wallet/document_types/{type_id}")
    Object editDocumentType(@Path("user_id") String userId, @Path("type_id") String typeId, @Body CustomDocumentTypeRequest customDocumentTypeRequest, Continuation<? super WalletDocumentTypeSchema> continuation);

    @PATCH("/api/3/users/{user_id}/document_wallet/persons/{person_id}/document_types/{type_id}")
    Object editPersonDocumentType(@Path("user_id") String userId, @Path("person_id") String personId, @Path("type_id") String typeId, @Body CustomDocumentTypeRequest customDocumentTypeRequest, Continuation<? super WalletDocumentTypeSchema> continuation);

    /**
     * Returns Response<Unit> like the other deletes, so success is judged by status code.
     */
    @DELETE("/api/3/users/{user_id}/document_wallet/document_types/{type_id}")
    Object deleteDocumentType(@Path("user_id") String userId, @Path("type_id") String typeId, Continuation<? super Response<Unit>> continuation);

    /**
     * This is the person-scoped form of deleteDocumentType; both the person and the type must be
     * named in the path.
     */
    @DELETE("/api/3/users/{user_id}/document_wallet/persons/{person_id}/document_types/{type_id}")
    Object deletePersonDocumentType(@Path("user_id") String userId, @Path("person_id") String personId, @Path("type_id") String typeId, Continuation<? super Response<Unit>> continuation);
}

/*
 * Declares the Retrofit endpoints for a user's contacts, contact books and book updates. Each
 * method is a Kotlin suspend function seen from Java: the trailing Continuation receives the
 * decoded result, and the returned Object is either that result or the coroutine suspension
 * marker. Path placeholders are filled from the @Path arguments and request bodies are serialized
 * from the @Body objects. Responses are decoded into the schema type named in each Continuation,
 * and two methods take a complete URL instead of a fixed path.
 */
package com.evsatro.sdk.core.impl.network.services.contacts;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.evsatro.sdk.core.impl.network.services.contacts.data.BooksSchema;
import com.evsatro.sdk.core.impl.network.services.contacts.data.PatchBookBody;
import com.evsatro.sdk.core.impl.network.services.contacts.data.PostBookBody;
import com.evsatro.sdk.core.impl.network.services.contacts.data.PostBookUpdateBody;
import com.evsatro.sdk.core.impl.network.services.contacts.data.UpdateSchema;
import com.evsatro.sdk.core.impl.network.services.contacts.data.UserContactsSchema;
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema;

import okhttp3.ResponseBody;

public interface HttpContactsService {

    @GET("/api/3/users/{userId}/contacts")
    Object getUserContacts(
            @Path("userId") String userId,
            Continuation<? super UserContactsSchema> c
    );

    //region Books
    @GET("/api/3/users/{userId}/contacts/books")
    Object getBooks(
            @Path("userId") String userId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            Continuation<? super BooksSchema> c
    );


    @GET()
    Object getBooksNext(
            @Url String url,
            Continuation<? super BooksSchema> c
    );

    @POST("/api/3/users/{userId}/contacts/books")
    Object postBook(
            @Path("userId") String userId,
            @Body PostBookBody postBookBody,
            Continuation<? super BookSchema> c
    );

    @GET("/api/3/users/{userId}/contacts/books/{bookId}")
    Object getBook(
            @Path("userId") String userId,
            @Path("bookId") String bookId,
            Continuation<? super BookSchema> c
    );

    @PATCH("/api/3/users/{userId}/contacts/books/{bookId}")
    Object patchBook(
            @Path("userId") String userId,
            @Path("bookId") String bookId,
            @Body PatchBookBody patchBookBody,
            Continuation<? super BookSchema> c
    );

    /**
     * Completes with Unit, so callers learn only whether the request succeeded, not any response
     * content.
     */
    @DELETE("/api/3/users/{userId}/contacts/books/{bookId}")
    Object deleteBook(
            @Path("userId") String userId,
            @Path("bookId") String bookId,
            Continuation<? super Unit> c
    );
//endregion

//region Updates
    @POST("api/3/users/{userId}/contacts/books/{bookId}/updates")
    Object postUpdate(
            @Path("userId") String userId,
            @Path("bookId") String bookId,
            @Body PostBookUpdateBody body,
            Continuation<? super UpdateSchema> c
    );

    /**
     * The update paths have no leading slash, so Retrofit resolves them against the base URL's
     * path, while the book paths above resolve from the host root.
     */
    @GET("api/3/users/{userId}/contacts/books/{bookId}/updates/{updateId}")
    Object getUpdate(
            @Path("userId") String userId,
            @Path("bookId") String bookId,
            @Path("updateId") String updateId,
            Continuation<? super UpdateSchema> c
    );

    @GET()
    @Streaming
    Object downloadFile(@Url String url, Continuation<? super ResponseBody> c);
//endregion
}

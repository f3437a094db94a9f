/*
 * Retrofit API for the contact-book server: list, read, create and delete books, post a batch of
 * updates to a book, poll an update by id, and download a raw file. Each book call sends the auth
 * token in a header and the user id in the path. Results arrive as RxJava Single or Completable,
 * so no request is sent until something subscribes.
 */
package com.evsatro.cloudikecontacts.rest;

import retrofit2.Response;

import com.evsatro.cloudikecontacts.core.uploader.RequestProgressBody;
import com.evsatro.cloudikecontacts.rest.dto.BookCreateReq;
import com.evsatro.cloudikecontacts.rest.dto.BookDto;
import com.evsatro.cloudikecontacts.rest.dto.BookListDto;
import com.evsatro.cloudikecontacts.rest.dto.BookUpdateResp;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface EvsatroService {
    /**
     * offset and limit go out as query parameters, so each call returns one page of the user's
     * books.
     */
    @GET("/api/3/users/{userId}/contacts/books")
    Single<BookListDto> getBooks(@Header("Mountbit-Auth") String auth, @Path("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/api/3/users/{userId}/contacts/books/{bookId}")
    Single<BookDto> getBook(@Header("Mountbit-Auth") String auth, @Path("userId") String userId, @Path("bookId") String bookId);

    @POST("/api/3/users/{userId}/contacts/books/")
    Single<BookDto> createBook(@Header("Mountbit-Auth") String auth, @Path("userId") String userId, @Body BookCreateReq newBook);

    /**
     * Returns Completable because only success or failure matters; no response body is read.
     */
    @DELETE("/api/3/users/{userId}/contacts/books/{bookId}/")
    Completable deleteBook(@Header("Mountbit-Auth") String auth, @Path("userId") String userId, @Path("bookId") String bookId);

    @POST("api/3/users/{userId}/contacts/books/{bookId}/updates/")
    Single<BookUpdateResp> postUpdate(@Header("Mountbit-Auth") String auth, @Path("userId") String userId, @Path("bookId") String bookId, @Body RequestProgressBody updates);

    @GET("api/3/users/{userId}/contacts/books/{bookId}/updates/{updateId}/")
    Single<BookUpdateResp> getUpdate(@Header("Mountbit-Auth") String auth, @Path("userId") String userId, @Path("bookId") String bookId, @Path("updateId") String updateId);

    @GET
    @Streaming
    Single<Response<ResponseBody>> downloadFile(@Url String url);
}

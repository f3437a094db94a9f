/*
 * Retrofit endpoint that fetches one user as a suspending call, putting userId into the path
 * relative to the client's base URL.
 */
package com.evsatro.sdk.core.impl.network.services.user;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;


import com.evsatro.sdk.core.network.services.user.data.UserSchema;

public interface HttpUserService {
    @GET("api/3/users/{userId}")
    Object getUser(@Path("userId") String userId, Continuation<? super UserSchema> continuation);
}

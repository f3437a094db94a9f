/*
 * Retrofit service with a single suspend-style POST that logs the account out and completes with
 * Unit.
 */
package com.evsatro.sdk.core.impl.network.services.account;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;


public interface HttpAccountService {
    @POST("/api/2/accounts/logout/")
    public abstract Object logout(Continuation<? super Unit> $completion);
}

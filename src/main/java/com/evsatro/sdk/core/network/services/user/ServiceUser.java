/*
 * A suspending lookup of a UserSchema by one string argument, with a boolean force flag whose
 * handling is left to implementations.
 */
package com.evsatro.sdk.core.network.services.user;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.network.services.user.data.UserSchema;

public interface ServiceUser {
    Object getUser(String str, boolean force, Continuation<? super UserSchema> continuation);
}

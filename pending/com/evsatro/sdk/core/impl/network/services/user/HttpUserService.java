package com.evsatro.sdk.core.impl.network.services.user;

import kotlin.coroutines.Continuation;


import com.evsatro.sdk.core.network.services.user.data.UserSchema;

public interface HttpUserService {
    /**
     * The parameter annotation's name must keep matching the {userId} placeholder in the path.
     */
    @f_2("api/3/users/{userId}")
    Object getUser(@s_2("userId") String userId, Continuation<? super UserSchema> continuation);
}

package com.evsatro.sdk.core.impl.network.services.account;

import Pb.g_2;

import Sb.c_2;


public interface HttpAccountService {
    /**
     * This is a Kotlin suspend method, so its result arrives through $completion.
     */
    @o_2("/api/2/accounts/logout/")
    public abstract Object logout(c_2<? super g_2> $completion);
}

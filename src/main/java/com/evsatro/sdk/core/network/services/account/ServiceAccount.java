/*
 * The Continuation parameter makes logOut a Kotlin suspend function returning Unit.
 */
package com.evsatro.sdk.core.network.services.account;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ServiceAccount {
    Object logOut(Continuation<? super Unit> continuation);
}

/*
 * Supplies the core coroutine scope to the Dagger graph under the Core qualifier and CoreScope
 * scope, combining a supervisor job, the IO dispatcher and a coroutine name into one context.
 */
package com.evsatro.sdk.core.impl.dagger.core;

import kotlinx.coroutines.SupervisorKt;

import com.evsatro.sdk.core.impl.dagger.Core;
import com.evsatro.sdk.core.impl.dagger.CoreScope;

import dagger.Module;
import dagger.Provides;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

@Module
public final class CoreProvideModule {

    // Scope running on the IO dispatcher, named "EvsatroCoreScope"
    @Core
    @CoreScope
    @Provides
    public final CoroutineScope provideCoreCoroutineScope() {
        // SupervisorJob(null) has no parent job, and a failing child coroutine does not cancel its
        // siblings or the scope itself.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(new CoroutineName("EvsatroCoreScope")));
    }

}

package com.evsatro.sdk.core.impl.dagger.core;

import Y7.b_2;

import com.evsatro.sdk.core.impl.dagger.Core;
import com.evsatro.sdk.core.impl.dagger.CoreScope;

import dagger.Module;
import dagger.Provides;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import lc.l_2;

@Module
public final class CoreProvideModule {

    // Scope running on the IO dispatcher, named "EvsatroCoreScope"
    @Core
    @CoreScope
    @Provides
    public final CoroutineScope provideCoreCoroutineScope() {
        return l_2.b(b_2.w0(l_2.c(), Dispatchers.getIO()).plus(new CoroutineName("EvsatroCoreScope")));
    }

}

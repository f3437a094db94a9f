/*
 * Maps CoroutineScopeManagerImpl to the CoroutineScopeManager interface through a body-less method
 * marked @FilesScope.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManagerImpl;
import com.evsatro.sdk.files.internal.di.FilesScope;

public interface CoroutineScopeModule {

    @FilesScope
    CoroutineScopeManager bindScopeManager(CoroutineScopeManagerImpl repository);
}

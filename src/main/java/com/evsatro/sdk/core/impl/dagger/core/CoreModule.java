/*
 * Declares an empty Dagger module that contributes no bindings and no provider methods.
 */
package com.evsatro.sdk.core.impl.dagger.core;

import dagger.Module;

@Module
public interface CoreModule {
}

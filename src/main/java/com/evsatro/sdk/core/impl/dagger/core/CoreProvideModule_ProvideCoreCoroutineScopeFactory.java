/*
 * Dagger factory that wraps CoreProvideModule.provideCoreCoroutineScope as a Factory of
 * CoroutineScope. get() delegates to the static helper, which calls the module and rejects a null
 * result.
 */
package com.evsatro.sdk.core.impl.dagger.core;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreProvideModule_ProvideCoreCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoreProvideModule module;

  public CoreProvideModule_ProvideCoreCoroutineScopeFactory(CoreProvideModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // The module is called again on every get(), so each call builds a fresh scope; any reuse must
    // come from a caller that caches the result.
    return provideCoreCoroutineScope(module);
  }

  public static CoreProvideModule_ProvideCoreCoroutineScopeFactory create(CoreProvideModule module) {
    return new CoreProvideModule_ProvideCoreCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoreCoroutineScope(CoreProvideModule instance) {
    CoroutineScope scope = instance.provideCoreCoroutineScope();
    // Throws NullPointerException if the module method returned null, so no null scope enters the
    // graph.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }
}

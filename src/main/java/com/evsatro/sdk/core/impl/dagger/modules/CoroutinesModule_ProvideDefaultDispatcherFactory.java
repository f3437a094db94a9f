/*
 * Dagger factory that exposes CoroutinesModule.provideDefaultDispatcher as a Factory of
 * CoroutineDispatcher. It keeps the module instance it was created with and calls it on each
 * get().
 */
package com.evsatro.sdk.core.impl.dagger.modules;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoroutinesModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  public CoroutinesModule_ProvideDefaultDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here; the module is asked again on each call.
    return provideDefaultDispatcher(module);
  }

  public static CoroutinesModule_ProvideDefaultDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDefaultDispatcher(CoroutinesModule instance) {
    CoroutineDispatcher dispatcher = instance.provideDefaultDispatcher();
    // Throws NullPointerException if the module returned null, so consumers never receive a null
    // dispatcher.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}

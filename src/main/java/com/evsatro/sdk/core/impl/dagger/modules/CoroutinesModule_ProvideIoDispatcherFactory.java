/*
 * Dagger factory that exposes CoroutinesModule.provideIoDispatcher as a Factory of
 * CoroutineDispatcher. It holds the module given at creation and forwards each get() to it.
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
public final class CoroutinesModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  public CoroutinesModule_ProvideIoDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // No result is stored; every call goes back to the module.
    return provideIoDispatcher(module);
  }

  public static CoroutinesModule_ProvideIoDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(CoroutinesModule instance) {
    CoroutineDispatcher dispatcher = instance.provideIoDispatcher();
    // Throws NullPointerException if the module returned null instead of a dispatcher.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}

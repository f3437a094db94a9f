/*
 * Adapts CommonModule.provideIoDispatcher to the Factory interface. It needs no other provider:
 * get() asks the module for the dispatcher and null-checks it. Because the module returns
 * Dispatchers.getIO() each time, every get() hands back that same shared dispatcher.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideIoDispatcherFactory implements Factory {
  private final CommonModule module;

  public CommonModule_ProvideIoDispatcherFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static CommonModule_ProvideIoDispatcherFactory create(CommonModule module) {
    return new CommonModule_ProvideIoDispatcherFactory(module);
  }

  // Both get() and direct callers go through here, so the dispatcher always passes Preconditions.checkNotNullFromProvides before
  // it is returned.
  public static CoroutineDispatcher provideIoDispatcher(CommonModule instance) {
    CoroutineDispatcher dispatcher = instance.provideIoDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}

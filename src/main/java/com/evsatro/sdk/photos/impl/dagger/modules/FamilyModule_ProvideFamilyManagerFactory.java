/*
 * Dagger Factory for FamilyManager. get() fetches a FamilyManagerImpl from its provider and passes
 * it to the static provideFamilyManager. There FamilyModule returns it unchanged, and it is
 * null-checked before it is returned.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.family.FamilyManager;
import com.evsatro.sdk.photos.impl.family.FamilyManagerImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyModule_ProvideFamilyManagerFactory implements Factory {
  private final FamilyModule module;

  /**
   * The module returns this implementation as it is, so the FamilyManager callers see is whatever
   * object this provider yields.
   */
  private final Provider<FamilyManagerImpl> implProvider;

  public FamilyModule_ProvideFamilyManagerFactory(FamilyModule module,
      Provider<FamilyManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FamilyManager get() {
    // Nothing is cached, so each call asks the provider again.
    return provideFamilyManager(module, implProvider.get());
  }

  public static FamilyModule_ProvideFamilyManagerFactory create(FamilyModule module,
      Provider<FamilyManagerImpl> implProvider) {
    return new FamilyModule_ProvideFamilyManagerFactory(module, implProvider);
  }

  /**
   * Callable without a factory. The manager passes through Preconditions.checkNotNullFromProvides and the same reference is
   * returned.
   */
  public static FamilyManager provideFamilyManager(FamilyModule instance, FamilyManagerImpl impl) {
    FamilyManager manager = instance.provideFamilyManager(impl);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}

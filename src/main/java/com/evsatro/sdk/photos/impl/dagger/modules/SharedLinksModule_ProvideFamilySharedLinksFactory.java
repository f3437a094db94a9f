/*
 * Exposes the family SharedLinksImpl as SharedLinks. get() fetches the impl from its provider and
 * passes it to provideFamilySharedLinks, which returns it unchanged; the helper then checks that
 * it is not null.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.SharedLinksImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvideFamilySharedLinksFactory implements Factory<SharedLinks> {
  private final SharedLinksModule module;

  private final Provider<SharedLinksImpl> implProvider;

  public SharedLinksModule_ProvideFamilySharedLinksFactory(SharedLinksModule module,
      Provider<SharedLinksImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SharedLinks get() {
    // Each call asks the provider again, so whether the same SharedLinksImpl comes back depends on
    // how that provider is scoped.
    return provideFamilySharedLinks(module, implProvider.get());
  }

  public static SharedLinksModule_ProvideFamilySharedLinksFactory create(SharedLinksModule module,
      Provider<SharedLinksImpl> implProvider) {
    return new SharedLinksModule_ProvideFamilySharedLinksFactory(module, implProvider);
  }

  public static SharedLinks provideFamilySharedLinks(SharedLinksModule instance, SharedLinksImpl impl) {
    SharedLinks links = instance.provideFamilySharedLinks(impl);
    // Guards against a null coming from the impl provider, since the module method returns its
    // argument as it is.
    Preconditions.checkNotNull(links);
    return links;
  }
}

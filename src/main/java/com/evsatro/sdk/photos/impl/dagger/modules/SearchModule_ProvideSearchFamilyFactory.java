/*
 * Supplies the family Search by taking a SearchImpl from its provider and handing it to
 * SearchModule.provideSearchFamily, whose result must not be null. The SearchImpl it takes is the
 * type built by provideSearchFamilyImpl, so the family search is built in two steps, unlike the
 * personal one.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.impl.search.SearchImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchFamilyFactory implements Factory<Search> {
  private final SearchModule module;

  private final Provider<SearchImpl> searchImplProvider;

  public SearchModule_ProvideSearchFamilyFactory(SearchModule module,
      Provider<SearchImpl> searchImplProvider) {
    this.module = module;
    this.searchImplProvider = searchImplProvider;
  }

  @Override
  public Search get() {
    return provideSearchFamily(module, searchImplProvider.get());
  }

  public static SearchModule_ProvideSearchFamilyFactory create(SearchModule module,
      Provider<SearchImpl> searchImplProvider) {
    return new SearchModule_ProvideSearchFamilyFactory(module, searchImplProvider);
  }

  public static Search provideSearchFamily(SearchModule instance, SearchImpl searchImpl) {
    Search search = instance.provideSearchFamily(searchImpl);
    // A null return from the module method throws NullPointerException here.
    Preconditions.checkNotNull(search);
    return search;
  }
}

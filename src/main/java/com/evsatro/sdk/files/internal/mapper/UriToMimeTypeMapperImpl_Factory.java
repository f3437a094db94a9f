/*
 * Dagger factory for UriToMimeTypeMapperImpl. Each get pulls a Context from its provider and
 * builds a new mapper through newInstance.
 */
package com.evsatro.sdk.files.internal.mapper;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UriToMimeTypeMapperImpl_Factory implements Factory<UriToMimeTypeMapperImpl> {
  private final Provider<Context> contextProvider;

  public UriToMimeTypeMapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UriToMimeTypeMapperImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the given Context provider in a new factory.
   */
  public static UriToMimeTypeMapperImpl_Factory create(Provider<Context> contextProvider) {
    return new UriToMimeTypeMapperImpl_Factory(contextProvider);
  }

  public static UriToMimeTypeMapperImpl newInstance(Context context) {
    return new UriToMimeTypeMapperImpl(context);
  }
}

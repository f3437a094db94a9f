/*
 * Builds DownloadDatabaseRepositoryImpl objects from a DocumentWalletDatabase provider, resolving
 * the database only when get is called rather than at construction.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download.database;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DownloadDatabaseRepositoryImpl_Factory implements Factory {
  private final Provider<DocumentWalletDatabase> databaseProvider;

  public DownloadDatabaseRepositoryImpl_Factory(Provider<DocumentWalletDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadDatabaseRepositoryImpl get() {
    // The provider is queried on every call and a new repository is returned each time, so any
    // sharing of the database comes from the provider, not from this factory.
    return newInstance(databaseProvider.get());
  }

  public static DownloadDatabaseRepositoryImpl_Factory create(
      Provider<DocumentWalletDatabase> databaseProvider) {
    return new DownloadDatabaseRepositoryImpl_Factory(databaseProvider);
  }

  public static DownloadDatabaseRepositoryImpl newInstance(DocumentWalletDatabase database) {
    return new DownloadDatabaseRepositoryImpl(database);
  }
}

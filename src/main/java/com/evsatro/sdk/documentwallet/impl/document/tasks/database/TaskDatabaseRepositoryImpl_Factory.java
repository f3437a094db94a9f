/*
 * Assembles a TaskDatabaseRepositoryImpl from the document wallet database and a
 * DocumentDownloadTaskCreator. Both providers stay untouched until get resolves them and passes
 * the results to newInstance, which calls the constructor directly.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.database;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.operations.DocumentDownloadTaskCreator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TaskDatabaseRepositoryImpl_Factory implements Factory {
  private final Provider<DocumentWalletDatabase> databaseProvider;

  /**
   * Supplies the operations-package helper that the repository receives alongside the database;
   * that helper's own dependencies are resolved by its provider, not here.
   */
  private final Provider<DocumentDownloadTaskCreator> documentDownloadTaskCreatorProvider;

  public TaskDatabaseRepositoryImpl_Factory(Provider<DocumentWalletDatabase> databaseProvider,
      Provider<DocumentDownloadTaskCreator> documentDownloadTaskCreatorProvider) {
    this.databaseProvider = databaseProvider;
    this.documentDownloadTaskCreatorProvider = documentDownloadTaskCreatorProvider;
  }

  public static TaskDatabaseRepositoryImpl_Factory create(
      Provider<DocumentWalletDatabase> databaseProvider,
      Provider<DocumentDownloadTaskCreator> documentDownloadTaskCreatorProvider) {
    return new TaskDatabaseRepositoryImpl_Factory(databaseProvider, documentDownloadTaskCreatorProvider);
  }

  public static TaskDatabaseRepositoryImpl newInstance(DocumentWalletDatabase database,
      DocumentDownloadTaskCreator documentDownloadTaskCreator) {
    return new TaskDatabaseRepositoryImpl(database, documentDownloadTaskCreator);
  }

  @Override
  public TaskDatabaseRepositoryImpl get() {
    // Resolves both providers on each call and returns a new repository object each time.
    return newInstance(databaseProvider.get(), documentDownloadTaskCreatorProvider.get());
  }
}

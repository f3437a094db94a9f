/*
 * Builds the database repository used by the delete operator from a DocumentWalletDatabase, in the
 * Dagger factory style: create wraps a provider, get resolves that provider and passes the result
 * to newInstance, and newInstance calls the constructor directly.
 */
package com.evsatro.sdk.documentwallet.impl.document.operators;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteDocumentOperator_DatabaseRepositoryImpl_Factory implements Factory {
  private final Provider<DocumentWalletDatabase> databaseProvider;

  public DeleteDocumentOperator_DatabaseRepositoryImpl_Factory(
      Provider<DocumentWalletDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DeleteDocumentOperator_DatabaseRepositoryImpl_Factory create(
      Provider<DocumentWalletDatabase> databaseProvider) {
    return new DeleteDocumentOperator_DatabaseRepositoryImpl_Factory(databaseProvider);
  }

  public static DeleteDocumentOperator.DatabaseRepositoryImpl newInstance(
      DocumentWalletDatabase database) {
    return new DeleteDocumentOperator.DatabaseRepositoryImpl(database);
  }

  @Override
  public DeleteDocumentOperator.DatabaseRepositoryImpl get() {
    // The provider is resolved only here, so each get call asks it again and returns a new
    // repository object.
    return newInstance(databaseProvider.get());
  }
}

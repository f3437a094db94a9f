/*
 * Dagger factory for NodeListRepositoryImpl. Each get pulls the file database from its provider
 * and constructs a new repository through newInstance.
 */
package com.evsatro.sdk.files.internal.repository.nodelist;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeListRepositoryImpl_Factory implements Factory<NodeListRepositoryImpl> {
  private final Provider<FileDatabase> dbProvider;

  public NodeListRepositoryImpl_Factory(Provider<FileDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NodeListRepositoryImpl get() {
    return newInstance(dbProvider.get());
  }

  /**
   * Wraps the given database provider in a new factory.
   */
  public static NodeListRepositoryImpl_Factory create(Provider<FileDatabase> dbProvider) {
    return new NodeListRepositoryImpl_Factory(dbProvider);
  }

  public static NodeListRepositoryImpl newInstance(FileDatabase db) {
    return new NodeListRepositoryImpl(db);
  }
}

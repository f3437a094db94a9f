/*
 * Creates UploadDatabaseRepository objects from a DocumentWalletDatabase and a
 * DocumentSchemaToEntityMapper, both obtained from providers at get time. The same repository type
 * is requested by UploadWorkLauncher_Factory and UploadingWorker_Factory_Factory, so both of those
 * need an UploadDatabaseRepository before they can build anything.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadDatabaseRepository_Factory implements Factory {
  private final Provider<DocumentWalletDatabase> databaseProvider;

  private final Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider;

  public UploadDatabaseRepository_Factory(Provider<DocumentWalletDatabase> databaseProvider,
      Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.documentSchemaToEntityMapperProvider = documentSchemaToEntityMapperProvider;
  }

  @Override
  public UploadDatabaseRepository get() {
    // The database is resolved before the mapper. Each call builds a separate repository, so two
    // callers share state only through whatever objects the providers return.
    return newInstance(databaseProvider.get(), documentSchemaToEntityMapperProvider.get());
  }

  public static UploadDatabaseRepository_Factory create(
      Provider<DocumentWalletDatabase> databaseProvider,
      Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider) {
    return new UploadDatabaseRepository_Factory(databaseProvider, documentSchemaToEntityMapperProvider);
  }

  public static UploadDatabaseRepository newInstance(DocumentWalletDatabase database,
      DocumentSchemaToEntityMapper documentSchemaToEntityMapper) {
    return new UploadDatabaseRepository(database, documentSchemaToEntityMapper);
  }
}

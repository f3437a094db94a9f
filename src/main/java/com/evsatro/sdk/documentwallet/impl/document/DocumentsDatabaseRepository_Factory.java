/*
 * Dagger factory that builds a DocumentsDatabaseRepository from the document wallet database and
 * the two schema-to-entity mappers. get resolves the three providers in order and passes them to
 * newInstance, which calls the repository constructor. The type-schema mapper it receives is
 * itself built around a document-schema mapper, as DocumentTypeSchemaToEntityMapper_Factory shows.
 */
package com.evsatro.sdk.documentwallet.impl.document;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper;
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentTypeSchemaToEntityMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentsDatabaseRepository_Factory implements Factory {
    private final Provider<DocumentWalletDatabase> databaseProvider;
    private final Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider;
    private final Provider<DocumentTypeSchemaToEntityMapper> documentTypeSchemaToEntityMapperProvider;

    /**
     * The order is database, document-schema mapper, type-schema mapper, matching the field order
     * and the arguments of newInstance and get.
     */
    public DocumentsDatabaseRepository_Factory(Provider<DocumentWalletDatabase> provider, Provider<DocumentSchemaToEntityMapper> provider2, Provider<DocumentTypeSchemaToEntityMapper> provider3) {
        this.databaseProvider = provider;
        this.documentSchemaToEntityMapperProvider = provider2;
        this.documentTypeSchemaToEntityMapperProvider = provider3;
    }

    public static DocumentsDatabaseRepository_Factory create(Provider<DocumentWalletDatabase> provider, Provider<DocumentSchemaToEntityMapper> provider2, Provider<DocumentTypeSchemaToEntityMapper> provider3) {
        return new DocumentsDatabaseRepository_Factory(provider, provider2, provider3);
    }

    public static DocumentsDatabaseRepository newInstance(DocumentWalletDatabase documentWalletDatabase, DocumentSchemaToEntityMapper documentSchemaToEntityMapper, DocumentTypeSchemaToEntityMapper documentTypeSchemaToEntityMapper) {
        return new DocumentsDatabaseRepository(documentWalletDatabase, documentSchemaToEntityMapper, documentTypeSchemaToEntityMapper);
    }

    @Override
    public DocumentsDatabaseRepository get() {
        // Each call builds a new repository, and the database and both mappers are whatever the
        // providers return at that moment, resolved left to right.
        return newInstance(this.databaseProvider.get(), this.documentSchemaToEntityMapperProvider.get(), this.documentTypeSchemaToEntityMapperProvider.get());
    }
}

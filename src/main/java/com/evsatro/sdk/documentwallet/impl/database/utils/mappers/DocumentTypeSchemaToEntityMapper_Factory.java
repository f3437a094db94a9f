/*
 * Dagger factory for DocumentTypeSchemaToEntityMapper, whose only dependency is a
 * DocumentSchemaToEntityMapper; get resolves that provider and hands the result to newInstance,
 * which calls the constructor.
 */
package com.evsatro.sdk.documentwallet.impl.database.utils.mappers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentTypeSchemaToEntityMapper_Factory implements Factory {
    private final Provider<DocumentSchemaToEntityMapper> documentSchemaToEntityMapperProvider;

    public DocumentTypeSchemaToEntityMapper_Factory(Provider<DocumentSchemaToEntityMapper> provider) {
        this.documentSchemaToEntityMapperProvider = provider;
    }

    public static DocumentTypeSchemaToEntityMapper_Factory create(Provider<DocumentSchemaToEntityMapper> provider) {
        return new DocumentTypeSchemaToEntityMapper_Factory(provider);
    }

    public static DocumentTypeSchemaToEntityMapper newInstance(DocumentSchemaToEntityMapper documentSchemaToEntityMapper) {
        return new DocumentTypeSchemaToEntityMapper(documentSchemaToEntityMapper);
    }

    @Override
    public DocumentTypeSchemaToEntityMapper get() {
        // Each call builds a new mapper around whatever the provider returns at that moment.
        return newInstance(this.documentSchemaToEntityMapperProvider.get());
    }
}

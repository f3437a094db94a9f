/*
 * Dagger factory that builds the upload service: create wraps a provider of the document uploader,
 * and each get call asks that provider for an uploader and passes it to newInstance, which runs
 * the constructor directly.
 */
package com.evsatro.sdk.core.impl.network.services.upload;

import com.evsatro.sdk.core.network.services.upload.document.DocumentUploader;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceUploadImpl_Factory implements Factory {
    private final Provider<DocumentUploader> documentUploaderProvider;

    public ServiceUploadImpl_Factory(Provider<DocumentUploader> provider) {
        this.documentUploaderProvider = provider;
    }

    public static ServiceUploadImpl_Factory create(Provider<DocumentUploader> provider) {
        return new ServiceUploadImpl_Factory(provider);
    }

    public static ServiceUploadImpl newInstance(DocumentUploader documentUploader) {
        return new ServiceUploadImpl(documentUploader);
    }

    @Override
    public ServiceUploadImpl get() {
        // There is no caching here, so every call yields a new service object.
        return newInstance(this.documentUploaderProvider.get());
    }
}

/*
 * Holds the document uploader handed in by dependency injection and exposes it through the upload
 * service interface, so callers reach uploads through this one object; the constructor rejects a
 * null uploader at once.
 */
package com.evsatro.sdk.core.impl.network.services.upload;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.network.services.upload.ServiceUpload;
import com.evsatro.sdk.core.network.services.upload.document.DocumentUploader;

import javax.inject.Inject;

@CoreScope
public final class ServiceUploadImpl implements ServiceUpload {
    private final DocumentUploader documentUploader;

    @Inject
    public ServiceUploadImpl(DocumentUploader documentUploader) {
        Intrinsics.checkNotNullParameter(documentUploader, "documentUploader");
        this.documentUploader = documentUploader;
    }

    @Override
    public DocumentUploader getDocumentUploader() {
        return this.documentUploader;
    }
}

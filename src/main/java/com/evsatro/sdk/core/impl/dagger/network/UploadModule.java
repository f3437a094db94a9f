/*
 * Binds the document uploader and upload service interfaces to their Impl classes, both under
 * CoreScope.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.network.services.upload.ServiceUploadImpl;
import com.evsatro.sdk.core.impl.network.services.upload.document.DocumentUploaderImpl;
import com.evsatro.sdk.core.network.services.upload.ServiceUpload;
import com.evsatro.sdk.core.network.services.upload.document.DocumentUploader;

import dagger.Binds;
import dagger.Module;

@Module
public interface UploadModule {
    /**
     * DocumentUploaderImpl is cached once per CoreScope component and shared by everything that
     * injects DocumentUploader.
     */
    @CoreScope
    @Binds DocumentUploader binds_DocumentUploader_To_DocumentUploader(DocumentUploaderImpl documentUploader);

    /**
     * ServiceUploadImpl is cached the same way for ServiceUpload.
     */
    @CoreScope
    @Binds ServiceUpload binds_ServiceUploadImpl_To_ServiceUpload(ServiceUploadImpl serviceUpload);
}

/*
 * Gives callers the DocumentUploader to use through a single getter.
 */
package com.evsatro.sdk.core.network.services.upload;

import com.evsatro.sdk.core.network.services.upload.document.DocumentUploader;

public interface ServiceUpload {
    DocumentUploader getDocumentUploader();
}

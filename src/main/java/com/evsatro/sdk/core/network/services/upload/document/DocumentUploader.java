/*
 * Two suspending upload steps: startUpload takes six strings and continueUpload takes five. Each
 * resolves to a Pair of an UploadResult and a WalletDocumentSchema.
 */
package com.evsatro.sdk.core.network.services.upload.document;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema;
import com.evsatro.sdk.core.network.services.upload.UploadResult;

import kotlin.Pair;

public interface DocumentUploader {
    Object continueUpload(String str, String str2, String str3, String str4, String str5,
            Continuation<? super Pair<? extends UploadResult, WalletDocumentSchema>> continuation);

    Object startUpload(String str, String str2, String str3, String str4, String str5, String str6,
            Continuation<? super Pair<? extends UploadResult, WalletDocumentSchema>> continuation);
}

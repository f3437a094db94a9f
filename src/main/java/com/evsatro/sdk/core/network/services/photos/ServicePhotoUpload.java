/*
 * A single suspending upload call that takes a MediaUploadMeta and a caller-supplied LoggerWrapper
 * and resolves to a MediaUploadResult once the coroutine resumes.
 */
package com.evsatro.sdk.core.network.services.photos;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadMeta;
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadResult;

public interface ServicePhotoUpload {
    Object upload(MediaUploadMeta mediaUploadMeta, LoggerWrapper loggerWrapper, Continuation<? super MediaUploadResult> continuation);
}

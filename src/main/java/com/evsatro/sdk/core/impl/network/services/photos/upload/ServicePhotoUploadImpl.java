/*
 * Implements the photo upload service by forwarding each upload request to one injected
 * MediaUploader. The CoreScope annotation lets the component that owns that scope reuse a single
 * instance.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.MediaUploader;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload;
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadMeta;
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadResult;

import javax.inject.Inject;

@CoreScope
public final class ServicePhotoUploadImpl implements ServicePhotoUpload {

    private final MediaUploader mediaUploader;

    @Inject
    public ServicePhotoUploadImpl(MediaUploader mediaUploader) {
        this.mediaUploader = mediaUploader;
    }


    /**
     * Passes the caller's continuation straight through, so the uploader's result or suspension
     * marker is returned unchanged.
     */
    @Override
    public Object upload(MediaUploadMeta props, LoggerWrapper logger, Continuation<? super MediaUploadResult> continuation) {
        return mediaUploader.upload(props, logger, continuation);
    }
}

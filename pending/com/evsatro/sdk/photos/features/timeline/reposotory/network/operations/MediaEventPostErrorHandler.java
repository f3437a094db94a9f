/*
 * Turns an error into a result value: apply_2 casts its argument to Throwable and passes it, along
 * with the request and logger fixed at construction, to MediaEventPost$createFlowable$1$1.a,
 * returning that call's result unchanged.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest;

import sb.e_2;

public final class MediaEventPostErrorHandler implements e_2 {
    public final ClientEventsCreateRequest request;
    public final LoggerWrapper logger;

    public MediaEventPostErrorHandler(ClientEventsCreateRequest clientEventsCreateRequest, LoggerWrapper loggerWrapper) {
        this.request = clientEventsCreateRequest;
        this.logger = loggerWrapper;
    }

    @Override
    public final Object apply_2(Object obj) {
        // A non-Throwable argument throws ClassCastException here.
        Throwable th = (Throwable) obj;
        return MediaEventPost$createFlowable$1$1.a(this.request, this.logger, th);
    }
}

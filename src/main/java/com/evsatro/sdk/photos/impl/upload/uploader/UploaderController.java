package com.evsatro.sdk.photos.impl.upload.uploader;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface UploaderController {
    StateFlow getStateFlow();

    /**
     * Suspends the calling coroutine, which resumes with Unit when start completes.
     */
    Object start(Continuation<? super Unit> continuation);
}

/*
 * Exposes a StateFlow through getStateFlow and a suspending start that completes with Unit.
 */
package com.evsatro.sdk.photos.impl.upload.uploader;

import lang.Unit;

import coroutines.Continuation;

import flow.StateFlow;

public interface UploaderController {
    StateFlow getStateFlow();

    Object start(Continuation<? super Unit> continuation);
}

/*
 * Suspending check that turns a Content value into a Result.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors;

import kotlin.coroutines.Continuation;

public interface Inspector<Content, Result> {
    Object validate(Content node, Continuation<? super Result> continuation);
}

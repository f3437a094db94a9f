/*
 * A suspending fetch that resolves to a Flow whose element type is not declared.
 */
package com.evsatro.sdk.core.network.services.photos;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ServicePhotoTrash {
    Object fetch(Continuation<? super Flow> continuation);
}

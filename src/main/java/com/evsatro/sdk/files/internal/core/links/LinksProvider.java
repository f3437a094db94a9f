/*
 * Declares two suspend lookups keyed by an id: one yields a content LinkDto, the other a Links set
 * for a root.
 */
package com.evsatro.sdk.files.internal.core.links;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.rest.dto.LinkDto;
import com.evsatro.sdk.files.internal.rest.dto.Links;

public interface LinksProvider {
    Object getContentLink(String id, Continuation<? super LinkDto> continuation);

    Object getRootLinks(String id, Continuation<? super Links> continuation);
}

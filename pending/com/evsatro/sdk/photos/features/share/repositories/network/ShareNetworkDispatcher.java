/*
 * Holds a selector and a target, both fixed at construction, and forwards each call to a static
 * helper chosen by the selector. The target and the incoming argument are passed on as they are,
 * and the helper's result is returned directly.
 */
package com.evsatro.sdk.photos.features.share.repositories.network;

import ac.c_2;

import sb.e_2;
import sb.f_2;

// Routes function and predicate calls to the matching ShareNetworkRepositoryImpl lambda by selector.
public final class ShareNetworkDispatcher implements f_2, e_2 {

    public final int selector;
    public final c_2 target;

    public ShareNetworkDispatcher(int i10, c_2 function1) {
        this.selector = i10;
        this.target = function1;
    }

    @Override
    public final Object apply_2(Object obj) {
        // Selector 2 goes to the delete-shared-links helper and 3 to the edit-collaborators
        // helper; every other value, including 0 and 1, falls through to the delete-collaborators
        // helper.
        switch (selector) {
            case 2:
                return ShareNetworkRepositoryImpl.invokeDeleteSharedLinksLambda(target, obj);
            case 3:
                return ShareNetworkRepositoryImpl.invokeEditCollaboratorsLambda(target, obj);
            default:
                return ShareNetworkRepositoryImpl.invokeDeleteCollaboratorsLambda(target, obj);
        }
    }

    @Override
    public final boolean g(Object obj) {
        // Only selector 0 uses the delete-collaborators predicate; every other value, including 2
        // and 3, uses the delete-shared-links predicate.
        switch (selector) {
            case 0:
                return ShareNetworkRepositoryImpl$deleteCollaborators$1.invokeFilterPredicate(target, obj);
            default:
                return ShareNetworkRepositoryImpl$deleteSharedLinks$1.invokeFilterPredicate(target, obj);
        }
    }
}

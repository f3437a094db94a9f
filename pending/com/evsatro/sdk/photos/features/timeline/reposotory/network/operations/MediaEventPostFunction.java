/*
 * Forwards one argument, with the c_2 value stored at construction, to one of two static methods
 * picked by the kind given to the constructor.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.operations;

import ac.c_2;

import sb.e_2;

public final class MediaEventPostFunction implements e_2 {
    public final int kind;
    public final c_2 context;

    public MediaEventPostFunction(int kind, c_2 function) {
        this.kind = kind;
        this.context = function;
    }

    @Override
    public final Object apply_2(Object obj) {
        int kind = this.kind;
        c_2 function = this.context;
        // Kind 0 goes to MediaEventPost$createFlowable$1.a; every other value, negative included,
        // goes to MediaEventPost.a.
        switch (kind) {
            case 0:
                return MediaEventPost$createFlowable$1.a(function, obj);
            default:
                return MediaEventPost.a(function, obj);
        }
    }
}

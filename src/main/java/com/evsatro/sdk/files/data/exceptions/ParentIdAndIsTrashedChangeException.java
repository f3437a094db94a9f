package com.evsatro.sdk.files.data.exceptions;

import P7.d_2;

import java.io.IOException;

/**
 * An IOException subclass, so a catch of IOException also catches it.
 */
public final class ParentIdAndIsTrashedChangeException extends IOException {
    public ParentIdAndIsTrashedChangeException(String str, Throwable th) {
        super(str, th);
        d_2.l("message", str);
        d_2.l("cause", th);
    }
}

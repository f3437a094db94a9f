/*
 * Checked exception with an optional message; the no-argument constructor goes through the mask
 * constructor, where mask bit 1 selects a null message.
 */
package com.evsatro.cloudikephotos.core.upload;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileModifiedException extends Exception {
    public FileModifiedException() {
        this(null, 1, null);
    }

    public FileModifiedException(String message) {
        super(message);
    }

    public FileModifiedException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : message);
    }

}

/*
 * An IOException with no message, and the cast picks the String constructor.
 */
package com.evsatro.sdk.core.network.services.family;

import java.io.IOException;

public final class DeletingOwnerNotAllowedException extends IOException {
    public DeletingOwnerNotAllowedException() {
        super((String) null);
    }
}

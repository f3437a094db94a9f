/*
 * An IOException with a null message, where the cast selects IOException(String).
 */
package com.evsatro.sdk.core.network.services.family;

import java.io.IOException;

public final class UserAlreadyMemberOfFamilyException extends IOException {
    public UserAlreadyMemberOfFamilyException() {
        super((String) null);
    }
}

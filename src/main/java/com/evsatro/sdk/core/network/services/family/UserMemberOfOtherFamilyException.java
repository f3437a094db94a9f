/*
 * An IOException with no message, where the cast avoids an ambiguous null argument.
 */
package com.evsatro.sdk.core.network.services.family;

import java.io.IOException;

public final class UserMemberOfOtherFamilyException extends IOException {
    public UserMemberOfOtherFamilyException() {
        super((String) null);
    }
}

/*
 * An IOException without a message, where the String cast chooses the constructor.
 */
package com.evsatro.sdk.core.network.services.family;

import java.io.IOException;

public final class IncorrectPhoneOrEmailException extends IOException {
    public IncorrectPhoneOrEmailException() {
        super((String) null);
    }
}

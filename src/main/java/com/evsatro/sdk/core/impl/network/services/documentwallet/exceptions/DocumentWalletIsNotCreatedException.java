/*
 * Adds nothing to IOException; its type alone lets callers catch it separately.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.exceptions;

import java.io.IOException;

public final class DocumentWalletIsNotCreatedException extends IOException {
}

/*
 * IOException subtype declaring no members, caught like any IOException.
 */
package com.evsatro.sdk.photos.media;

import java.io.IOException;

public final class NullStreamException extends IOException {
}

/*
 * IOException subtype with only the default constructor, so it carries no message or cause.
 */
package com.evsatro.cloudikephotos.core.download;

import java.io.IOException;

public final class SaveFileException extends IOException {
}

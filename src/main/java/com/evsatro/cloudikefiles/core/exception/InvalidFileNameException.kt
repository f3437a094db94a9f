/*
 * An IOException carrying a reason code, the affected Uri, file name and detail; it passes no
 * message to the superclass.
 */
package com.evsatro.cloudikefiles.core.exception

import android.net.Uri
import java.io.IOException

class InvalidFileNameException(
    private val code: ErrorCode,
    private val uri: Uri?,
    private val fileName: String?,
    private val detail: String?
) : IOException() {
    enum class ErrorCode {
        INVALID_LENGTH,
        STARTS_WITH_SPACE,
        ENDS_WITH_DOT,
        INVALID_SYMBOLS
    }
}

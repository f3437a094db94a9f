package com.evsatro.sdk.files.internal.core.upload

/**
 * An upload that cannot go on: its row or its upload link is missing.
 */
internal class UploadError(message: String) : Exception(message)

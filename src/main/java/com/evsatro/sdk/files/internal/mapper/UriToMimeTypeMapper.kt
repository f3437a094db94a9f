/*
 * Gets the MIME type string for an Android Uri, and the result is never null.
 */
package com.evsatro.sdk.files.internal.mapper

import android.net.Uri

interface UriToMimeTypeMapper : Mapper<Uri, String>

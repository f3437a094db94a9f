/*
 * Builds a FileUploadEntity from an Android Uri, one entity per Uri.
 */
package com.evsatro.sdk.files.internal.mapper

import android.net.Uri
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity

interface UriToFileUploadMapper : Mapper<Uri, FileUploadEntity>

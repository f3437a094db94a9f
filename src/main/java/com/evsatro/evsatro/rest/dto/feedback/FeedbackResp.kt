/*
 * Response to a feedback request: an id and a url_upload_logs string, each bound to its JSON key
 * by SerializedName.
 */
package com.evsatro.evsatro.rest.dto.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackResp(
    @SerializedName("id")
    val id: String,
    @SerializedName("url_upload_logs")
    val urlUploadLogs: String
)

/*
 * Packs one media item's upload details into a single string: clientData and optional geo form the
 * meta block, which goes into ParametersSchema with the ids and counts the caller passes in. Gson
 * turns the schema into JSON, and encodeString makes it URL-safe Base64 with a "b64:" prefix. Only
 * geoBuilder and the lazily made Gson instance are held, so build keeps no state between calls.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils

import android.util.Base64
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.photos.upload.utils.GeoSchemaBuilder
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.ClientDataSchema
import com.evsatro.sdk.core.network.services.photos.data.GeoSchema
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadMeta
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.IOException
import javax.inject.Inject

@CoreScope
class ParametersBuilder @Inject constructor(
    private val geoBuilder: GeoSchemaBuilder
) {
    /**
     * Made on first use and then reused by every build call.
     */
    private val gson by lazy { Gson() }

    private fun encodeString(parameters: String): String {
        // URL_SAFE writes '-' and '_' instead of '+' and '/', and NO_WRAP leaves out line breaks,
        // so the value fits on one line; padding is kept.
        val base64 = Base64.encodeToString(parameters.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        return "b64:$base64"
    }

    @Throws(IOException::class)
    fun build(
        media: MediaUploadMeta.Media,
        operationId: String?,
        extensionsCount: Int?,
        extensionType: String?,
        logger: LoggerWrapper
    ): String = media.run {
        val clientData = ClientDataSchema(deviceReference = uri, createdAt = takenAt, modifiedAt = modifiedAt)
        // With no coordinates, geo stays null and geoBuilder is not called.
        val geo = coordinates?.let { geoBuilder.build(it.latitude, it.longitude, logger) }
        val meta = ParametersSchema.Meta(clientData = clientData, geo = geo)
        val parameters = ParametersSchema(
            operationId = operationId,
            extensionsCount = extensionsCount,
            extensionType = extensionType,
            fileName = outputFileName,
            size = contentLength,
            checksum = contentChecksum,
            restore = false,
            meta = meta
        )
        // Gson leaves out null fields by default, so a null operationId, extension count or type,
        // size or checksum is missing from the JSON rather than written as null.
        val jsonString = gson.toJson(parameters)
        encodeString(jsonString)
    }

    /**
     * The SerializedName values set the snake_case JSON keys; fileName and meta have no defaults
     * and must always be given.
     */
    class ParametersSchema(
        @SerializedName("operation_id") val operationId: String? = null,
        @SerializedName("extensions_count") val extensionsCount: Int? = null,
        @SerializedName("extension_type") val extensionType: String? = null,
        @SerializedName("file_name") val fileName: String,
        @SerializedName("size") val size: Long? = null,
        @SerializedName("checksum") val checksum: String? = null,
        @SerializedName("restore") val restore: Boolean? = null,
        @SerializedName("meta_data") val meta: Meta
    ) {
        data class Meta(
            @SerializedName("client_data") val clientData: ClientDataSchema?,
            @SerializedName("geo") val geo: GeoSchema?
        )
    }
}

/*
 * Describes the JSON body of a search result for Gson to map. The top level holds string metadata,
 * while Links, Query and Embedded map the nested objects. The found nodes sit in embedded.nodes as
 * NodeSchema items.
 */
package com.evsatro.sdk.core.impl.network.services.files.schemas

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.network.services.files.data.NodeSchema
import com.google.gson.annotations.SerializedName

data class SearchResponse (
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String,
    @SerializedName("updated") val updated: String,
    @SerializedName("query") val query: Query,
    @SerializedName("expires") val expires: String,
    @SerializedName("_links") val links: Links,
    @SerializedName("_embedded") val embedded: Embedded,
) {
    /**
     * Maps the _links object; self is required, while next is nullable and stays null when the key
     * is absent.
     */
    data class Links(
        @SerializedName("self") val self: Link,
        @SerializedName("next") val next: Link? = null,
    )

    /**
     * Maps the query object; only type is declared non-null, while path, name pattern and file
     * type may be missing.
     */
    data class Query(
        @SerializedName("path") val path: String? = null,
        @SerializedName("name_pattern") val namePattern: String? = null,
        @SerializedName("file_type") val fileType: String? = null,
        @SerializedName("type") val type: String,
    )

    data class Embedded(
        @SerializedName("nodes") val nodes: List<NodeSchema>,
    )
}

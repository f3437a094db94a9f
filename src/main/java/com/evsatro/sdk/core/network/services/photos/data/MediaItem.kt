/*
 * Holds one media record as a data class, with nested Links grouping its optional link references;
 * every MediaItem field has a default, so an instance can be built from partial data.
 */
package com.evsatro.sdk.core.network.services.photos.data

import com.evsatro.sdk.core.network.data.ClientDataItem
import com.evsatro.sdk.core.network.data.LinkItem

/**
 * Equality, hashing and copy cover all twenty constructor fields; unsupplied values fall back to
 * 0, false, an empty string, null or an empty list.
 */
data class MediaItem(

	val id: String = "",
	val createdAt: Long = 0,
	val updatedAt: Long = 0,
	val deletedAt: Long = 0,
	val userId: Long = 0,
	val description: String? = null,
	val createdOriginal: Long = 0,
	val mediaType: String = "",
	val width: Int = 0,
	val height: Int = 0,
	val dataSize: Long = 0,
	val checksum: String? = null,
	val links: Links? = null,
	val clientData: ClientDataItem? = null,
	val geo: GeoMetaItem? = null,
	val facesCount: Int = 0,
	val recognizedLabelsCount: Int = 0,
	val rating: Int = 0,
	val isFavorite: Boolean = false,
	val extensionTypes: List<String> = listOf()

) {
	/**
	 * Unlike MediaItem, these eleven properties are mutable and have no defaults, so each must be
	 * passed, even if only as null.
	 */
	data class Links(

		var self: LinkItem?,
		var imagePreview: LinkItem?,
		var imageSmall: LinkItem?,
		var imageMiddle: LinkItem?,
		var imageAlbum: LinkItem?,
		var duplicates: LinkItem?,
		var faces: LinkItem?,
		var content: LinkItem?,
		var recognizedLabels: LinkItem?,
		var extensions: LinkItem?,
		var extensionsContent: LinkItem?

	)
}

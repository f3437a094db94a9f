/*
 * Gson-mapped page of collaborators with a maximum count, optional self and next links, and an
 * embedded list.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class CollaboratorsDto(
	@SerializedName("max_collaborators_count")
	val maxCollaboratorsCount: Int,
	@SerializedName("_links")
	val links: Links,
	@SerializedName("_embedded")
	val embedded: Embedded
) {
	data class Links(
		@SerializedName("self")
		val self: Link? = null,
		@SerializedName("next")
		val next: Link? = null
	)

	/**
	 * Because of this default, Kotlin generates a no-arg constructor that Gson can use, so a
	 * missing collaborators key leaves an empty list.
	 */
	data class Embedded(
		@SerializedName("collaborators")
		val collaborators: List<CollaboratorDto> = emptyList()
	)
}

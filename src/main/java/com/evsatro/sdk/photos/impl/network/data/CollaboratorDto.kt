/*
 * Gson-mapped collaborator whose timestamps stay strings; it converts itself into a database
 * entity for a given album.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator
import com.google.gson.annotations.SerializedName

data class CollaboratorDto(
	@SerializedName("id")
	val id: String,
	@SerializedName("created")
	val created: String,
	@SerializedName("updated")
	val updated: String,
	@SerializedName("phone_or_email")
	val phoneOrEmail: String,
	@SerializedName("permission")
	val permission: String,
	@SerializedName("firstOpened")
	val firstOpened: String,
	@SerializedName("_links")
	val links: Links
) {
	data class Links(
		@SerializedName("self")
		val self: Link
	)

	/**
	 * The album id comes from the caller because the JSON has none; arguments are positional, so
	 * their order must follow EntityCollaborator's constructor, and the self link is flattened to
	 * its href.
	 */
	fun toCollaboratorEntity(idAlbum: String) = EntityCollaborator(
		id,
		idAlbum,
		created,
		updated,
		firstOpened,
		phoneOrEmail,
		permission,
		links.self.href
	)
}

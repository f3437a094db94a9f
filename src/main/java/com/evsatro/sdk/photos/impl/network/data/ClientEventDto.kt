/*
 * Gson-mapped event tying one resource URL to open, view and send counters.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class ClientEventDto(
	@SerializedName("resource_url")
	val url: String,
	@SerializedName("counters")
	val counters: CountersDto
) {
	/**
	 * Every counter defaults to null, so Kotlin generates a no-arg constructor Gson can use, and a
	 * missing key stays null rather than zero.
	 */
	data class CountersDto(
		@SerializedName("open")
		val open: Int? = null,
		@SerializedName("view")
		val view: Int? = null,
		@SerializedName("send")
		val send: Int? = null
	)
}

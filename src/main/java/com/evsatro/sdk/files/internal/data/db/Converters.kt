package com.evsatro.sdk.files.internal.data.db

import androidx.room.TypeConverter
import com.evsatro.sdk.files.internal.rest.dto.Links
import com.google.gson.Gson

/**
 * Stores the links of a node (the `_links` columns) as their JSON text, in the same form the
 * backend sends them.
 */
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromLinks(links: Links?): String? = links?.let { gson.toJson(it) }

    @TypeConverter
    fun toLinks(value: String?): Links? = value?.let { gson.fromJson(it, Links::class.java) }
}

/*
 * Holds one person record with position, deletion flag, timestamps, name, color id and self link.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.persons

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class EntityPerson(
    var id: String = "",
    var position: Int = 0,
    var isForDeletion: Boolean = false,
    var createdAt: String = "",
    var updatedAt: String = "",
    var name: String = "",
    var colorId: String = "",
    var linkSelf: String = "",
)

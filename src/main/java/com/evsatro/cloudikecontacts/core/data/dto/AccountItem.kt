/*
 * Immutable account record with its contact count and enabled flag, with value equality from the
 * data class.
 */
package com.evsatro.cloudikecontacts.core.data.dto

data class AccountItem(
    val id: String,
    val type: String,
    val name: String,
    val contactCount: Int,
    val isEnabled: Boolean,
)

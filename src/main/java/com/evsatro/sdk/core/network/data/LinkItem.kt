/*
 * Mutable link record: an href plus a template flag that defaults to false.
 */
package com.evsatro.sdk.core.network.data

data class LinkItem (
    var href: String,
    var template: Boolean = false
)

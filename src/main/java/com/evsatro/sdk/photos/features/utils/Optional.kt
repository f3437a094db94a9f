/*
 * Wraps one value of type M, which may itself be nullable.
 */
package com.evsatro.sdk.photos.features.utils

data class Optional<M>(val value: M)

/*
 * Reports a missing family as an IllegalStateException with an optional message.
 */
package com.evsatro.sdk.photos.family

class FamilyNotFoundException(
    msg: String? = null
) : IllegalStateException(msg)

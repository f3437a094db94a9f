/*
 * Plain Exception, not an IOException, that carries an optional collaborator id, given alone or
 * after a message.
 */
package com.evsatro.sdk.core.exceptions.share

class CollaboratorNotFoundException : Exception {
    val collaboratorId: String?

    constructor(
        collaboratorId: String? = null,
    ) : super() {
        this.collaboratorId = collaboratorId
    }

    constructor(
        message: String,
        collaboratorId: String? = null,
    ) : super(message) {
        this.collaboratorId = collaboratorId
    }
}

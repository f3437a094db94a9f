package docstate

import com.evsatro.sdk.documentwallet.document.data.DocumentType

/**
 * What the wallet's types screen shows for one owner (a person id, or null for the wallet's own
 * types).
 */
sealed class PersonsState(val ownerId: String?)

class PersonsLoading(ownerId: String?) : PersonsState(ownerId)

class PersonsSuccess(ownerId: String?, val types: List<DocumentType>) : PersonsState(ownerId)

class PersonsError(ownerId: String?, val error: Throwable) : PersonsState(ownerId)

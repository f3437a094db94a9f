package store

/**
 * The current password that the change-password screen hands back to the confirm screen when the
 * server refused the request (validation error, too many requests): the confirm screen fills it
 * in and submits it once, then clears it.
 */
object PasswordStore {
    @JvmStatic
    var cachedPassword: String? = null
}

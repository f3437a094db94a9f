package at.sybetra.davdroid.contact;

/**
 * Exception thrown if an account is not a valid synchronization account.
 */
class CLContactManager$NotValidSyncAccountException extends Exception {
    /**
     * Always carries the same fixed message, without a cause.
     */
    public CLContactManager$NotValidSyncAccountException() {
        super("Not valid sync account");
    }
}

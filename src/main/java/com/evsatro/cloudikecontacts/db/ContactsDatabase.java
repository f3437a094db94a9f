package com.evsatro.cloudikecontacts.db;

/**
 * The old backup service's local contacts database. The contacts engine keeps its own database, so
 * only this file name is left: the service deletes the file when it starts over.
 */
public final class ContactsDatabase {
    private static final String NAME = "contacts_backup.db";

    public static String getName() {
        return NAME;
    }
}

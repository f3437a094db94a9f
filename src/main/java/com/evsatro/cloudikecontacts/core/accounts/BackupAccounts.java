/*
 * Keeps a list of accounts as a string set in app-private shared preferences. save replaces the
 * whole set, getAccounts rebuilds AccountProxy objects from it, and clear empties the file.
 */
package com.evsatro.cloudikecontacts.core.accounts;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import com.evsatro.cloudikecontacts.db.AccountProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The accounts the last backup was asked for, kept so the repeated backup can run them again.
 * Each is stored as "kind\tname\ttype".
 */
public final class BackupAccounts {
    private static final String PREF_NAME = "com.evsatro.cloudikecontacts.core.accounts.BackupAccounts";
    private static final String KEY_ACCOUNTS = "accounts";

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static ArrayList<AccountProxy> getAccounts(Context c) {
        ArrayList<AccountProxy> accounts = new ArrayList<>();
        // Entries come back in no set order, and a missing key gives an empty list.
        for (String entry : prefs(c).getStringSet(KEY_ACCOUNTS, new HashSet<String>())) {
            // The -1 limit keeps empty trailing fields, so an entry with an empty type still
            // splits into three parts.
            String[] parts = entry.split("\t", -1);
            int kind = Integer.parseInt(parts[0]);
            // SIM and local-only kinds come from AccountProxy's own factories, so their stored
            // name and type are not read.
            if (kind == AccountProxy.Kind.SIM_CARD) {
                accounts.add(AccountProxy.getSimAccount());
            } else if (kind == AccountProxy.Kind.LOCAL_ONLY) {
                accounts.add(AccountProxy.getLocalAccount());
            } else {
                accounts.add(new AccountProxy(new Account(parts[1], parts[2])));
            }
        }
        return accounts;
    }

    public static void save(Context c, List<AccountProxy> accounts) {
        // Because this is a set, identical entries are stored once.
        Set<String> entries = new HashSet<>();
        for (AccountProxy a : accounts) {
            entries.add(a.kind + "\t" + a.getName() + "\t" + a.getType());
        }
        prefs(c).edit().putStringSet(KEY_ACCOUNTS, entries).apply();
    }

    public static void clear(Context c) {
        prefs(c).edit().clear().apply();
    }
}

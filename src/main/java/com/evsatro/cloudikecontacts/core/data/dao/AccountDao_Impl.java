/*
 * Runs each AccountDao call as SQL on the given RoomDatabase. Writes use compiled statements
 * inside a transaction, and the account list is read as an RxRoom observable that queries again
 * whenever the accounts table changes.
 */
package com.evsatro.cloudikecontacts.core.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evsatro.cloudikecontacts.core.data.entity.AccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * AccountDao over the compatibility (SupportSQLite) API of RoomDatabase, in the form Room's
 * processor gives its DAO implementations.
 */
public final class AccountDao_Impl implements AccountDao {
    private final RoomDatabase __db;

    public AccountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * No type converters are needed, as every column is read and bound as a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Binds args to placeholders in order, starting at position 1. A Boolean becomes 1 or 0 and
     * any other arg is cast to String, so callers pass only these two types.
     */
    private void executeUpdate(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
            } else {
                stmt.bindString(i + 1, (String) arg);
            }
        }
        // The change commits only when executeUpdateDelete returns and the transaction is marked
        // successful. An exception skips that mark, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        executeUpdate("DELETE FROM accounts");
    }

    @Override
    public Observable<List<AccountEntity>> getAllAccountsAsync() {
        // The table list tells RxRoom which invalidations re-run the query, and false means the
        // query runs outside a transaction.
        return RxRoom.createObservable(__db, false, new String[]{"accounts"}, () -> {
            Cursor cursor = __db.query("SELECT * FROM accounts", null);
            try {
                // Indexes are looked up once by name before the loop, and a missing column throws.
                int id = cursor.getColumnIndexOrThrow("id");
                int type = cursor.getColumnIndexOrThrow("type");
                int name = cursor.getColumnIndexOrThrow("name");
                int contactCount = cursor.getColumnIndexOrThrow("contact_count");
                int isEnabled = cursor.getColumnIndexOrThrow("is_enabled");
                int isExist = cursor.getColumnIndexOrThrow("is_exist");
                List<AccountEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Integer flags read as true for any nonzero value.
                    result.add(new AccountEntity(cursor.getString(id), cursor.getString(type), cursor.getString(name),
                            cursor.getInt(contactCount), cursor.getInt(isEnabled) != 0, cursor.getInt(isExist) != 0));
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public void insertAccountsIgnoreExisting(List<AccountEntity> accounts) {
        __db.assertNotSuspendingTransaction();
        // One statement is rebound for every row, and all rows share one transaction, so an
        // exception part-way leaves none inserted. Rows that clash with stored ones are skipped.
        SupportSQLiteStatement stmt = __db.compileStatement(
                "INSERT OR IGNORE INTO `accounts` (`id`,`type`,`name`,`contact_count`,`is_enabled`,`is_exist`) VALUES (?,?,?,?,?,?)");
        __db.beginTransaction();
        try {
            for (AccountEntity account : accounts) {
                stmt.bindString(1, account.getId());
                stmt.bindString(2, account.getType());
                stmt.bindString(3, account.getName());
                stmt.bindLong(4, account.getContactCount());
                stmt.bindLong(5, account.isEnabled() ? 1 : 0);
                stmt.bindLong(6, account.isExist() ? 1 : 0);
                stmt.executeInsert();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setAccountEnabledById(String accountId, boolean isEnabled) {
        executeUpdate("UPDATE accounts SET is_enabled = ? WHERE id = ?", isEnabled, accountId);
    }

    @Override
    public void setAccountsEnabledByAccountType(boolean isEnabled, List<String> accountTypes) {
        // Adds one placeholder per type after the flag: for types [a, b] the SQL ends in IN (?,?)
        // and the args are [isEnabled, a, b].
        StringBuilder sql = new StringBuilder("UPDATE accounts SET is_enabled = ? WHERE type IN (");
        Object[] args = new Object[accountTypes.size() + 1];
        args[0] = isEnabled;
        for (int i = 0; i < accountTypes.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
            args[i + 1] = accountTypes.get(i);
        }
        executeUpdate(sql.append(")").toString(), args);
    }

    @Override
    public void setAllAccountsEnabled(boolean isEnabled) {
        executeUpdate("UPDATE accounts SET is_enabled = ?", isEnabled);
    }
}

package com.evsatro.cloudikecontacts.core.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evsatro.cloudikecontacts.core.data.entity.AccountEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * The contact accounts of the black list, in the `accounts` table of ContactDatabase.
 */
@Dao
public interface AccountDao {
    @Query("DELETE FROM accounts")
    void deleteAll();

    @Query("SELECT * FROM accounts")
    Observable<List<AccountEntity>> getAllAccountsAsync();

    /**
     * Accounts already stored keep their row, and so their enabled flag.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAccountsIgnoreExisting(List<AccountEntity> accounts);

    @Query("UPDATE accounts SET is_enabled = :isEnabled WHERE id = :accountId")
    void setAccountEnabledById(String accountId, boolean isEnabled);

    @Query("UPDATE accounts SET is_enabled = :isEnabled WHERE type IN (:accountTypes)")
    void setAccountsEnabledByAccountType(boolean isEnabled, List<String> accountTypes);

    @Query("UPDATE accounts SET is_enabled = :isEnabled")
    void setAllAccountsEnabled(boolean isEnabled);
}

package com.evsatro.cloudikecontacts.core;

import android.accounts.Account;

import com.evsatro.cloudikecontacts.core.data.dto.BookItem;
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor;
import com.evsatro.cloudikelog.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Restores the given backup books with the engine's RestoreProcessor. The engine writes restored
 * contacts to no account, so the account asked for is only logged.
 */
class RestoreBooksTask extends BackupTask {
    private final ArrayList<String> bookIds;
    private final Account account;

    RestoreBooksTask(BackupRestoreService service, ArrayList<String> bookIds, Account account) {
        super(service, 103); // the service's RESTORE_BOOKS_TASK
        this.bookIds = bookIds;
        this.account = account;
    }

    @Override
    protected Observable<?> start() {
        Logger.debug("RestoreBooksTask", "restore books " + bookIds + " (asked into " + account + ")");
        RestoreProcessor processor = ContactManager.getRestoreProcessor();
        return processor.getBooks().toObservable().flatMap(books -> {
            List<BookItem> chosen = new ArrayList<>();
            for (BookItem book : books) {
                if (bookIds != null && bookIds.contains(book.getId())) chosen.add(book);
            }
            if (chosen.isEmpty()) {
                return Observable.error(new IllegalArgumentException("No such books: " + bookIds));
            }
            // The engine keeps its last state; None first, so an old result is not taken for this one.
            processor.resetRestoreState();
            processor.restore(chosen);
            return processor.getRestoreStateObservable();
        });
    }

    @Override
    protected void cancel() {
        ContactManager.getRestoreProcessor().cancelRestore();
    }
}

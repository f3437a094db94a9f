// Forwards to androidx.sqlite.db.SupportSQLiteDatabase (execute -> execSQL).
package storage;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlDatabase {
    private final SupportSQLiteDatabase database;

    public SqlDatabase(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void execute(String sql) {
        database.execSQL(sql);
    }
}

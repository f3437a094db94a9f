// Forwards to androidx.sqlite.db.SupportSQLiteDatabase: q = execSQL.
package L3;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface b_2 extends SupportSQLiteDatabase {
    default void q(String sql) {
        execSQL(sql);
    }
}

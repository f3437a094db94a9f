// Forwards to androidx.room.util.DBUtil (query -> DBUtil.query, prepareMigration -> DBUtil.dropFtsSyncTriggers).
package dbutil;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DbCursorUtil {
    private DbCursorUtil() {
    }

    public static Cursor queryCursor(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        return DBUtil.query(db, sqLiteQuery, maybeCopy);
    }

    public static void prepareMigration(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}

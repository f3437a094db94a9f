// Forwards to androidx.room.util.DBUtil.query(RoomDatabase, SupportSQLiteQuery, boolean).
package database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DbCursorUtil {
    private DbCursorUtil() {
    }

    public static Cursor queryCursor(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        return DBUtil.query(db, sqLiteQuery, maybeCopy);
    }
}

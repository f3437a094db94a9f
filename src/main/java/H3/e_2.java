// Forwards to androidx.room.util.TableInfo: a = read(database, tableName).
package H3;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class e_2 {
    private e_2() {
    }

    public static TableInfo a(SupportSQLiteDatabase database, String tableName) {
        return TableInfo.read(database, tableName);
    }
}

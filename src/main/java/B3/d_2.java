// Forwards to androidx.room.RoomSQLiteQuery: k(argumentCount, sql) = RoomSQLiteQuery.acquire(sql, argumentCount).
package B3;

import androidx.room.RoomSQLiteQuery;

public final class d_2 {
    private d_2() {
    }

    public static RoomSQLiteQuery k(int argumentCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argumentCount);
    }
}

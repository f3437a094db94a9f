// Forwards to androidx.room.RoomSQLiteQuery.acquire(String, int) (callers pass the argument count first).
package dbquery;

import androidx.room.RoomSQLiteQuery;

public final class RoomQueryFactory {
    private RoomQueryFactory() {
    }

    public static RoomSQLiteQuery create(int argumentCount, String query) {
        return RoomSQLiteQuery.acquire(query, argumentCount);
    }
}

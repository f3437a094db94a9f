// Forwards to androidx.room.RoomSQLiteQuery.acquire(String, int) (callers pass the argument count first).
package queries;

import androidx.room.RoomSQLiteQuery;

public final class RoomQueryFactory {
    private RoomQueryFactory() {
    }

    public static RoomSQLiteQuery acquire(int argumentCount, String query) {
        return RoomSQLiteQuery.acquire(query, argumentCount);
    }
}

// Forwards to androidx.room.RoomSQLiteQuery.acquire(String, int) (callers pass the argument count first).
package roomutil;

import androidx.room.RoomSQLiteQuery;

public final class RoomQueryFactory {
    private RoomQueryFactory() {
    }

    public static RoomSQLiteQuery acquireQuery(int argumentCount, String query) {
        return RoomSQLiteQuery.acquire(query, argumentCount);
    }
}

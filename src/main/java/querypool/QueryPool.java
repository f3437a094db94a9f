// Forwards to androidx.room.RoomSQLiteQuery.acquire(String, int) (callers pass the argument count first).
package querypool;

import androidx.room.RoomSQLiteQuery;

public final class QueryPool {
    private QueryPool() {
    }

    public static RoomSQLiteQuery acquire(int argumentCount, String query) {
        return RoomSQLiteQuery.acquire(query, argumentCount);
    }
}

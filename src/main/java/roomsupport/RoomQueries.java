// Forwards to androidx.room.RoomSQLiteQuery.acquire(String, int) (callers pass the argument count first).
package roomsupport;

import androidx.room.RoomSQLiteQuery;

public final class RoomQueries {
    private RoomQueries() {
    }

    public static RoomSQLiteQuery acquire(int argumentCount, String query) {
        return RoomSQLiteQuery.acquire(query, argumentCount);
    }
}

// Forwards to androidx.room.util.CursorUtil.getColumnIndexOrThrow(Cursor, String).
package cursors;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class CursorIndexes {
    private CursorIndexes() {
    }

    public static int columnIndex(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }
}

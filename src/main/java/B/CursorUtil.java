// Forwards to androidx.room.util.CursorUtil: w = getColumnIndexOrThrow.
package B;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    public static int w(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}

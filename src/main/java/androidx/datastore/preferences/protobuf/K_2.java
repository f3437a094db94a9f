// Forwards to androidx.room.util.StringUtil.appendPlaceholders / newStringBuilder, androidx.room.util.DBUtil.createCancellationSignal, SupportSQLiteDatabase.execSQL and RoomDatabase.assertNotSuspendingTransaction (helpers of the Room generated code).
package androidx.datastore.preferences.protobuf;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collection;

public final class K_2 {
    private K_2() {
    }

    /** Appends one placeholder per item and the suffix; returns the item count. */
    public static int b(Collection<?> items, StringBuilder builder, String suffix) {
        final int size = items.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(suffix);
        return size;
    }

    /** Binds a string at the index and returns a new cancellation signal for the query. */
    public static CancellationSignal d(RoomSQLiteQuery statement, int index, String value) {
        statement.bindString(index, value);
        return DBUtil.createCancellationSignal();
    }

    /** Appends count placeholders and the suffix; returns the SQL. */
    public static String e(int count, StringBuilder builder, String suffix) {
        StringUtil.appendPlaceholders(builder, count);
        builder.append(suffix);
        return builder.toString();
    }

    /** Puts the string of keyIndex into the map with a null value; returns the string of valueIndex. */
    public static <V> String f(Cursor cursor, int keyIndex, ArrayMap<String, V> map, V value, int valueIndex) {
        map.put(cursor.getString(keyIndex), value);
        return cursor.getString(valueIndex);
    }

    /** Appends one placeholder per item and the suffix; returns the SQL. */
    public static String m(Collection<?> items, StringBuilder builder, String suffix) {
        StringUtil.appendPlaceholders(builder, items.size());
        builder.append(suffix);
        return builder.toString();
    }

    /** Asserts no suspending transaction is open and starts a builder with the prefix. */
    public static StringBuilder n(RoomDatabase db, String prefix) {
        db.assertNotSuspendingTransaction();
        final StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }

    /** Runs each SQL statement on the database in order. */
    public static void t(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    /** Appends the four strings in order. */
    public static void y(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}

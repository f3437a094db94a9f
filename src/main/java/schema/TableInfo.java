// Forwards to androidx.room.util.TableInfo (built from schema.Column columns; read -> TableInfo.read).
package schema;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TableInfo {
    final androidx.room.util.TableInfo info;

    public TableInfo(String name, Map<String, Column> columns,
            Set<androidx.room.util.TableInfo.ForeignKey> foreignKeys,
            Set<androidx.room.util.TableInfo.Index> indices) {
        Map<String, androidx.room.util.TableInfo.Column> realColumns = new LinkedHashMap<>();
        for (Map.Entry<String, Column> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new androidx.room.util.TableInfo(name, realColumns, foreignKeys, indices);
    }

    private TableInfo(androidx.room.util.TableInfo info) {
        this.info = info;
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        return new TableInfo(androidx.room.util.TableInfo.read(database, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableInfo && info.equals(((TableInfo) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}

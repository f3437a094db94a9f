// Forwards to androidx.room.util.TableInfo.Column (callers pass primaryKeyPosition, createdFrom, name, type, defaultValue, notNull).
package schema;

import androidx.room.util.TableInfo;

public final class TableColumn {
    final TableInfo.Column column;

    public TableColumn(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue,
            boolean notNull) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableColumn && column.equals(((TableColumn) other).column);
    }

    @Override
    public int hashCode() {
        return column.hashCode();
    }

    @Override
    public String toString() {
        return column.toString();
    }
}

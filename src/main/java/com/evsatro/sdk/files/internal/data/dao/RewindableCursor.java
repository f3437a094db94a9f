package com.evsatro.sdk.files.internal.data.dao;

import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * The paging sources of the Room runtime hand convertRows a cursor that only moves forward and
 * fails on reading a NULL as text. The relation queries read a page twice (the related keys
 * first, then the rows), so they read it from this in-memory copy instead.
 */
public final class RewindableCursor {
    private RewindableCursor() {
    }

    /** Copies every remaining row of source, column by column, and closes source. */
    public static Cursor copyOf(Cursor source) {
        try {
            final String[] columns = source.getColumnNames();
            final MatrixCursor copy = new MatrixCursor(columns);
            while (source.moveToNext()) {
                final Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = source.isNull(i) ? null : source.getString(i);
                }
                copy.addRow(row);
            }
            return copy;
        } finally {
            source.close();
        }
    }
}

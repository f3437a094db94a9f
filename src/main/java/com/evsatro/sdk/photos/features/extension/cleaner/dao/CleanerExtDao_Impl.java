/*
 * Room-backed implementation of the cleaner queries. Each method acquires a pooled
 * RoomSQLiteQuery, binds limit then offset, and runs it on the calling thread after checking that
 * no suspending transaction is open. It maps each cursor row into a DTO by column position.
 * Finally it closes the cursor and releases the query back to the pool, even if mapping throws.
 */
package com.evsatro.sdk.photos.features.extension.cleaner.dao;


import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerFileAndAttr;
import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerPhotoAndAttr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CleanerExtDao_Impl extends CleanerExtDao {
	private final RoomDatabase __db;

	public CleanerExtDao_Impl(RoomDatabase database) {
		this.__db = database;
	}

	/**
	 * Reports that these queries need no type converters.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public List<CleanerFileAndAttr> getFiles(int limit, int offset) {
		// The first placeholder binds limit and the second binds offset. The inner join leaves out
		// files whose attribute row is gone, whose media type and checksum would be null. With no
		// ORDER BY, rows can shift between pages.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT\n            -- from file\n            file_autoid,\n            local_id,\n            path,\n            -- from attr\n            attr_autoid,\n            media_type,\n            size,\n            motion_video_length,\n            checksum\n        FROM local_file\n            INNER JOIN photo_attr ON local_file.attr_id_f = photo_attr.attr_autoid\n        LIMIT ? OFFSET ?\n    ", 2);
		acquire.bindLong(1, (long) limit);
		acquire.bindLong(2, (long) offset);
		this.__db.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(this.__db, acquire, false);
		try {
			// Presizes the list to the row count, so an empty result gives an empty list rather
			// than null.
			ArrayList<CleanerFileAndAttr> arrayList = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				// Column indexes follow the SELECT order: 0 file_autoid, 1 local_id, 2 path, 3
				// attr_autoid, 4 media_type, 5 size, 6 motion_video_length, 7 checksum. Only path
				// is null-checked before reading.
				arrayList.add(new CleanerFileAndAttr(cursor.getLong(0), cursor.getLong(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getLong(3), cursor.getString(4), cursor.getLong(5), cursor.getLong(6), cursor.getString(7)));
			}
			return arrayList;
		} finally {
			// Runs whether mapping succeeds or throws; releasing returns the query object to
			// Room's pool, so it must not be used after this.
			cursor.close();
			acquire.release();
		}
	}

	@Override
	public List<CleanerPhotoAndAttr> getPhotos(int limit, int offset) {
		// Unlike getFiles, a left join keeps photos that have no attribute row. The filters keep
		// only rows that have a backend id and are not marked deleted. The first placeholder again
		// takes limit and the second takes offset.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT\n            -- from photo\n            photo_autoid,\n            backend_id,\n            -- from attr\n            attr_autoid\n        FROM photo_master\n            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE\n            backend_id IS NOT NULL\n            AND\n            is_deleted = 0\n        LIMIT ? OFFSET ?\n    ", 2);
		acquire.bindLong(1, (long) limit);
		acquire.bindLong(2, (long) offset);
		this.__db.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(this.__db, acquire, false);
		try {
			ArrayList<CleanerPhotoAndAttr> arrayList = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				// Columns map as 0 photo_autoid, 1 backend_id, 2 attr_autoid; the third
				// constructor argument is always passed as null.
				arrayList.add(new CleanerPhotoAndAttr(cursor.getLong(0), cursor.getString(1), null, cursor.getLong(2)));
			}
			return arrayList;
		} finally {
			cursor.close();
			acquire.release();
		}
	}
}

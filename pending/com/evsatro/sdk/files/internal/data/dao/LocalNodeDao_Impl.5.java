package com.evsatro.sdk.files.internal.data.dao;

import query.RoomQueryFactory;

import views.ViewFinder;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeWithDownload;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalNodeDao_Impl extends LocalNodeDao {
	private final RoomDatabase __db;

	@Override
	public Object getNodeLinksByIds(List<String> list, kotlin.coroutines.Continuation<? super List<Links>> continuation) {
		StringBuilder _stringBuilder = bundle.BundleHelper.newStringBuilder("SELECT _links FROM local_node WHERE id IN (");
		final int _argCount = K_2.b(list, _stringBuilder, ")");
		String _sql = _stringBuilder.toString();
		RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
		int _argIndex = 1;
		for (String _item : list) {
			_statement.bindString(_argIndex, _item);
			++_argIndex;
		}
		CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Links>>() {
			@Override
			public List<Links> call() throws Exception {
				Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, false);
				try {
					List<Links> _result = new ArrayList<Links>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _link;
						if (_cursor.isNull(0)) {
							_link = null;
						} else {
							_link = _cursor.getString(0);
						}
						final Links _item_1 = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_link);
						if (_item_1 == null) {
							throw new IllegalStateException("Expected NON-NULL 'com.evsatro.sdk.files.internal.rest.dto.Links', but it was NULL.");
						} else {
							_result.add(_item_1);
						}
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}

	@Override
	public Object getNodesByIds(List<String> ids,
			kotlin.coroutines.Continuation<? super List<LocalNodeEntity>> cont) {
		final StringBuilder _sb = bundle.BundleHelper.newStringBuilder("\n");
		_sb.append("        SELECT *\n");
		_sb.append("        FROM local_node\n");
		_sb.append("        WHERE id IN (");
		final int _inputSize = ids.size();
		ViewFinder.appendPlaceholders(_inputSize, _sb);
		_sb.append(")");
		_sb.append("\n");
		_sb.append("    ");
		final String _sql = _sb.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
		int _argIndex = 1;
		for (String id : ids) {
			_statement.bindString(_argIndex, id);
			_argIndex++;
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalNodeEntity>>() {
			@Override
			public List<LocalNodeEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, false);
				try {
					final int _cursorIndexOfId = B.d_2.w(_cursor, "");
					final int _cursorIndexOfEntryType = B.d_2.w(_cursor, "entry_type");
					final int _cursorIndexOfName = B.d_2.w(_cursor, "name");
					final int _cursorIndexOfParentId = B.d_2.w(_cursor, "parent_id");
					final int _cursorIndexOfLinks = B.d_2.w(_cursor, "_links");
					final int _cursorIndexOfCreatedAt = B.d_2.w(_cursor, "created_at");
					final int _cursorIndexOfUpdatedAt = B.d_2.w(_cursor, "updated_at");
					final int _cursorIndexOfIsTrashed = B.d_2.w(_cursor, "is_trashed");
					final int _cursorIndexOfIsShared = B.d_2.w(_cursor, "is_shared");
					final int _cursorIndexOfIsFavorite = B.d_2.w(_cursor, "");
					final int _cursorIndexOfShareId = B.d_2.w(_cursor, "share_id");
					final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(_cursor, "is_explicitly_trashed");
					final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(_cursor, "created_at_ordered");
					final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(_cursor, "modified_at_ordered");
					final int _cursorIndexOfIsForDeletion = B.d_2.w(_cursor, "is_for_deletion");
					final int _cursorIndexOfOpenTime = B.d_2.w(_cursor, "open_time");
					final int _cursorIndexOfClientDataCreatedAt = B.d_2.w(_cursor, "client_data__created_at");
					final int _cursorIndexOfClientDataModifiedAt = B.d_2.w(_cursor, "client_data__modified_at");
					final int _cursorIndexOfClientDataDeviceId = B.d_2.w(_cursor, "client_data__device_id");
					final int _cursorIndexOfClientDataDeviceRef = B.d_2.w(_cursor, "client_data__device_ref");
					final int _cursorIndexOfFileInfoId = B.d_2.w(_cursor, "file_info__id");
					final int _cursorIndexOfFileInfoSize = B.d_2.w(_cursor, "file_info__size");
					final int _cursorIndexOfFileInfoMime = B.d_2.w(_cursor, "file_info__mime");
					final int _cursorIndexOfFileInfoType = B.d_2.w(_cursor, "file_info__type");
					final int _cursorIndexOfFileInfoChecksum = B.d_2.w(_cursor, "file_info__checksum");
					final int _cursorIndexOfThumbnailsSmall = B.d_2.w(_cursor, "thumbnails__small");
					final int _cursorIndexOfThumbnailsMiddle = B.d_2.w(_cursor, "thumbnails__middle");
					final int _cursorIndexOfThumbnailsPreview = B.d_2.w(_cursor, "thumbnails__preview");
					final List<LocalNodeEntity> _result = new ArrayList<LocalNodeEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final LocalNodeEntity _item;
						final String _tmpId;
						_tmpId = _cursor.getString(_cursorIndexOfId);
						final LocalNodeEntity.EntryType _tmpEntryType;
						_tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this,
								_cursor.getString(_cursorIndexOfEntryType));
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final String _tmpParentId;
						_tmpParentId = _cursor.getString(_cursorIndexOfParentId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfLinks)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfLinks);
						}
						final Links _tmpLinks;
						_tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp);
						final long _tmpCreatedAt;
						_tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
						final long _tmpUpdatedAt;
						_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
						final boolean _tmpIsTrashed;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
						_tmpIsTrashed = _tmp_1 != 0;
						final boolean _tmpIsShared;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
						_tmpIsShared = _tmp_2 != 0;
						final boolean _tmpIsFavorite;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
						_tmpIsFavorite = _tmp_3 != 0;
						final String _tmpShareId;
						if (_cursor.isNull(_cursorIndexOfShareId)) {
							_tmpShareId = null;
						} else {
							_tmpShareId = _cursor.getString(_cursorIndexOfShareId);
						}
						final boolean _tmpIsExplicitlyTrashed;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
						_tmpIsExplicitlyTrashed = _tmp_4 != 0;
						final long _tmpCreatedAtOrdered;
						_tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
						final long _tmpModifiedAtOrdered;
						_tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
						final boolean _tmpIsForDeletion;
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfIsForDeletion);
						_tmpIsForDeletion = _tmp_5 != 0;
						final long _tmpOpenTime;
						_tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
						final ClientDataEmb _tmpClientData;
						if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)
								&& _cursor.isNull(_cursorIndexOfClientDataModifiedAt)
								&& _cursor.isNull(_cursorIndexOfClientDataDeviceId)
								&& _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
							_tmpClientData = null;
						} else {
							final Long _tmpCreatedAt_1;
							if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
								_tmpCreatedAt_1 = null;
							} else {
								_tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
							}
							final Long _tmpModifiedAt;
							if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
								_tmpModifiedAt = null;
							} else {
								_tmpModifiedAt = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
							}
							final String _tmpDeviceId;
							if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
								_tmpDeviceId = null;
							} else {
								_tmpDeviceId = _cursor.getString(_cursorIndexOfClientDataDeviceId);
							}
							final String _tmpDeviceRef;
							if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
								_tmpDeviceRef = null;
							} else {
								_tmpDeviceRef = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
							}
							_tmpClientData = new ClientDataEmb(_tmpCreatedAt_1, _tmpModifiedAt, _tmpDeviceId, _tmpDeviceRef);
						}
						final FileInfoEmb _tmpFileInfo;
						if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize)
								&& _cursor.isNull(_cursorIndexOfFileInfoMime)
								&& _cursor.isNull(_cursorIndexOfFileInfoType)
								&& _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
							_tmpFileInfo = null;
						} else {
							final String _tmpId_1;
							if (_cursor.isNull(_cursorIndexOfFileInfoId)) {
								_tmpId_1 = null;
							} else {
								_tmpId_1 = _cursor.getString(_cursorIndexOfFileInfoId);
							}
							final long _tmpSize;
							_tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
							final String _tmpMime;
							_tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
							final FileInfoEmb.Type _tmpType;
							if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
								_tmpType = null;
							} else {
								_tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this,
										_cursor.getString(_cursorIndexOfFileInfoType));
							}
							final String _tmpChecksum;
							_tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
							_tmpFileInfo = new FileInfoEmb(_tmpId_1, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
						}
						final ThumbnailsEmb _tmpThumbnails;
						if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle)
								&& _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
							_tmpThumbnails = null;
						} else {
							final String _tmpSmall;
							_tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
							final String _tmpMiddle;
							_tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
							final String _tmpPreview;
							_tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
							_tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
						}
						_item = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsTrashed, _tmpIsShared, _tmpIsFavorite, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails, _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, cont);
	}

	@Override
	public kotlinx.coroutines.flow.Flow getNodesByIdsAsFlow(List<String> list) {
		StringBuilder _stringBuilder = bundle.BundleHelper.newStringBuilder("SELECT * FROM local_node WHERE id IN (");
		final int _inputSize = K_2.b(list, _stringBuilder, ")");
		String _sql = _stringBuilder.toString();
		RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_inputSize, _sql);
		int _argIndex = 1;
		for (String _item : list) {
			_statement.bindString(_argIndex, _item);
			++_argIndex;
		}
		return CoroutinesRoom.createFlow(__db, true, new String[]{}, new Callable<List<LocalNodeWithDownload>>() {
			@Override
			public void finalize() {
				_statement.release();
			}

			@Override
			public List<LocalNodeWithDownload> call() throws Exception {
				LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
				try {
					final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, true);
					try {
						final int _cursorIndexOfId = B.d_2.w(_cursor, "");
						final int _cursorIndexOfEntryType = B.d_2.w(_cursor, "entry_type");
						final int _cursorIndexOfName = B.d_2.w(_cursor, "name");
						final int _cursorIndexOfParentId = B.d_2.w(_cursor, "parent_id");
						final int _cursorIndexOfLinks = B.d_2.w(_cursor, "_links");
						final int _cursorIndexOfCreatedAt = B.d_2.w(_cursor, "created_at");
						final int _cursorIndexOfUpdatedAt = B.d_2.w(_cursor, "updated_at");
						final int _cursorIndexOfIsTrashed = B.d_2.w(_cursor, "is_trashed");
						final int _cursorIndexOfIsShared = B.d_2.w(_cursor, "is_shared");
						final int _cursorIndexOfIsFavorite = B.d_2.w(_cursor, "");
						final int _cursorIndexOfShareId = B.d_2.w(_cursor, "share_id");
						final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(_cursor, "is_explicitly_trashed");
						final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(_cursor, "created_at_ordered");
						final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(_cursor, "modified_at_ordered");
						final int _cursorIndexOfIsForDeletion = B.d_2.w(_cursor, "is_for_deletion");
						final int _cursorIndexOfOpenTime = B.d_2.w(_cursor, "open_time");
						final int _cursorIndexOfClientDataCreatedAt = B.d_2.w(_cursor, "client_data__created_at");
						final int _cursorIndexOfClientDataModifiedAt = B.d_2.w(_cursor, "client_data__modified_at");
						final int _cursorIndexOfClientDataDeviceId = B.d_2.w(_cursor, "client_data__device_id");
						final int _cursorIndexOfClientDataDeviceRef = B.d_2.w(_cursor, "client_data__device_ref");
						final int _cursorIndexOfFileInfoId = B.d_2.w(_cursor, "file_info__id");
						final int _cursorIndexOfFileInfoSize = B.d_2.w(_cursor, "file_info__size");
						final int _cursorIndexOfFileInfoMime = B.d_2.w(_cursor, "file_info__mime");
						final int _cursorIndexOfFileInfoType = B.d_2.w(_cursor, "file_info__type");
						final int _cursorIndexOfFileInfoChecksum = B.d_2.w(_cursor, "file_info__checksum");
						final int _cursorIndexOfThumbnailsSmall = B.d_2.w(_cursor, "thumbnails__small");
						final int _cursorIndexOfThumbnailsMiddle = B.d_2.w(_cursor, "thumbnails__middle");
						final int _cursorIndexOfThumbnailsPreview = B.d_2.w(_cursor, "thumbnails__preview");
						// Collect the node ids first so the related downloads are loaded in one pass.
						final androidx.collection.ArrayMap _collectionDownload = new androidx.collection.ArrayMap(0);
						while (_cursor.moveToNext()) {
							final String _tmpKey;
							_tmpKey = _cursor.getString(_cursorIndexOfId);
							_collectionDownload.put(_tmpKey, null);
						}
						_cursor.moveToPosition(-1);
						LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
						final List<LocalNodeWithDownload> _result = new ArrayList<LocalNodeWithDownload>(_cursor.getCount());
						while (_cursor.moveToNext()) {
							final LocalNodeEntity _tmpEntity;
							final String _tmpId;
							_tmpId = _cursor.getString(_cursorIndexOfId);
							final LocalNodeEntity.EntryType _tmpEntryType;
							_tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this,
									_cursor.getString(_cursorIndexOfEntryType));
							final String _tmpName;
							_tmpName = _cursor.getString(_cursorIndexOfName);
							final String _tmpParentId;
							_tmpParentId = _cursor.getString(_cursorIndexOfParentId);
							final String _tmp;
							if (_cursor.isNull(_cursorIndexOfLinks)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getString(_cursorIndexOfLinks);
							}
							final Links _tmpLinks;
							_tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp);
							final long _tmpCreatedAt;
							_tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
							final long _tmpUpdatedAt;
							_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
							final boolean _tmpIsTrashed;
							final int _tmp_1;
							_tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
							_tmpIsTrashed = _tmp_1 != 0;
							final boolean _tmpIsShared;
							final int _tmp_2;
							_tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
							_tmpIsShared = _tmp_2 != 0;
							final boolean _tmpIsFavorite;
							final int _tmp_3;
							_tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
							_tmpIsFavorite = _tmp_3 != 0;
							final String _tmpShareId;
							if (_cursor.isNull(_cursorIndexOfShareId)) {
								_tmpShareId = null;
							} else {
								_tmpShareId = _cursor.getString(_cursorIndexOfShareId);
							}
							final boolean _tmpIsExplicitlyTrashed;
							final int _tmp_4;
							_tmp_4 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
							_tmpIsExplicitlyTrashed = _tmp_4 != 0;
							final long _tmpCreatedAtOrdered;
							_tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
							final long _tmpModifiedAtOrdered;
							_tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
							final boolean _tmpIsForDeletion;
							final int _tmp_5;
							_tmp_5 = _cursor.getInt(_cursorIndexOfIsForDeletion);
							_tmpIsForDeletion = _tmp_5 != 0;
							final long _tmpOpenTime;
							_tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
							final ClientDataEmb _tmpClientData;
							if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)
									&& _cursor.isNull(_cursorIndexOfClientDataModifiedAt)
									&& _cursor.isNull(_cursorIndexOfClientDataDeviceId)
									&& _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
								_tmpClientData = null;
							} else {
								final Long _tmpCreatedAt_1;
								if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
									_tmpCreatedAt_1 = null;
								} else {
									_tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
								}
								final Long _tmpModifiedAt;
								if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
									_tmpModifiedAt = null;
								} else {
									_tmpModifiedAt = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
								}
								final String _tmpDeviceId;
								if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
									_tmpDeviceId = null;
								} else {
									_tmpDeviceId = _cursor.getString(_cursorIndexOfClientDataDeviceId);
								}
								final String _tmpDeviceRef;
								if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
									_tmpDeviceRef = null;
								} else {
									_tmpDeviceRef = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
								}
								_tmpClientData = new ClientDataEmb(_tmpCreatedAt_1, _tmpModifiedAt, _tmpDeviceId, _tmpDeviceRef);
							}
							final FileInfoEmb _tmpFileInfo;
							if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize)
									&& _cursor.isNull(_cursorIndexOfFileInfoMime)
									&& _cursor.isNull(_cursorIndexOfFileInfoType)
									&& _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
								_tmpFileInfo = null;
							} else {
								final String _tmpId_1;
								if (_cursor.isNull(_cursorIndexOfFileInfoId)) {
									_tmpId_1 = null;
								} else {
									_tmpId_1 = _cursor.getString(_cursorIndexOfFileInfoId);
								}
								final long _tmpSize;
								_tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
								final String _tmpMime;
								_tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
								final FileInfoEmb.Type _tmpType;
								if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
									_tmpType = null;
								} else {
									_tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this,
											_cursor.getString(_cursorIndexOfFileInfoType));
								}
								final String _tmpChecksum;
								_tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
								_tmpFileInfo = new FileInfoEmb(_tmpId_1, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
							}
							final ThumbnailsEmb _tmpThumbnails;
							if (_cursor.isNull(_cursorIndexOfThumbnailsSmall)
									&& _cursor.isNull(_cursorIndexOfThumbnailsMiddle)
									&& _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
								_tmpThumbnails = null;
							} else {
								final String _tmpSmall;
								_tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
								final String _tmpMiddle;
								_tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
								final String _tmpPreview;
								_tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
								_tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
							}
							_tmpEntity = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsTrashed, _tmpIsShared, _tmpIsFavorite, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails, _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
							final FileDownloadEntity _tmpDownload;
							_tmpDownload = (FileDownloadEntity) _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
							_result.add(new LocalNodeWithDownload(_tmpEntity, _tmpDownload));
						}
						LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
						return _result;
					} finally {
						_cursor.close();
					}
				} finally {
					LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
				}
			}
		});
	}
}

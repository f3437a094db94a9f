/*
 * Stores and reads families and their members in two SQLite tables through Room, behind the
 * FamilyDao interface. The constructor builds the insert adapters and the reusable write
 * statements once. Each write method then runs one statement inside its own transaction on the
 * shared RoomDatabase, so a failure rolls that write back. Reads map each cursor row, column by
 * column, into EntityFamily or EntityFamilyMember. Two Flow methods re-run their query whenever
 * Room reports a change to the tables they observe, while the remaining reads are blocking
 * one-shot queries on the caller's thread.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evsatro.sdk.photos.impl.database.entities.family.EntityFamily;
import com.evsatro.sdk.photos.impl.database.entities.family.EntityFamilyMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * All state is built in the constructor and never reassigned, so one instance can serve every call
 * for the life of the database it was given.
 */
public final class FamilyDao_Impl implements FamilyDao {
  /**
   * Database shared by every method. Each transaction pairs beginTransaction with endTransaction
   * in a finally block, so a statement that throws before setTransactionSuccessful is rolled back
   * instead of committed.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole EntityFamily rows. Both insert(EntityFamily) and update(EntityFamily) go through
   * this adapter, so the two methods have identical replace-on-conflict behaviour.
   */
  private final EntityInsertionAdapter<EntityFamily> __insertionAdapterOfEntityFamily;

  private final EntityInsertionAdapter<EntityFamilyMember> __insertionAdapterOfEntityFamilyMember;

  /**
   * Each SharedSQLiteStatement below compiles its SQL on first use and hands the same compiled
   * statement back from acquire while no other caller holds it. Callers release it in finally;
   * without that, every later acquire would compile a fresh statement instead of reusing this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFamilyMemberRole;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFamilyMemberName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFamiliesNotWithId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFamily;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFamilyMember;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFamilies;

  public FamilyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityFamily = new EntityInsertionAdapter<EntityFamily>(__db) {
      @Override
      public String createQuery() {
        // On a clash with an existing row's primary-key or unique constraint, INSERT OR REPLACE
        // makes SQLite delete the old row and insert this one, so every column is overwritten. The
        // fifteen placeholders are filled by bind in exactly the column order listed here.
        return "INSERT OR REPLACE INTO `families` (`id`,`id_owner`,`name`,`created_at`,`updated_at`,`invite_hash`,`invite_expires_at`,`shared_user_id`,`is_opened`,`link_self`,`link_family_photos`,`link_open_family`,`link_members`,`link_member`,`link_invites`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, final EntityFamily entity) {
        // Bind indexes are 1-based and must follow the column list in createQuery. Moving one
        // field shifts every later value into the wrong column.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getIdOwner());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getInviteHash());
        statement.bindLong(7, entity.getInviteExpiresAt());
        statement.bindLong(8, entity.getSharedUserId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
        // nonzero value as true.
        final int _tmp = entity.isOpened() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindString(10, entity.getLinkSelf());
        statement.bindString(11, entity.getLinkFamilyPhotos());
        // Only link_open_family, link_member and link_invites get a null branch; they are stored
        // as SQL NULL and read back as null through an isNull check. Every other column is bound
        // directly.
        if (entity.getLinkOpenFamily() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLinkOpenFamily());
        }
        statement.bindString(13, entity.getLinkMembers());
        if (entity.getLinkMember() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLinkMember());
        }
        if (entity.getLinkInvites() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLinkInvites());
        }
      }
    };
    this.__insertionAdapterOfEntityFamilyMember = new EntityInsertionAdapter<EntityFamilyMember>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as the families insert, with ten columns. Here created_at
        // and updated_at are bound as text, unlike the long timestamps in families.
        return "INSERT OR REPLACE INTO `family_members` (`id`,`id_family`,`id_user`,`name`,`member_role`,`created_at`,`updated_at`,`phone_or_email`,`link_self`,`link_role`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          final EntityFamilyMember entity) {
        // Unlike the family adapter, none of these ten columns has a NULL branch; each value is
        // bound straight from its getter.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getIdFamily());
        statement.bindLong(3, entity.getIdUser());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getRole());
        statement.bindString(6, entity.getCreatedAt());
        statement.bindString(7, entity.getUpdatedAt());
        statement.bindString(8, entity.getPhoneOrEmail());
        statement.bindString(9, entity.getLinkSelf());
        statement.bindString(10, entity.getLinkRole());
      }
    };
    this.__preparedStmtOfUpdateFamilyMemberRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET parameters come before the WHERE parameters, which fixes the bind order in
        // updateFamilyMemberRole: role, then linkRole, then idFamily, then id. For the non-null
        // strings bound here, IS compares like =. The surrounding newlines and spaces do not
        // change the SQL.
        final String _query = "\n"
                + "        UPDATE family_members \n"
                + "        SET \n"
                + "            member_role = ?, \n"
                + "            link_role = ? \n"
                + "        WHERE \n"
                + "            id_family IS ? AND \n"
                + "            id IS ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFamilyMemberName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches a member by family id and member id together, so a row with the same member id
        // under another family is not changed.
        final String _query = "UPDATE family_members SET name = ? WHERE id_family IS ? AND id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFamiliesNotWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every family except the one with the given id. With families A, B and C and id
        // B, rows A and C are deleted. If no row has that id, every row is deleted.
        final String _query = "DELETE FROM families WHERE id IS NOT ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFamily = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the family whose id matches; an id with no row deletes nothing and raises no
        // error.
        final String _query = "DELETE FROM families WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFamilyMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same family-id and member-id pair as the update statements, so only that
        // pairing is removed.
        final String _query = "DELETE FROM family_members WHERE id_family IS ? AND id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFamilies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of families is removed; this statement names no other
        // table.
        final String _query = "DELETE FROM families";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EntityFamily entity) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    // It runs before the transaction opens, so nothing is written when it fails.
    __db.assertNotSuspendingTransaction();
    // The adapter's insert runs inside an explicit transaction. If bind or the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityFamily.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EntityFamily entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses the insertion adapter, so update runs the same INSERT OR REPLACE as insert: a
      // family that does not exist yet is created rather than skipped.
      __insertionAdapterOfEntityFamily.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFamilyMemberName(final String idFamily, final String id, final String name) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. Release in the
    // outer finally returns it for reuse after either commit or rollback.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFamilyMemberName.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL, not the parameter list: name fills placeholder 1 although it is
    // the method's third argument.
    _stmt.bindString(_argIndex, name);
    _argIndex = 2;
    _stmt.bindString(_argIndex, idFamily);
    _argIndex = 3;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which is discarded here, so a
        // call that matches no member completes silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFamilyMemberName.release(_stmt);
    }
  }

  @Override
  public void updateFamilyMemberRole(final String idFamily, final String id, final String role,
      final String linkRole) {
    __db.assertNotSuspendingTransaction();
    // member_role and link_role change in one UPDATE inside one transaction, so either both
    // columns take the new values or neither does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFamilyMemberRole.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, role);
    _argIndex = 2;
    // linkRole takes placeholder 2 and idFamily takes 3, because the SET columns come first in the
    // SQL.
    _stmt.bindString(_argIndex, linkRole);
    _argIndex = 3;
    _stmt.bindString(_argIndex, idFamily);
    _argIndex = 4;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFamilyMemberRole.release(_stmt);
    }
  }

  @Override
  public void deleteFamiliesNotWithId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFamiliesNotWithId.acquire();
    int _argIndex = 1;
    // The single id is the only value kept; every other families row matches IS NOT and is deleted
    // in one statement.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFamiliesNotWithId.release(_stmt);
    }
  }

  @Override
  public void deleteFamily(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFamily.acquire();
    int _argIndex = 1;
    // A single placeholder; a missing id leaves the table unchanged.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFamily.release(_stmt);
    }
  }

  @Override
  public void insert(final EntityFamilyMember entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert(EntityFamily), applied to one member row through the
      // member adapter.
      __insertionAdapterOfEntityFamilyMember.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EntityFamilyMember entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like update(EntityFamily), this goes through the insertion adapter, so it inserts the
      // member when no row clashes and replaces the row when one does.
      __insertionAdapterOfEntityFamilyMember.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFamilyMember(final String idFamily, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFamilyMember.acquire();
    int _argIndex = 1;
    // idFamily takes placeholder 1 and id takes 2, matching the order of the WHERE clause.
    _stmt.bindString(_argIndex, idFamily);
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFamilyMember.release(_stmt);
    }
  }

  @Override
  public void deleteFamilyMembersNotWithIds(final String idFamily, final List<String> ids) {
    // Builds the NOT IN clause with one placeholder per id
    final String _sql = K_2.m(ids, K_2.n(__db, "DELETE FROM family_members WHERE id_family IS ? AND id NOT IN ("), ")");
    // A new statement is compiled on every call because the placeholder count depends on the size
    // of ids, so no shared statement fits.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // idFamily fills placeholder 1 and the ids follow from 2 in list order. With ids [a, b] the
    // binds are 1=idFamily, 2=a, 3=b, and members of that family other than a and b are deleted.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, idFamily);
    _argIndex = 2;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The delete runs in its own transaction, so either all non-listed members of the family are
    // removed or none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFamilies() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, so the acquired statement goes straight into the
    // transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFamilies.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFamilies.release(_stmt);
    }
  }

  @Override
  public Flow createFamilyFlow() {
    // LIMIT 1 with no ORDER BY: when several families exist, SQLite's scan order decides which one
    // is emitted.
    final String _sql = "SELECT * FROM families LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow re-runs the callable whenever Room's invalidation tracker reports a write to
    // families; the true flag asks Room to run each query in a transaction. The one
    // RoomSQLiteQuery acquired above is reused by every run.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"families"}, new Callable<EntityFamily>() {
      @Override
      public EntityFamily call() throws Exception {
        // The callable also opens its own transaction. It is marked successful only after the row
        // is mapped, and endTransaction in finally closes it even when mapping throws.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            // Column indexes are looked up by name on each run; if a column is missing, the lookup
            // throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "id_owner");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfInviteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_hash");
            final int _cursorIndexOfInviteExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_expires_at");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_user_id");
            final int _cursorIndexOfIsOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "is_opened");
            final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
            final int _cursorIndexOfLinkFamilyPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "link_family_photos");
            final int _cursorIndexOfLinkOpenFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "link_open_family");
            final int _cursorIndexOfLinkMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "link_members");
            final int _cursorIndexOfLinkMember = CursorUtil.getColumnIndexOrThrow(_cursor, "link_member");
            final int _cursorIndexOfLinkInvites = CursorUtil.getColumnIndexOrThrow(_cursor, "link_invites");
            final EntityFamily _result;
            // Only the first row is used. An empty table yields null, which the flow emits as its
            // value.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final int _tmpIdOwner;
              // id_owner and shared_user_id are read with getInt to match the int constructor
              // parameters, although the adapter writes them with bindLong.
              _tmpIdOwner = _cursor.getInt(_cursorIndexOfIdOwner);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpInviteHash;
              _tmpInviteHash = _cursor.getString(_cursorIndexOfInviteHash);
              final long _tmpInviteExpiresAt;
              _tmpInviteExpiresAt = _cursor.getLong(_cursorIndexOfInviteExpiresAt);
              final int _tmpSharedUserId;
              _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
              final boolean _tmpIsOpened;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsOpened);
              // Any nonzero stored value reads as true, and 0 reads as false; for example, a
              // stored 2 becomes true.
              _tmpIsOpened = _tmp != 0;
              final String _tmpLinkSelf;
              _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
              final String _tmpLinkFamilyPhotos;
              _tmpLinkFamilyPhotos = _cursor.getString(_cursorIndexOfLinkFamilyPhotos);
              final String _tmpLinkOpenFamily;
              // Nullable column: SQL NULL maps to Java null, and any other value is read as a
              // string.
              if (_cursor.isNull(_cursorIndexOfLinkOpenFamily)) {
                _tmpLinkOpenFamily = null;
              } else {
                _tmpLinkOpenFamily = _cursor.getString(_cursorIndexOfLinkOpenFamily);
              }
              final String _tmpLinkMembers;
              _tmpLinkMembers = _cursor.getString(_cursorIndexOfLinkMembers);
              final String _tmpLinkMember;
              if (_cursor.isNull(_cursorIndexOfLinkMember)) {
                _tmpLinkMember = null;
              } else {
                _tmpLinkMember = _cursor.getString(_cursorIndexOfLinkMember);
              }
              final String _tmpLinkInvites;
              if (_cursor.isNull(_cursorIndexOfLinkInvites)) {
                _tmpLinkInvites = null;
              } else {
                _tmpLinkInvites = _cursor.getString(_cursorIndexOfLinkInvites);
              }
              _result = new EntityFamily(_tmpId,_tmpIdOwner,_tmpName,_tmpCreatedAt,_tmpUpdatedAt,_tmpInviteHash,_tmpInviteExpiresAt,_tmpSharedUserId,_tmpIsOpened,_tmpLinkSelf,_tmpLinkFamilyPhotos,_tmpLinkOpenFamily,_tmpLinkMembers,_tmpLinkMember,_tmpLinkInvites);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the callable is garbage-collected and returns the pooled query to Room. The
      // query stays acquired for as long as the flow can re-run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow createFamilyMembersFlow() {
    // The subquery reduces families to one id with LIMIT 1 and no ORDER BY. If families is empty,
    // the subquery yields NULL, and id_family IS NULL then matches only members whose id_family is
    // NULL.
    final String _sql = "SELECT * FROM family_members WHERE id_family IS (SELECT id FROM families LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because the result depends on families through the subquery.
    // Replacing or deleting the family re-runs the query even when no member row changed.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"family_members", "families"}, new Callable<List<EntityFamilyMember>>() {
      @Override
      public List<EntityFamilyMember> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "id_family");
            final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "member_role");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
            final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
            final int _cursorIndexOfLinkRole = CursorUtil.getColumnIndexOrThrow(_cursor, "link_role");
            // The list is presized to the cursor's row count; no rows gives an empty list, never
            // null.
            final List<EntityFamilyMember> _result = new ArrayList<EntityFamilyMember>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row once in SQLite's order and
            // returns false after the last one.
            while (_cursor.moveToNext()) {
              final EntityFamilyMember _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpIdFamily;
              _tmpIdFamily = _cursor.getString(_cursorIndexOfIdFamily);
              final int _tmpIdUser;
              _tmpIdUser = _cursor.getInt(_cursorIndexOfIdUser);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              final String _tmpPhoneOrEmail;
              _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
              final String _tmpLinkSelf;
              _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
              final String _tmpLinkRole;
              _tmpLinkRole = _cursor.getString(_cursorIndexOfLinkRole);
              _item = new EntityFamilyMember(_tmpId,_tmpIdFamily,_tmpIdUser,_tmpName,_tmpRole,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpLinkSelf,_tmpLinkRole);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public EntityFamily getFamily() {
    // Selects every family but maps only the first row, and with no ORDER BY SQLite decides which
    // row that is when several exist. Unlike createFamilyFlow, the query has no LIMIT.
    final String _sql = "SELECT * FROM families";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A single blocking read on the caller's thread with no explicit transaction, unlike the Flow
    // queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "id_owner");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfInviteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_hash");
      final int _cursorIndexOfInviteExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_expires_at");
      final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_user_id");
      final int _cursorIndexOfIsOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "is_opened");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkFamilyPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "link_family_photos");
      final int _cursorIndexOfLinkOpenFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "link_open_family");
      final int _cursorIndexOfLinkMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "link_members");
      final int _cursorIndexOfLinkMember = CursorUtil.getColumnIndexOrThrow(_cursor, "link_member");
      final int _cursorIndexOfLinkInvites = CursorUtil.getColumnIndexOrThrow(_cursor, "link_invites");
      final EntityFamily _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpIdOwner;
        _tmpIdOwner = _cursor.getInt(_cursorIndexOfIdOwner);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpInviteHash;
        _tmpInviteHash = _cursor.getString(_cursorIndexOfInviteHash);
        final long _tmpInviteExpiresAt;
        _tmpInviteExpiresAt = _cursor.getLong(_cursorIndexOfInviteExpiresAt);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        final boolean _tmpIsOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpened);
        _tmpIsOpened = _tmp != 0;
        final String _tmpLinkSelf;
        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        final String _tmpLinkFamilyPhotos;
        _tmpLinkFamilyPhotos = _cursor.getString(_cursorIndexOfLinkFamilyPhotos);
        final String _tmpLinkOpenFamily;
        if (_cursor.isNull(_cursorIndexOfLinkOpenFamily)) {
          _tmpLinkOpenFamily = null;
        } else {
          _tmpLinkOpenFamily = _cursor.getString(_cursorIndexOfLinkOpenFamily);
        }
        final String _tmpLinkMembers;
        _tmpLinkMembers = _cursor.getString(_cursorIndexOfLinkMembers);
        final String _tmpLinkMember;
        if (_cursor.isNull(_cursorIndexOfLinkMember)) {
          _tmpLinkMember = null;
        } else {
          _tmpLinkMember = _cursor.getString(_cursorIndexOfLinkMember);
        }
        final String _tmpLinkInvites;
        if (_cursor.isNull(_cursorIndexOfLinkInvites)) {
          _tmpLinkInvites = null;
        } else {
          _tmpLinkInvites = _cursor.getString(_cursorIndexOfLinkInvites);
        }
        _result = new EntityFamily(_tmpId,_tmpIdOwner,_tmpName,_tmpCreatedAt,_tmpUpdatedAt,_tmpInviteHash,_tmpInviteExpiresAt,_tmpSharedUserId,_tmpIsOpened,_tmpLinkSelf,_tmpLinkFamilyPhotos,_tmpLinkOpenFamily,_tmpLinkMembers,_tmpLinkMember,_tmpLinkInvites);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, so an exception while
      // mapping does not leave either held.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EntityFamily> getAllFamilies() {
    // Same query as getFamily() but every row is mapped, so an empty table gives an empty list
    // rather than null.
    final String _sql = "SELECT * FROM families";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "id_owner");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfInviteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_hash");
      final int _cursorIndexOfInviteExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_expires_at");
      final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_user_id");
      final int _cursorIndexOfIsOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "is_opened");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkFamilyPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "link_family_photos");
      final int _cursorIndexOfLinkOpenFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "link_open_family");
      final int _cursorIndexOfLinkMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "link_members");
      final int _cursorIndexOfLinkMember = CursorUtil.getColumnIndexOrThrow(_cursor, "link_member");
      final int _cursorIndexOfLinkInvites = CursorUtil.getColumnIndexOrThrow(_cursor, "link_invites");
      // The list is presized from getCount, so adding each mapped family does not grow the list.
      final List<EntityFamily> _result = new ArrayList<EntityFamily>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityFamily _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpIdOwner;
        _tmpIdOwner = _cursor.getInt(_cursorIndexOfIdOwner);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpInviteHash;
        _tmpInviteHash = _cursor.getString(_cursorIndexOfInviteHash);
        final long _tmpInviteExpiresAt;
        _tmpInviteExpiresAt = _cursor.getLong(_cursorIndexOfInviteExpiresAt);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        final boolean _tmpIsOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpened);
        _tmpIsOpened = _tmp != 0;
        final String _tmpLinkSelf;
        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        final String _tmpLinkFamilyPhotos;
        _tmpLinkFamilyPhotos = _cursor.getString(_cursorIndexOfLinkFamilyPhotos);
        final String _tmpLinkOpenFamily;
        if (_cursor.isNull(_cursorIndexOfLinkOpenFamily)) {
          _tmpLinkOpenFamily = null;
        } else {
          _tmpLinkOpenFamily = _cursor.getString(_cursorIndexOfLinkOpenFamily);
        }
        final String _tmpLinkMembers;
        _tmpLinkMembers = _cursor.getString(_cursorIndexOfLinkMembers);
        final String _tmpLinkMember;
        if (_cursor.isNull(_cursorIndexOfLinkMember)) {
          _tmpLinkMember = null;
        } else {
          _tmpLinkMember = _cursor.getString(_cursorIndexOfLinkMember);
        }
        final String _tmpLinkInvites;
        if (_cursor.isNull(_cursorIndexOfLinkInvites)) {
          _tmpLinkInvites = null;
        } else {
          _tmpLinkInvites = _cursor.getString(_cursorIndexOfLinkInvites);
        }
        _item = new EntityFamily(_tmpId,_tmpIdOwner,_tmpName,_tmpCreatedAt,_tmpUpdatedAt,_tmpInviteHash,_tmpInviteExpiresAt,_tmpSharedUserId,_tmpIsOpened,_tmpLinkSelf,_tmpLinkFamilyPhotos,_tmpLinkOpenFamily,_tmpLinkMembers,_tmpLinkMember,_tmpLinkInvites);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityFamilyMember getFamilyMember(final String idFamily, final String id) {
    // Looks up a member by family id and member id together, the same key pair the update and
    // delete statements use.
    final String _sql = "SELECT * FROM family_members WHERE id_family IS ? AND id IS ?";
    // The second argument is the number of placeholders, 2 here, matching the two binds that
    // follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idFamily);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "id_family");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "member_role");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkRole = CursorUtil.getColumnIndexOrThrow(_cursor, "link_role");
      final EntityFamilyMember _result;
      // If several rows match, only the first is returned; no match returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpIdFamily;
        _tmpIdFamily = _cursor.getString(_cursorIndexOfIdFamily);
        final int _tmpIdUser;
        _tmpIdUser = _cursor.getInt(_cursorIndexOfIdUser);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpPhoneOrEmail;
        _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
        final String _tmpLinkSelf;
        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        final String _tmpLinkRole;
        _tmpLinkRole = _cursor.getString(_cursorIndexOfLinkRole);
        _result = new EntityFamilyMember(_tmpId,_tmpIdFamily,_tmpIdUser,_tmpName,_tmpRole,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpLinkSelf,_tmpLinkRole);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EntityFamilyMember> getFamilyMembers(final String idFamily) {
    // Unlike createFamilyMembersFlow, the caller names the family rather than a subquery choosing
    // it, and the result is read once.
    final String _sql = "SELECT * FROM family_members WHERE id_family IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idFamily);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "id_family");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "member_role");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfPhoneOrEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_or_email");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkRole = CursorUtil.getColumnIndexOrThrow(_cursor, "link_role");
      // The list is presized from getCount; a family id with no members yields an empty list.
      final List<EntityFamilyMember> _result = new ArrayList<EntityFamilyMember>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityFamilyMember _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpIdFamily;
        _tmpIdFamily = _cursor.getString(_cursorIndexOfIdFamily);
        final int _tmpIdUser;
        _tmpIdUser = _cursor.getInt(_cursorIndexOfIdUser);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpPhoneOrEmail;
        _tmpPhoneOrEmail = _cursor.getString(_cursorIndexOfPhoneOrEmail);
        final String _tmpLinkSelf;
        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        final String _tmpLinkRole;
        _tmpLinkRole = _cursor.getString(_cursorIndexOfLinkRole);
        _item = new EntityFamilyMember(_tmpId,_tmpIdFamily,_tmpIdUser,_tmpName,_tmpRole,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoneOrEmail,_tmpLinkSelf,_tmpLinkRole);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityFamily getFamily(final String id) {
    // Exact match on id through IS; when no row has that id, the method returns null.
    final String _sql = "SELECT * FROM families WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "id_owner");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfInviteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_hash");
      final int _cursorIndexOfInviteExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_expires_at");
      final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_user_id");
      final int _cursorIndexOfIsOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "is_opened");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkFamilyPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "link_family_photos");
      final int _cursorIndexOfLinkOpenFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "link_open_family");
      final int _cursorIndexOfLinkMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "link_members");
      final int _cursorIndexOfLinkMember = CursorUtil.getColumnIndexOrThrow(_cursor, "link_member");
      final int _cursorIndexOfLinkInvites = CursorUtil.getColumnIndexOrThrow(_cursor, "link_invites");
      final EntityFamily _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpIdOwner;
        _tmpIdOwner = _cursor.getInt(_cursorIndexOfIdOwner);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpInviteHash;
        _tmpInviteHash = _cursor.getString(_cursorIndexOfInviteHash);
        final long _tmpInviteExpiresAt;
        _tmpInviteExpiresAt = _cursor.getLong(_cursorIndexOfInviteExpiresAt);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        final boolean _tmpIsOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpened);
        _tmpIsOpened = _tmp != 0;
        final String _tmpLinkSelf;
        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        final String _tmpLinkFamilyPhotos;
        _tmpLinkFamilyPhotos = _cursor.getString(_cursorIndexOfLinkFamilyPhotos);
        final String _tmpLinkOpenFamily;
        if (_cursor.isNull(_cursorIndexOfLinkOpenFamily)) {
          _tmpLinkOpenFamily = null;
        } else {
          _tmpLinkOpenFamily = _cursor.getString(_cursorIndexOfLinkOpenFamily);
        }
        final String _tmpLinkMembers;
        _tmpLinkMembers = _cursor.getString(_cursorIndexOfLinkMembers);
        final String _tmpLinkMember;
        if (_cursor.isNull(_cursorIndexOfLinkMember)) {
          _tmpLinkMember = null;
        } else {
          _tmpLinkMember = _cursor.getString(_cursorIndexOfLinkMember);
        }
        final String _tmpLinkInvites;
        if (_cursor.isNull(_cursorIndexOfLinkInvites)) {
          _tmpLinkInvites = null;
        } else {
          _tmpLinkInvites = _cursor.getString(_cursorIndexOfLinkInvites);
        }
        _result = new EntityFamily(_tmpId,_tmpIdOwner,_tmpName,_tmpCreatedAt,_tmpUpdatedAt,_tmpInviteHash,_tmpInviteExpiresAt,_tmpSharedUserId,_tmpIsOpened,_tmpLinkSelf,_tmpLinkFamilyPhotos,_tmpLinkOpenFamily,_tmpLinkMembers,_tmpLinkMember,_tmpLinkInvites);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No TypeConverter classes are needed, because every column is bound and read as a string or an
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

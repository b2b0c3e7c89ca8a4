/*
 * Maps ApproachDao calls onto the approach table. The constructor prepares an insert adapter and a
 * shared delete statement, and the two write methods run them inside a database transaction. The
 * read copies each row's category name and values text into a new ApproachRoomModel. Statements
 * are acquired and released on each call, so the prepared ones are reused.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.ApproachRoomModel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the approach table; writes are transactional and throw inside a suspending
 * transaction. The values column holds the JSON text of ApproachRoomModel.values as it is; the
 * getValues/setValues pair that converts it is not used here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApproachDao_Impl implements ApproachDao {
  private final RoomDatabase __db;

  // Reused for every insert; bind below fills position 1 with category_name and position 2 with
  // values, matching the column order in createQuery.
  private final EntityInsertionAdapter<ApproachRoomModel> __insertionAdapterOfApproachRoomModel;

  // Shared DELETE statement; each use must be wrapped in a matching acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteApproach;

  public ApproachDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApproachRoomModel = new EntityInsertionAdapter<ApproachRoomModel>(__db) {
      @Override
      public String createQuery() {
        // `values` is an SQL keyword and stays quoted.
        return "INSERT OR REPLACE INTO `approach` (`category_name`,`values`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApproachRoomModel value) {
        // category_name is the NOT NULL key, so a category without a name fails the insert.
        if (value.category_name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.category_name);
        }
        if (value.values == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.values);
        }
      }
    };
    this.__preparedStmtOfDeleteApproach = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM approach";
        return _query;
      }
    };
  }

  // One transaction covers the whole list. A category without a name throws, no commit is marked,
  // and every row written in the call is rolled back.
  @Override
  public void insertAllApproach(final List<ApproachRoomModel> approaches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApproachRoomModel.insert(approaches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Has no WHERE clause, so every category is removed, and getAllApproaches returns an empty list
  // until the next insert.
  @Override
  public void deleteApproach() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApproach.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the statement stays reusable even when the delete throws.
      __preparedStmtOfDeleteApproach.release(_stmt);
    }
  }

  @Override
  public List<ApproachRoomModel> getAllApproaches() {
    final String _sql = "SELECT * FROM approach";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      // Looked up by its bare name; the backticks are needed only in SQL text, not for cursor
      // column names.
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final List<ApproachRoomModel> _result = new ArrayList<ApproachRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApproachRoomModel _item;
        _item = new ApproachRoomModel();
        _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        // The JSON text is copied as stored; nothing here parses it, and an SQL NULL gives null.
        _item.values = _cursor.getString(_cursorIndexOfValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

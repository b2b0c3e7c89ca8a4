/*
 * Stores licence records in the SQLite table licences through Room. Each model's eleven string
 * fields are bound to statement parameters by hand, and rows are read back into models by column
 * name. Inserts replace conflicting rows. Deletes remove one row by id or clear the whole table,
 * and the read returns every row sorted by valid_to. Each write runs in its own transaction that
 * is marked successful only after its statement finishes, so an exception rolls it back. The three
 * write statements are built once in the constructor and reused on every call.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.LicenceResponseModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LicenceDao_Impl implements LicenceDao {
  // The database that every statement, query and transaction here goes through.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement, so a new row that clashes on a unique or
  // primary key overwrites the old one.
  private final EntityInsertionAdapter<LicenceResponseModel.LicenceModel> __insertionAdapterOfLicenceModel;

  // Binds only id, so a delete removes whichever row holds the model's id, whatever its other
  // fields contain.
  private final EntityDeletionOrUpdateAdapter<LicenceResponseModel.LicenceModel> __deletionAdapterOfLicenceModel;

  // One compiled DELETE statement shared across calls; every acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLicences;

  public LicenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicenceModel = new EntityInsertionAdapter<LicenceResponseModel.LicenceModel>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes parameter indexes 1 to 11 in bind below, so adding or moving a
        // column means changing both this list and those indexes.
        return "INSERT OR REPLACE INTO `licences` (`id`,`type`,`kind`,`caa`,`number`,`issue_date`,`valid_to`,`description`,`licence_endor`,`date_created`,`medicalClass`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenceResponseModel.LicenceModel value) {
        // A null field is bound with bindNull so the column stores SQL NULL; the same pattern
        // repeats for indexes 2 to 11.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.kind == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.kind);
        }
        if (value.caa == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.caa);
        }
        if (value.number == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.number);
        }
        if (value.issue_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.issue_date);
        }
        if (value.valid_to == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.valid_to);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        if (value.licence_endor == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.licence_endor);
        }
        if (value.date_created == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.date_created);
        }
        if (value.medicalClass == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.medicalClass);
        }
      }
    };
    this.__deletionAdapterOfLicenceModel = new EntityDeletionOrUpdateAdapter<LicenceResponseModel.LicenceModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `licences` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenceResponseModel.LicenceModel value) {
        // With a null id the query becomes id = NULL, which in SQL never matches, so nothing is
        // deleted and the count is 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAllLicences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM licences";
        return _query;
      }
    };
  }

  @Override
  public long[] insertLicences(final List<LicenceResponseModel.LicenceModel> data) {
    // Stops this blocking call from running inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one rowid per list element in list order, e.g. two models give an array of length
      // 2; the whole list commits or none of it does.
      long[] _result = __insertionAdapterOfLicenceModel.insertAndReturnIdsArray(data);
      // Without this mark, endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLicence(final LicenceResponseModel.LicenceModel licence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed: 1 if a row had this id, otherwise 0.
      _total += __deletionAdapterOfLicenceModel.handle(licence);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLicences() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally, so it is
    // returned even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLicences.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped because this method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLicences.release(_stmt);
    }
  }

  @Override
  public List<LicenceResponseModel.LicenceModel> getAllLicences() {
    // valid_to is written as strings, so rows sort by string comparison, e.g. "10" comes before
    // "9", and in SQLite NULL values come first in ascending order.
    final String _sql = "SELECT * FROM licences ORDER BY valid_to ASC";
    // The query has no parameters, hence 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so a missing column throws here before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfCaa = CursorUtil.getColumnIndexOrThrow(_cursor, "caa");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLicenceEndor = CursorUtil.getColumnIndexOrThrow(_cursor, "licence_endor");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfMedicalClass = CursorUtil.getColumnIndexOrThrow(_cursor, "medicalClass");
      // The list is sized to the row count up front; an empty table gives an empty list, not null.
      final List<LicenceResponseModel.LicenceModel> _result = new ArrayList<LicenceResponseModel.LicenceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LicenceResponseModel.LicenceModel _item;
        _item = new LicenceResponseModel.LicenceModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        _item.kind = _tmpKind;
        final String _tmpCaa;
        _tmpCaa = _cursor.getString(_cursorIndexOfCaa);
        _item.caa = _tmpCaa;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.number = _tmpNumber;
        final String _tmpIssue_date;
        _tmpIssue_date = _cursor.getString(_cursorIndexOfIssueDate);
        _item.issue_date = _tmpIssue_date;
        final String _tmpValid_to;
        _tmpValid_to = _cursor.getString(_cursorIndexOfValidTo);
        _item.valid_to = _tmpValid_to;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final String _tmpLicence_endor;
        _tmpLicence_endor = _cursor.getString(_cursorIndexOfLicenceEndor);
        _item.licence_endor = _tmpLicence_endor;
        final String _tmpDate_created;
        _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
        _item.date_created = _tmpDate_created;
        final String _tmpMedicalClass;
        _tmpMedicalClass = _cursor.getString(_cursorIndexOfMedicalClass);
        _item.medicalClass = _tmpMedicalClass;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both, even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}

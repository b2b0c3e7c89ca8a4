/*
 * Keeps Pax records in the SQLite table `pax` through a RoomDatabase, and maps them to and from
 * Pax objects. Writes use three prepared objects built once in the constructor: an
 * insert-or-replace adapter, a delete-by-id adapter and a shared delete-all statement. Each write
 * runs inside its own transaction, and any failure rolls it back. The read methods run a SELECT,
 * look up each column's index by name, and copy every row into a new Pax. They differ only in
 * their WHERE filter on the integer flags `deleted`, `new_pax` and `make_update`, or on `id`.
 * Every method first asserts it is not inside a suspending transaction, and frees its cursor or
 * statement in a finally block.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse.Pax;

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
public final class PaxDao_Impl implements PaxDao {
  // The one database that every adapter, shared statement and query in this class runs against. It
  // also owns the transactions that the write methods open and close.
  private final RoomDatabase __db;

  // Prepared insert for a single Pax. Both insertPax and insertAllPax reuse it, so a list and a
  // single record are written with exactly the same column binding.
  private final EntityInsertionAdapter<Pax> __insertionAdapterOfPax;

  // Deletes by key only: bind reads `id` from the Pax and ignores every other field of the object
  // passed in.
  private final EntityDeletionOrUpdateAdapter<Pax> __deletionAdapterOfPax;

  // Statement with no parameters that empties the table. deleteAllPax acquires it and must release
  // it after each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPax;

  // Only builds the three statement holders around the given database. No SQL runs until one of
  // the DAO methods is called.
  public PaxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPax = new EntityInsertionAdapter<Pax>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 15 in bind below, so a column
        // added or moved must change both together. With INSERT OR REPLACE, a row that conflicts
        // on the primary or a unique key is replaced rather than rejected, so saving the same Pax
        // twice updates it instead of throwing.
        return "INSERT OR REPLACE INTO `pax` (`id`,`first_name`,`last_name`,`organization`,`email`,`phone`,`note`,`pilot_id`,`is_crew`,`is_pax`,`is_client`,`make_update`,`deleted`,`new_pax`,`date_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pax value) {
        // Each nullable String field is bound as SQL NULL when it is null, because bindString is
        // never handed a null value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.first_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.first_name);
        }
        if (value.last_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.last_name);
        }
        if (value.organization == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.organization);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.phone == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.phone);
        }
        if (value.note == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.note);
        }
        if (value.pilot_id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pilot_id);
        }
        // is_crew, is_pax and is_client are boxed Integers: null stays NULL in the column, and
        // anything else is widened to long. For example, is_crew = 1 binds the long 1 at position
        // 9.
        if (value.is_crew == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.is_crew);
        }
        if (value.is_pax == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.is_pax);
        }
        if (value.is_client == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.is_client);
        }
        // The three sync flags are bound straight as numbers with no NULL branch. These stored
        // values are what the filters deleted=0, deleted=1, new_pax=1 and make_update=1 in the
        // queries below test.
        stmt.bindLong(12, value.make_update);
        stmt.bindLong(13, value.deleted);
        stmt.bindLong(14, value.new_pax);
        if (value.date_updated == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.date_updated);
        }
      }
    };
    this.__deletionAdapterOfPax = new EntityDeletionOrUpdateAdapter<Pax>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key column alone. A Pax whose id is not in the table deletes zero rows
        // without error.
        return "DELETE FROM `pax` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pax value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a Pax deletes
        // nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAllPax = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row goes, including those flagged deleted, new or make_update,
        // which the filtered reads below would otherwise return.
        final String _query = "DELETE FROM pax";
        return _query;
      }
    };
  }

  @Override
  public void insertAllPax(final List<Pax> paxList) {
    // Fails fast if the thread is inside a suspending transaction, before any blocking database
    // work starts.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped, endTransaction rolls back every row of the list, and none of them is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPax.insert(paxList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction closes on both success and exception.
      // It commits only when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertPax(final Pax pax) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row still gets its own transaction, so it follows the same commit or rollback
      // path as the list insert.
      __insertionAdapterOfPax.insert(pax);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePax(final Pax pax) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds pax.id and runs the DELETE. The count of affected rows is discarded, so a
      // missing row looks the same as a deleted one.
      __deletionAdapterOfPax.handle(pax);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllPax() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally after
    // endTransaction. It returns to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPax.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed: for example 3 when the table held three rows, and 0 on an empty
      // table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPax.release(_stmt);
    }
  }

  @Override
  public List<Pax> getAllPax() {
    // Returns only rows whose deleted column is 0. Rows with any other value stay in the table but
    // are left out here; getDeletedPax selects those marked 1.
    final String _sql = "SELECT * FROM pax WHERE deleted=0";
    // The query is acquired with zero bind arguments, since the filter value is written into the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT directly on __db with no cancellation signal; the cursor is closed in the
    // finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // before any row is read, and a different column order in `SELECT *` still maps correctly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPilotId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilot_id");
      final int _cursorIndexOfIsCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crew");
      final int _cursorIndexOfIsPax = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pax");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfNewPax = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pax");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      // The list is sized to the row count. An empty table yields an empty list, never null.
      final List<Pax> _result = new ArrayList<Pax>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pax _item;
        _item = new Pax();
        // getString returns null for a NULL column, so String fields need no isNull check.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.first_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.last_name = _cursor.getString(_cursorIndexOfLastName);
        _item.organization = _cursor.getString(_cursorIndexOfOrganization);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        _item.pilot_id = _cursor.getString(_cursorIndexOfPilotId);
        // getInt returns 0 for NULL, so isNull is checked first. Without it, a NULL is_crew would
        // come back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfIsCrew)) {
          _item.is_crew = null;
        } else {
          _item.is_crew = _cursor.getInt(_cursorIndexOfIsCrew);
        }
        if (_cursor.isNull(_cursorIndexOfIsPax)) {
          _item.is_pax = null;
        } else {
          _item.is_pax = _cursor.getInt(_cursorIndexOfIsPax);
        }
        if (_cursor.isNull(_cursorIndexOfIsClient)) {
          _item.is_client = null;
        } else {
          _item.is_client = _cursor.getInt(_cursorIndexOfIsClient);
        }
        // The flag columns are read without isNull, so any NULL stored in them would load as 0.
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.new_pax = _cursor.getInt(_cursorIndexOfNewPax);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws. Each read
      // method ends the same way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Pax getPaxById(final String id) {
    // The id is a bound parameter, not concatenated into the SQL. There is no deleted filter here,
    // so a row flagged deleted=1 is still returned.
    final String _sql = "SELECT * FROM pax WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPilotId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilot_id");
      final int _cursorIndexOfIsCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crew");
      final int _cursorIndexOfIsPax = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pax");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfNewPax = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pax");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final Pax _result;
      // Only the first matching row is mapped, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Pax();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.first_name = _cursor.getString(_cursorIndexOfFirstName);
        _result.last_name = _cursor.getString(_cursorIndexOfLastName);
        _result.organization = _cursor.getString(_cursorIndexOfOrganization);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.note = _cursor.getString(_cursorIndexOfNote);
        _result.pilot_id = _cursor.getString(_cursorIndexOfPilotId);
        if (_cursor.isNull(_cursorIndexOfIsCrew)) {
          _result.is_crew = null;
        } else {
          _result.is_crew = _cursor.getInt(_cursorIndexOfIsCrew);
        }
        if (_cursor.isNull(_cursorIndexOfIsPax)) {
          _result.is_pax = null;
        } else {
          _result.is_pax = _cursor.getInt(_cursorIndexOfIsPax);
        }
        if (_cursor.isNull(_cursorIndexOfIsClient)) {
          _result.is_client = null;
        } else {
          _result.is_client = _cursor.getInt(_cursorIndexOfIsClient);
        }
        _result.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.new_pax = _cursor.getInt(_cursorIndexOfNewPax);
        _result.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
      } else {
        // No matching row yields null rather than an empty Pax, so callers must check for null
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Pax> getNewPax() {
    // Selects rows flagged new_pax=1 whatever their deleted value. A row that is both new and
    // deleted appears here and also in getDeletedPax.
    final String _sql = "SELECT * FROM pax WHERE new_pax=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPilotId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilot_id");
      final int _cursorIndexOfIsCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crew");
      final int _cursorIndexOfIsPax = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pax");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfNewPax = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pax");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      // Each row is mapped the same way as in getAllPax, so the same NULL and 0 rules apply to the
      // returned objects.
      final List<Pax> _result = new ArrayList<Pax>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pax _item;
        _item = new Pax();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.first_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.last_name = _cursor.getString(_cursorIndexOfLastName);
        _item.organization = _cursor.getString(_cursorIndexOfOrganization);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        _item.pilot_id = _cursor.getString(_cursorIndexOfPilotId);
        if (_cursor.isNull(_cursorIndexOfIsCrew)) {
          _item.is_crew = null;
        } else {
          _item.is_crew = _cursor.getInt(_cursorIndexOfIsCrew);
        }
        if (_cursor.isNull(_cursorIndexOfIsPax)) {
          _item.is_pax = null;
        } else {
          _item.is_pax = _cursor.getInt(_cursorIndexOfIsPax);
        }
        if (_cursor.isNull(_cursorIndexOfIsClient)) {
          _item.is_client = null;
        } else {
          _item.is_client = _cursor.getInt(_cursorIndexOfIsClient);
        }
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.new_pax = _cursor.getInt(_cursorIndexOfNewPax);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Pax> getDeletedPax() {
    // Selects exactly the rows that getAllPax leaves out when their flag is 1. The flag is matched
    // against 1 only, so other non-zero values appear in neither list.
    final String _sql = "SELECT * FROM pax WHERE deleted=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPilotId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilot_id");
      final int _cursorIndexOfIsCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crew");
      final int _cursorIndexOfIsPax = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pax");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfNewPax = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pax");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      // An empty result gives an empty list, so callers can iterate it without a null check.
      final List<Pax> _result = new ArrayList<Pax>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pax _item;
        _item = new Pax();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.first_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.last_name = _cursor.getString(_cursorIndexOfLastName);
        _item.organization = _cursor.getString(_cursorIndexOfOrganization);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        _item.pilot_id = _cursor.getString(_cursorIndexOfPilotId);
        if (_cursor.isNull(_cursorIndexOfIsCrew)) {
          _item.is_crew = null;
        } else {
          _item.is_crew = _cursor.getInt(_cursorIndexOfIsCrew);
        }
        if (_cursor.isNull(_cursorIndexOfIsPax)) {
          _item.is_pax = null;
        } else {
          _item.is_pax = _cursor.getInt(_cursorIndexOfIsPax);
        }
        if (_cursor.isNull(_cursorIndexOfIsClient)) {
          _item.is_client = null;
        } else {
          _item.is_client = _cursor.getInt(_cursorIndexOfIsClient);
        }
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.new_pax = _cursor.getInt(_cursorIndexOfNewPax);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Pax> getUpdatedPaxList() {
    // Selects rows with make_update=1, whatever their deleted or new_pax value, so one row can
    // appear in several of these lists.
    final String _sql = "SELECT * FROM pax WHERE make_update=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPilotId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilot_id");
      final int _cursorIndexOfIsCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crew");
      final int _cursorIndexOfIsPax = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pax");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfNewPax = CursorUtil.getColumnIndexOrThrow(_cursor, "new_pax");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      // Capacity comes from the cursor's row count, and rows are added in the order SQLite returns
      // them.
      final List<Pax> _result = new ArrayList<Pax>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pax _item;
        _item = new Pax();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.first_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.last_name = _cursor.getString(_cursorIndexOfLastName);
        _item.organization = _cursor.getString(_cursorIndexOfOrganization);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        _item.pilot_id = _cursor.getString(_cursorIndexOfPilotId);
        if (_cursor.isNull(_cursorIndexOfIsCrew)) {
          _item.is_crew = null;
        } else {
          _item.is_crew = _cursor.getInt(_cursorIndexOfIsCrew);
        }
        if (_cursor.isNull(_cursorIndexOfIsPax)) {
          _item.is_pax = null;
        } else {
          _item.is_pax = _cursor.getInt(_cursorIndexOfIsPax);
        }
        if (_cursor.isNull(_cursorIndexOfIsClient)) {
          _item.is_client = null;
        } else {
          _item.is_client = _cursor.getInt(_cursorIndexOfIsClient);
        }
        _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.new_pax = _cursor.getInt(_cursorIndexOfNewPax);
        _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
        _result.add(_item);
      }
      // The list holds new Pax objects, so changing them does not touch the table until they are
      // passed back through insertPax or insertAllPax.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

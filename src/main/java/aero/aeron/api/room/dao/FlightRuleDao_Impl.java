/*
 * Writes flight rules into flight_rules and reads the whole table back as FlightRule objects;
 * there is no lookup by id and no delete here. Inserts go through a cached INSERT OR REPLACE
 * inside one transaction, and the read copies name and id from each cursor row.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.FlightRulesModel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the flight_rules table; writes are transactional and throw inside a suspending
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightRuleDao_Impl implements FlightRuleDao {
  private final RoomDatabase __db;

  // Compiled once and reused for each rule in a list; an existing row with the same key is
  // replaced.
  private final EntityInsertionAdapter<FlightRulesModel.FlightRule> __insertionAdapterOfFlightRule;

  public FlightRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlightRule = new EntityInsertionAdapter<FlightRulesModel.FlightRule>(__db) {
      @Override
      public String createQuery() {
        // Binding order is name then id, following this column list, as in the table's DDL.
        return "INSERT OR REPLACE INTO `flight_rules` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightRulesModel.FlightRule value) {
        // id is NOT NULL, so an entry without an id fails the insert; a null name is stored as
        // NULL.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
      }
    };
  }

  @Override
  public void insertAllFlightRules(final List<FlightRulesModel.FlightRule> flightRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rules commit together; one failing entry rolls back the ones written before it.
      __insertionAdapterOfFlightRule.insert(flightRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FlightRulesModel.FlightRule> getAllFlightRules() {
    final String _sql = "SELECT * FROM flight_rules";
    // Borrowed from the query pool with no arguments and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name keeps the result independent of the column order SELECT *
      // returns.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Gives an empty list for an empty table.
      final List<FlightRulesModel.FlightRule> _result = new ArrayList<FlightRulesModel.FlightRule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightRulesModel.FlightRule _item;
        _item = new FlightRulesModel.FlightRule();
        final String _tmpName;
        // A NULL name column becomes a null field.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}

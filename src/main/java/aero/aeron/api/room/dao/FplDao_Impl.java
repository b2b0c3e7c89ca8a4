/*
 * Stores, lists and deletes TemplateFPLResponse.FPL records in the SQLite table fpl through a Room
 * database. One insertion adapter copies the 42 fields of an FPL into the 42 placeholders of an
 * INSERT OR REPLACE, and getAllFpls reads each row back into a new FPL, finding columns by name.
 * Each write runs in a transaction on the shared RoomDatabase, so an exception before
 * setTransactionSuccessful rolls the change back. The two delete statements are built once and
 * reused: each call acquires its statement, binds it, runs it and releases it in a finally block.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.TemplateFPLResponse;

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
 * Implements FplDao; every method works on the single RoomDatabase passed to the constructor.
 */
public final class FplDao_Impl implements FplDao {
  /**
   * Database that owns the connection and transactions for every query and statement below.
   */
  private final RoomDatabase __db;

  /**
   * Turns one FPL, or each FPL in a list, into an execution of the insert built in the
   * constructor.
   */
  private final EntityInsertionAdapter<TemplateFPLResponse.FPL> __insertionAdapterOfFPL;

  /**
   * Reusable delete-by-id statement; only one caller can hold it between acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFpl;

  /**
   * Reusable statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromFpls;

  /**
   * Builds all three statement holders once, so each later call only binds values and runs them.
   */
  public FplDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFPL = new EntityInsertionAdapter<TemplateFPLResponse.FPL>(__db) {
      @Override
      public String createQuery() {
        // On a clash with an existing row on a unique or primary key, OR REPLACE deletes that row
        // and inserts this one instead of failing. The column order here fixes the placeholder
        // positions used in bind, so adding or moving a column means changing both places
        // together.
        return "INSERT OR REPLACE INTO `fpl` (`id`,`aircraftIdentification`,`flightRules`,`typeOfFlight`,`numberOfAircraft`,`typeOfAircraft`,`wakeTurbulenceCat`,`equipment`,`departureAerodrome`,`eobtTime`,`cruisingSpeed`,`levelUnit`,`level`,`route`,`destinationAerodrome`,`totalEetTime`,`altnAerodrome`,`altnAerodrome2`,`otherInfo`,`enduranceTime`,`personsOnBoard`,`survivalEquipment`,`jackets`,`erUhf`,`erVhf`,`erElt`,`sePolar`,`seDesert`,`seMaritime`,`seJungle`,`jaLight`,`jaFluores`,`jaUhf`,`jaVhf`,`dinghiesNumber`,`dinghiesCapacity`,`dinghiesColour`,`dinghiesCover`,`aircraftColourMarkings`,`remarks`,`pilotCommand`,`filedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TemplateFPLResponse.FPL value) {
        // A null id is stored as SQL NULL rather than as zero.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.id);
        }
        if (value.aircraftIdentification == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.aircraftIdentification);
        }
        if (value.flightRules == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.flightRules);
        }
        if (value.typeOfFlight == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.typeOfFlight);
        }
        if (value.numberOfAircraft == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.numberOfAircraft);
        }
        if (value.typeOfAircraft == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.typeOfAircraft);
        }
        if (value.wakeTurbulenceCat == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.wakeTurbulenceCat);
        }
        if (value.equipment == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.equipment);
        }
        if (value.departureAerodrome == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.departureAerodrome);
        }
        if (value.eobtTime == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.eobtTime);
        }
        if (value.cruisingSpeed == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.cruisingSpeed);
        }
        if (value.levelUnit == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.levelUnit);
        }
        if (value.level == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.level);
        }
        if (value.route == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.route);
        }
        if (value.destinationAerodrome == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.destinationAerodrome);
        }
        if (value.totalEetTime == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.totalEetTime);
        }
        if (value.altnAerodrome == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.altnAerodrome);
        }
        if (value.altnAerodrome2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.altnAerodrome2);
        }
        if (value.otherInfo == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.otherInfo);
        }
        if (value.enduranceTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.enduranceTime);
        }
        if (value.personsOnBoard == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.personsOnBoard);
        }
        // These thirteen values, 22 to 34, are bound with bindLong and no null check, and
        // getAllFpls reads them back with getInt, where a NULL column would come back as 0.
        statement.bindLong(22, value.survivalEquipment);
        statement.bindLong(23, value.jackets);
        statement.bindLong(24, value.erUhf);
        statement.bindLong(25, value.erVhf);
        statement.bindLong(26, value.erElt);
        statement.bindLong(27, value.sePolar);
        statement.bindLong(28, value.seDesert);
        statement.bindLong(29, value.seMaritime);
        statement.bindLong(30, value.seJungle);
        statement.bindLong(31, value.jaLight);
        statement.bindLong(32, value.jaFluores);
        statement.bindLong(33, value.jaUhf);
        statement.bindLong(34, value.jaVhf);
        if (value.dinghiesNumber == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.dinghiesNumber);
        }
        if (value.dinghiesCapacity == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.dinghiesCapacity);
        }
        if (value.dinghiesColour == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.dinghiesColour);
        }
        // dinghiesCover is also bound without a null check, unlike the string columns 37 and 39 on
        // either side of it.
        statement.bindLong(38, value.dinghiesCover);
        if (value.aircraftColourMarkings == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, value.aircraftColourMarkings);
        }
        if (value.remarks == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.remarks);
        }
        if (value.pilotCommand == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.pilotCommand);
        }
        if (value.filedBy == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.filedBy);
        }
      }
    };
    this.__preparedStmtOfDeleteFpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound value is matched against id with LIKE. If deleteFpl binds NULL, the comparison
        // yields NULL for every row, so nothing is deleted.
        final String _query = "DELETE FROM fpl WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromFpls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes, whatever its id.
        final String _query = "DELETE FROM fpl";
        return _query;
      }
    };
  }

  @Override
  public long[] insertFplList(List<TemplateFPLResponse.FPL> fpls) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array keeps the order of the input list, one entry per element.
      long[] _result = __insertionAdapterOfFPL.insertAndReturnIdsArray(fpls);
      // Must come after the last insert and before endTransaction, or the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // In finally so the transaction always ends, even when an insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public long insertFpl(TemplateFPLResponse.FPL fpl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFPL.insertAndReturnId(fpl);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFpl(Integer id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, so no other call
    // reuses the statement while its binding is live.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFpl.acquire();
    // Integer is boxed, so null has to be bound explicitly; bindLong would fail on it.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed by this DELETE.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is free for the next caller even
      // when the delete throws.
      __preparedStmtOfDeleteFpl.release(_stmt);
    }
  }

  @Override
  public void deleteAllFromFpls() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromFpls.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally for the same reason as in deleteFpl.
      __preparedStmtOfDeleteAllFromFpls.release(_stmt);
    }
  }

  @Override
  public List<TemplateFPLResponse.FPL> getAllFpls() {
    final String _sql = "SELECT * FROM fpl ORDER BY id ASC";
    // The second argument is the number of bind arguments, which is zero here because the query
    // has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a column missing from the table
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAircraftIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftIdentification");
      final int _cursorIndexOfFlightRules = CursorUtil.getColumnIndexOrThrow(_cursor, "flightRules");
      final int _cursorIndexOfTypeOfFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOfFlight");
      final int _cursorIndexOfNumberOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAircraft");
      final int _cursorIndexOfTypeOfAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOfAircraft");
      final int _cursorIndexOfWakeTurbulenceCat = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeTurbulenceCat");
      final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
      final int _cursorIndexOfDepartureAerodrome = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAerodrome");
      final int _cursorIndexOfEobtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eobtTime");
      final int _cursorIndexOfCruisingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cruisingSpeed");
      final int _cursorIndexOfLevelUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "levelUnit");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfDestinationAerodrome = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAerodrome");
      final int _cursorIndexOfTotalEetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEetTime");
      final int _cursorIndexOfAltnAerodrome = CursorUtil.getColumnIndexOrThrow(_cursor, "altnAerodrome");
      final int _cursorIndexOfAltnAerodrome2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altnAerodrome2");
      final int _cursorIndexOfOtherInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherInfo");
      final int _cursorIndexOfEnduranceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enduranceTime");
      final int _cursorIndexOfPersonsOnBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "personsOnBoard");
      final int _cursorIndexOfSurvivalEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "survivalEquipment");
      final int _cursorIndexOfJackets = CursorUtil.getColumnIndexOrThrow(_cursor, "jackets");
      final int _cursorIndexOfErUhf = CursorUtil.getColumnIndexOrThrow(_cursor, "erUhf");
      final int _cursorIndexOfErVhf = CursorUtil.getColumnIndexOrThrow(_cursor, "erVhf");
      final int _cursorIndexOfErElt = CursorUtil.getColumnIndexOrThrow(_cursor, "erElt");
      final int _cursorIndexOfSePolar = CursorUtil.getColumnIndexOrThrow(_cursor, "sePolar");
      final int _cursorIndexOfSeDesert = CursorUtil.getColumnIndexOrThrow(_cursor, "seDesert");
      final int _cursorIndexOfSeMaritime = CursorUtil.getColumnIndexOrThrow(_cursor, "seMaritime");
      final int _cursorIndexOfSeJungle = CursorUtil.getColumnIndexOrThrow(_cursor, "seJungle");
      final int _cursorIndexOfJaLight = CursorUtil.getColumnIndexOrThrow(_cursor, "jaLight");
      final int _cursorIndexOfJaFluores = CursorUtil.getColumnIndexOrThrow(_cursor, "jaFluores");
      final int _cursorIndexOfJaUhf = CursorUtil.getColumnIndexOrThrow(_cursor, "jaUhf");
      final int _cursorIndexOfJaVhf = CursorUtil.getColumnIndexOrThrow(_cursor, "jaVhf");
      final int _cursorIndexOfDinghiesNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghiesNumber");
      final int _cursorIndexOfDinghiesCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghiesCapacity");
      final int _cursorIndexOfDinghiesColour = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghiesColour");
      final int _cursorIndexOfDinghiesCover = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghiesCover");
      final int _cursorIndexOfAircraftColourMarkings = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftColourMarkings");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfPilotCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "pilotCommand");
      final int _cursorIndexOfFiledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "filedBy");
      // Sized from the row count so the list does not grow while rows are added.
      final List<TemplateFPLResponse.FPL> _result = new ArrayList<TemplateFPLResponse.FPL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateFPLResponse.FPL _item;
        _item = new TemplateFPLResponse.FPL();
        // id is checked for NULL because getInt would turn NULL into 0; the string columns need no
        // check since getString returns null for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.aircraftIdentification = _cursor.getString(_cursorIndexOfAircraftIdentification);
        _item.flightRules = _cursor.getString(_cursorIndexOfFlightRules);
        _item.typeOfFlight = _cursor.getString(_cursorIndexOfTypeOfFlight);
        _item.numberOfAircraft = _cursor.getString(_cursorIndexOfNumberOfAircraft);
        _item.typeOfAircraft = _cursor.getString(_cursorIndexOfTypeOfAircraft);
        _item.wakeTurbulenceCat = _cursor.getString(_cursorIndexOfWakeTurbulenceCat);
        _item.equipment = _cursor.getString(_cursorIndexOfEquipment);
        _item.departureAerodrome = _cursor.getString(_cursorIndexOfDepartureAerodrome);
        _item.eobtTime = _cursor.getString(_cursorIndexOfEobtTime);
        _item.cruisingSpeed = _cursor.getString(_cursorIndexOfCruisingSpeed);
        _item.levelUnit = _cursor.getString(_cursorIndexOfLevelUnit);
        _item.level = _cursor.getString(_cursorIndexOfLevel);
        _item.route = _cursor.getString(_cursorIndexOfRoute);
        _item.destinationAerodrome = _cursor.getString(_cursorIndexOfDestinationAerodrome);
        _item.totalEetTime = _cursor.getString(_cursorIndexOfTotalEetTime);
        _item.altnAerodrome = _cursor.getString(_cursorIndexOfAltnAerodrome);
        _item.altnAerodrome2 = _cursor.getString(_cursorIndexOfAltnAerodrome2);
        _item.otherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.enduranceTime = _cursor.getString(_cursorIndexOfEnduranceTime);
        _item.personsOnBoard = _cursor.getString(_cursorIndexOfPersonsOnBoard);
        // These integer columns have no NULL check, so a NULL stored here arrives as 0.
        _item.survivalEquipment = _cursor.getInt(_cursorIndexOfSurvivalEquipment);
        _item.jackets = _cursor.getInt(_cursorIndexOfJackets);
        _item.erUhf = _cursor.getInt(_cursorIndexOfErUhf);
        _item.erVhf = _cursor.getInt(_cursorIndexOfErVhf);
        _item.erElt = _cursor.getInt(_cursorIndexOfErElt);
        _item.sePolar = _cursor.getInt(_cursorIndexOfSePolar);
        _item.seDesert = _cursor.getInt(_cursorIndexOfSeDesert);
        _item.seMaritime = _cursor.getInt(_cursorIndexOfSeMaritime);
        _item.seJungle = _cursor.getInt(_cursorIndexOfSeJungle);
        _item.jaLight = _cursor.getInt(_cursorIndexOfJaLight);
        _item.jaFluores = _cursor.getInt(_cursorIndexOfJaFluores);
        _item.jaUhf = _cursor.getInt(_cursorIndexOfJaUhf);
        _item.jaVhf = _cursor.getInt(_cursorIndexOfJaVhf);
        _item.dinghiesNumber = _cursor.getString(_cursorIndexOfDinghiesNumber);
        _item.dinghiesCapacity = _cursor.getString(_cursorIndexOfDinghiesCapacity);
        _item.dinghiesColour = _cursor.getString(_cursorIndexOfDinghiesColour);
        // dinghiesCover is read with getInt, the same as the other integer columns.
        _item.dinghiesCover = _cursor.getInt(_cursorIndexOfDinghiesCover);
        _item.aircraftColourMarkings = _cursor.getString(_cursorIndexOfAircraftColourMarkings);
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.pilotCommand = _cursor.getString(_cursorIndexOfPilotCommand);
        _item.filedBy = _cursor.getString(_cursorIndexOfFiledBy);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and it stays valid after the cursor is
      // closed.
      return _result;
    } finally {
      // The cursor is closed first, and then the pooled query object is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}

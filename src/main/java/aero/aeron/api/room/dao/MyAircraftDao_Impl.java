/*
 * Stores MyAircraft records in the SQLite table my_aircrafts and reads them back, through Room's
 * RoomDatabase and its statement helpers. The constructor builds three reusable adapters
 * (insert-or-replace, delete by id, update-or-replace by id) and one shared bulk-delete statement;
 * the write methods run them inside a transaction, and the read methods run fixed SELECT queries
 * and map each cursor row back into a MyAircraft. The model field is turned into text by
 * MyAircraftsTypeConverter on the way in and parsed back on the way out. The integer columns
 * deleted, make_update and new_aircraft drive the filtered queries.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel.MyAircraft;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel.MyAircraftsTypeConverter;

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

/**
 * Implements MyAircraftDao against one RoomDatabase; every public method opens and closes its own
 * transaction or cursor, so no call order is needed between them beyond the database being open.
 */
@SuppressWarnings("unchecked")
public final class MyAircraftDao_Impl implements MyAircraftDao {
    /**
     * Database that owns the connection; the adapters, the shared statement and every transaction
     * and query in this class go through it.
     */
    private final RoomDatabase __db;

    /**
     * Writes one or many entities with INSERT OR REPLACE, so writing an aircraft whose row would
     * break a uniqueness rule replaces that row rather than failing.
     */
    private final EntityInsertionAdapter<MyAircraft> __insertionAdapterOfMyAircraft;

    /**
     * Deletes the row whose id column equals the entity's id; no other field of the entity is
     * used.
     */
    private final EntityDeletionOrUpdateAdapter<MyAircraft> __deletionAdapterOfMyAircraft;

    /**
     * Rewrites every column of the row matched by the entity's id, binding the id twice: once as a
     * new value and once in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<MyAircraft> __updateAdapterOfMyAircraft;

    /**
     * Compiled "delete all rows" statement that Room hands out with acquire and takes back with
     * release, so it is compiled once and reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllAircrafts;

    /**
     * Only stores the database and builds the adapters; no SQL runs here, each statement is
     * compiled the first time its adapter is used.
     */
    public MyAircraftDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds all thirteen columns in the order of the column list in createQuery; moving a
        // column in the SQL without moving its bind index would write values into the wrong
        // columns.
        this.__insertionAdapterOfMyAircraft = new EntityInsertionAdapter<MyAircraft>(__db) {
            @Override
            public String createQuery() {
                // The thirteen placeholders map one to one onto the thirteen named columns, so
                // placeholder 8 is the serialized model and placeholder 13 is date_updated.
                return "INSERT OR REPLACE INTO `my_aircrafts` (`id`,`registration`,`is_multipilot`,`is_multiengine`,`time`,`photo`,`flights`,`model`,`deleted`,`make_update`,`new_aircraft`,`file`,`date_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyAircraft value) {
                // Nullable text fields bind SQL NULL rather than a string, since bindString cannot
                // take a null value; the same pattern repeats for each text column below.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.registration == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.registration);
                }
                // Flag columns are plain numbers and are always bound, never NULL; for example
                // is_multipilot of 1 is stored as the integer 1.
                stmt.bindLong(3, value.is_multipilot);
                stmt.bindLong(4, value.is_multiengine);
                if (value.time == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.time);
                }
                if (value.photo == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.photo);
                }
                if (value.flights == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.flights);
                }
                // The model object is stored as text; whatever string the converter returns goes
                // into column 8, and a null result becomes SQL NULL.
                final String _tmp = MyAircraftsTypeConverter.fromMyAircraftToString(value.model);
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // deleted, make_update and new_aircraft are the three integer columns that the
                // filtered queries further down test against 0 or 1.
                stmt.bindLong(9, value.deleted);
                stmt.bindLong(10, value.make_update);
                stmt.bindLong(11, value.new_aircraft);
                if (value.file == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.file);
                }
                if (value.date_updated == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.date_updated);
                }
            }
        };
        // Only the id is bound, so an entity with null id binds NULL and, since "id = NULL" is
        // never true in SQL, deletes nothing.
        this.__deletionAdapterOfMyAircraft = new EntityDeletionOrUpdateAdapter<MyAircraft>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `my_aircrafts` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyAircraft value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        // Same thirteen bindings as the insert adapter, plus a fourteenth for the WHERE clause;
        // keep both lists in step when a column is added.
        this.__updateAdapterOfMyAircraft = new EntityDeletionOrUpdateAdapter<MyAircraft>(__db) {
            @Override
            public String createQuery() {
                // Because the WHERE id and the SET id are both the entity's own id, the key of the
                // matched row does not change; OR REPLACE means a conflict on another uniqueness
                // rule removes the conflicting row instead of aborting.
                return "UPDATE OR REPLACE `my_aircrafts` SET `id` = ?,`registration` = ?,`is_multipilot` = ?,`is_multiengine` = ?,`time` = ?,`photo` = ?,`flights` = ?,`model` = ?,`deleted` = ?,`make_update` = ?,`new_aircraft` = ?,`file` = ?,`date_updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyAircraft value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.registration == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.registration);
                }
                stmt.bindLong(3, value.is_multipilot);
                stmt.bindLong(4, value.is_multiengine);
                if (value.time == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.time);
                }
                if (value.photo == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.photo);
                }
                if (value.flights == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.flights);
                }
                final String _tmp = MyAircraftsTypeConverter.fromMyAircraftToString(value.model);
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                stmt.bindLong(9, value.deleted);
                stmt.bindLong(10, value.make_update);
                stmt.bindLong(11, value.new_aircraft);
                if (value.file == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.file);
                }
                if (value.date_updated == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.date_updated);
                }
                // Placeholder 14 is the WHERE id; with a null id no row matches and the update
                // changes 0 rows.
                if (value.id == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.id);
                }
            }
        };
        // Holds no parameters, so the same compiled statement can be reused for every call of
        // deleteAllAircrafts.
        this.__preparedStmtOfDeleteAllAircrafts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: removes every row, including those flagged deleted, new or to
                // update.
                final String _query = "DELETE FROM my_aircrafts";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so if any single insert throws, endTransaction
     * runs without the success mark and none of the list is kept; an empty list commits an empty
     * transaction.
     */
    @Override
    public void insertAllMyAircraft(List<MyAircraft> aircrafts) {
        __db.assertNotSuspendingTransaction();
        // Room's check that this blocking call is not being made inside a suspending transaction
        // happens first, before a transaction is opened.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMyAircraft.insert(aircrafts);
            // Marking success is the last step in the try block; any exception before it skips
            // this line and the finally block rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            // Always closes the transaction, committing only when setTransactionSuccessful was
            // reached.
            __db.endTransaction();
        }
    }

    /**
     * Single-entity form of insertAllMyAircraft with the same replace-on-conflict and
     * rollback-on-failure rules.
     */
    @Override
    public void insertMyAircraft(MyAircraft aircraft) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMyAircraft.insert(aircraft);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row with the entity's id; the row count from handle is discarded, so a caller
     * cannot tell whether a row existed.
     */
    @Override
    public void deleteMyAircraft(MyAircraft aircraft) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's id into the DELETE and runs it once.
            __deletionAdapterOfMyAircraft.handle(aircraft);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows the update changed: 1 when a row with the entity's id exists, 0 when
     * none does.
     */
    @Override
    public int updateMyAircraft(MyAircraft aircraft) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the affected-row count for this one entity, added to a total that
            // starts at 0, so the method returns 0 or that count.
            _total +=__updateAdapterOfMyAircraft.handle(aircraft);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed; for example a table holding 3 rows returns 3 and leaves
     * it empty, and a second call returns 0.
     */
    @Override
    public int deleteAllAircrafts() {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement before the transaction; the finally block must give it back
        // with release or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAircrafts.acquire();
        int _result;
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the DELETE removed, which becomes the
            // return value once the transaction is marked successful.
            _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, on both success and failure, so the shared
            // statement is returned to Room in every case.
            __preparedStmtOfDeleteAllAircrafts.release(_stmt);
        }
    }

    /**
     * Returns rows whose deleted column is exactly 0 as a new list, empty when none match; rows
     * with any other value in deleted are left out.
     */
    @Override
    public List<MyAircraft> getAllMyAircrafts() {
        // Filters on deleted=0 only; a row with deleted=1 is returned by getDeletedMyAircrafts
        // instead, and a row holding any other number in deleted appears in neither list.
        final String _sql = "SELECT * FROM my_aircrafts WHERE deleted=0";
        // Borrows a pooled query object with zero bind arguments; it must be released in the
        // finally block so the pool gets it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is a blocking read, so the same suspending-transaction check as the write
        // methods runs before the cursor opens.
        __db.assertNotSuspendingTransaction();
        // Runs the SELECT outside any explicit transaction; false asks for the cursor as is rather
        // than a copied one, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop, and a missing column throws
            // here rather than returning wrong data for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
            final int _cursorIndexOfIsMultipilot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multipilot");
            final int _cursorIndexOfIsMultiengine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiengine");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
            final int _cursorIndexOfNewAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aircraft");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
            // The list is sized to the cursor's row count, so it is filled without growing; a
            // cursor with 0 rows yields an empty list, never null.
            final List<MyAircraft> _result = new ArrayList<MyAircraft>(_cursor.getCount());
            // Each row becomes a fresh MyAircraft whose fields are copied column by column, in the
            // same field set the insert adapter writes.
            while(_cursor.moveToNext()) {
                final MyAircraft _item;
                _item = new MyAircraft();
                // SQL NULL text columns map back to a null field, matching the NULL that the
                // adapters bind for a null field on the way in.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRegistration)) {
                    _item.registration = null;
                } else {
                    _item.registration = _cursor.getString(_cursorIndexOfRegistration);
                }
                _item.is_multipilot = _cursor.getInt(_cursorIndexOfIsMultipilot);
                _item.is_multiengine = _cursor.getInt(_cursorIndexOfIsMultiengine);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _item.photo = null;
                } else {
                    _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                }
                if (_cursor.isNull(_cursorIndexOfFlights)) {
                    _item.flights = null;
                } else {
                    _item.flights = _cursor.getString(_cursorIndexOfFlights);
                }
                // The raw model text is handed straight to the converter, which turns it back into
                // the model object; no separate null check is made for this column as for the
                // other text columns.
                _item.model = MyAircraftsTypeConverter.fromStringToMyAircraft(_cursor.getString(_cursorIndexOfModel));
                _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
                _item.new_aircraft = _cursor.getInt(_cursorIndexOfNewAircraft);
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _item.file = null;
                } else {
                    _item.file = _cursor.getString(_cursorIndexOfFile);
                }
                if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                    _item.date_updated = null;
                } else {
                    _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released whether mapping succeeds or
            // throws, so neither is held after the method returns.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with make_update=1; the filter ignores deleted and new_aircraft, so one row can
     * also appear in the deleted or new lists.
     */
    @Override
    public List<MyAircraft> getUpdatedMyAircrafts() {
        // Only the value 1 matches; a row with make_update set to 0 or any other number is not
        // returned.
        final String _sql = "SELECT * FROM my_aircrafts WHERE make_update=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
            final int _cursorIndexOfIsMultipilot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multipilot");
            final int _cursorIndexOfIsMultiengine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiengine");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
            final int _cursorIndexOfNewAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aircraft");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
            final List<MyAircraft> _result = new ArrayList<MyAircraft>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MyAircraft _item;
                _item = new MyAircraft();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRegistration)) {
                    _item.registration = null;
                } else {
                    _item.registration = _cursor.getString(_cursorIndexOfRegistration);
                }
                _item.is_multipilot = _cursor.getInt(_cursorIndexOfIsMultipilot);
                _item.is_multiengine = _cursor.getInt(_cursorIndexOfIsMultiengine);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _item.photo = null;
                } else {
                    _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                }
                if (_cursor.isNull(_cursorIndexOfFlights)) {
                    _item.flights = null;
                } else {
                    _item.flights = _cursor.getString(_cursorIndexOfFlights);
                }
                _item.model = MyAircraftsTypeConverter.fromStringToMyAircraft(_cursor.getString(_cursorIndexOfModel));
                _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
                _item.new_aircraft = _cursor.getInt(_cursorIndexOfNewAircraft);
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _item.file = null;
                } else {
                    _item.file = _cursor.getString(_cursorIndexOfFile);
                }
                if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                    _item.date_updated = null;
                } else {
                    _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with new_aircraft=1, mapped the same way as getAllMyAircrafts and regardless of
     * their deleted or make_update values.
     */
    @Override
    public List<MyAircraft> getNewMyAircrafts() {
        // For example a row with new_aircraft=1 and make_update=1 shows up both here and in
        // getUpdatedMyAircrafts.
        final String _sql = "SELECT * FROM my_aircrafts WHERE new_aircraft=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
            final int _cursorIndexOfIsMultipilot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multipilot");
            final int _cursorIndexOfIsMultiengine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiengine");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
            final int _cursorIndexOfNewAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aircraft");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
            final List<MyAircraft> _result = new ArrayList<MyAircraft>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MyAircraft _item;
                _item = new MyAircraft();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRegistration)) {
                    _item.registration = null;
                } else {
                    _item.registration = _cursor.getString(_cursorIndexOfRegistration);
                }
                _item.is_multipilot = _cursor.getInt(_cursorIndexOfIsMultipilot);
                _item.is_multiengine = _cursor.getInt(_cursorIndexOfIsMultiengine);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _item.photo = null;
                } else {
                    _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                }
                if (_cursor.isNull(_cursorIndexOfFlights)) {
                    _item.flights = null;
                } else {
                    _item.flights = _cursor.getString(_cursorIndexOfFlights);
                }
                _item.model = MyAircraftsTypeConverter.fromStringToMyAircraft(_cursor.getString(_cursorIndexOfModel));
                _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
                _item.new_aircraft = _cursor.getInt(_cursorIndexOfNewAircraft);
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _item.file = null;
                } else {
                    _item.file = _cursor.getString(_cursorIndexOfFile);
                }
                if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                    _item.date_updated = null;
                } else {
                    _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with deleted=1, the complement of getAllMyAircrafts for rows whose deleted
     * column holds 0 or 1; the rows stay in the table until deleted by id or by
     * deleteAllAircrafts.
     */
    @Override
    public List<MyAircraft> getDeletedMyAircrafts() {
        // Only an exact 1 matches, so a row with deleted=2 is returned neither here nor by
        // getAllMyAircrafts.
        final String _sql = "SELECT * FROM my_aircrafts WHERE deleted=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
            final int _cursorIndexOfIsMultipilot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multipilot");
            final int _cursorIndexOfIsMultiengine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiengine");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
            final int _cursorIndexOfNewAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aircraft");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
            final List<MyAircraft> _result = new ArrayList<MyAircraft>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MyAircraft _item;
                _item = new MyAircraft();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRegistration)) {
                    _item.registration = null;
                } else {
                    _item.registration = _cursor.getString(_cursorIndexOfRegistration);
                }
                _item.is_multipilot = _cursor.getInt(_cursorIndexOfIsMultipilot);
                _item.is_multiengine = _cursor.getInt(_cursorIndexOfIsMultiengine);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _item.photo = null;
                } else {
                    _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                }
                if (_cursor.isNull(_cursorIndexOfFlights)) {
                    _item.flights = null;
                } else {
                    _item.flights = _cursor.getString(_cursorIndexOfFlights);
                }
                _item.model = MyAircraftsTypeConverter.fromStringToMyAircraft(_cursor.getString(_cursorIndexOfModel));
                _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
                _item.new_aircraft = _cursor.getInt(_cursorIndexOfNewAircraft);
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _item.file = null;
                } else {
                    _item.file = _cursor.getString(_cursorIndexOfFile);
                }
                if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                    _item.date_updated = null;
                } else {
                    _item.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the aircraft whose id column equals the given id, or null when no row matches.
     */
    @Override
    public MyAircraft getMyAircraftById(String id) {
        // One placeholder, so the pooled query is acquired with room for one bind argument.
        final String _sql = "SELECT * FROM my_aircrafts WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds SQL NULL, and since "id = NULL" is never true in SQL, a null id always
        // returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
            final int _cursorIndexOfIsMultipilot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multipilot");
            final int _cursorIndexOfIsMultiengine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiengine");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfMakeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "make_update");
            final int _cursorIndexOfNewAircraft = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aircraft");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
            final MyAircraft _result;
            // Only the first row is read; if several rows share the id, the rest are ignored, and
            // the database's row order decides which one is returned.
            if(_cursor.moveToFirst()) {
                _result = new MyAircraft();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRegistration)) {
                    _result.registration = null;
                } else {
                    _result.registration = _cursor.getString(_cursorIndexOfRegistration);
                }
                _result.is_multipilot = _cursor.getInt(_cursorIndexOfIsMultipilot);
                _result.is_multiengine = _cursor.getInt(_cursorIndexOfIsMultiengine);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _result.time = null;
                } else {
                    _result.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _result.photo = null;
                } else {
                    _result.photo = _cursor.getString(_cursorIndexOfPhoto);
                }
                if (_cursor.isNull(_cursorIndexOfFlights)) {
                    _result.flights = null;
                } else {
                    _result.flights = _cursor.getString(_cursorIndexOfFlights);
                }
                _result.model = MyAircraftsTypeConverter.fromStringToMyAircraft(_cursor.getString(_cursorIndexOfModel));
                _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.make_update = _cursor.getInt(_cursorIndexOfMakeUpdate);
                _result.new_aircraft = _cursor.getInt(_cursorIndexOfNewAircraft);
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _result.file = null;
                } else {
                    _result.file = _cursor.getString(_cursorIndexOfFile);
                }
                if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                    _result.date_updated = null;
                } else {
                    _result.date_updated = _cursor.getString(_cursorIndexOfDateUpdated);
                }
            } else {
                // No matching row leaves the result null instead of an empty MyAircraft, so
                // callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as the list queries: the cursor is closed and the pooled query released
            // on every path, including when the result is null.
            _cursor.close();
            _statement.release();
        }
    }
}

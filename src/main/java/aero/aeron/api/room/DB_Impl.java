/*
 * Defines the app's local SQLite store on top of Room. It declares sixteen tables, checks an
 * existing file against that declaration each time it opens, and hands out one data-access object
 * per area. createOpenHelper wires a RoomOpenHelper delegate whose createAllTables, dropAllTables
 * and onValidateSchema all describe the same sixteen tables; its onOpen records the connection and
 * starts invalidation tracking. createInvalidationTracker and clearAllTables repeat that table
 * list, so adding or renaming a table means editing every one of these places along with the
 * version and identity hash. The DAO accessors build each DAO lazily, pass it this database, and
 * cache it in a volatile field.
 */
package aero.aeron.api.room;

import aero.aeron.api.room.dao.AircraftDao;
import aero.aeron.api.room.dao.AircraftDao_Impl;
import aero.aeron.api.room.dao.AirportsDao;
import aero.aeron.api.room.dao.AirportsDao_Impl;
import aero.aeron.api.room.dao.ApproachDao;
import aero.aeron.api.room.dao.ApproachDao_Impl;
import aero.aeron.api.room.dao.CaaDao;
import aero.aeron.api.room.dao.CaaDao_Impl;
import aero.aeron.api.room.dao.ChargesDao;
import aero.aeron.api.room.dao.ChargesDao_Impl;
import aero.aeron.api.room.dao.CurrenciesDao;
import aero.aeron.api.room.dao.CurrenciesDao_Impl;
import aero.aeron.api.room.dao.FlightRuleDao;
import aero.aeron.api.room.dao.FlightRuleDao_Impl;
import aero.aeron.api.room.dao.FplDao;
import aero.aeron.api.room.dao.FplDao_Impl;
import aero.aeron.api.room.dao.LicenceDao;
import aero.aeron.api.room.dao.LicenceDao_Impl;
import aero.aeron.api.room.dao.ManufacturersDao;
import aero.aeron.api.room.dao.ManufacturersDao_Impl;
import aero.aeron.api.room.dao.MyAircraftDao;
import aero.aeron.api.room.dao.MyAircraftDao_Impl;
import aero.aeron.api.room.dao.PaxDao;
import aero.aeron.api.room.dao.PaxDao_Impl;
import aero.aeron.api.room.dao.ProfileDao;
import aero.aeron.api.room.dao.ProfileDao_Impl;
import aero.aeron.api.room.dao.RolesDao;
import aero.aeron.api.room.dao.RolesDao_Impl;
import aero.aeron.api.room.dao.TripDao;
import aero.aeron.api.room.dao.TripDao_Impl;
import aero.aeron.api.room.dao.TripLocDao;
import aero.aeron.api.room.dao.TripLocDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that overrides DB's DAO accessors and RoomDatabase's creation hooks. Its
 * own state is the sixteen lazily filled DAO fields; mDatabase and mCallbacks come from
 * RoomDatabase. The unchecked-warning suppression covers the whole class.
 */
@SuppressWarnings("unchecked")
public final class DB_Impl extends DB {
    /**
     * Cached ProfileDao returned by profile(), null until the first call. It is volatile so that a
     * thread reading it outside the lock in profile() sees either null or a fully constructed
     * object, which is what the double-checked locking there relies on.
     */
    private volatile ProfileDao _profileDao;

    /**
     * Cache for airports(). It stays null until that accessor first runs, then holds the same
     * AirportsDao_Impl for the life of this database object.
     */
    private volatile AirportsDao _airportsDao;

    /**
     * Cache for roles(). It is written once under the lock on this object and read without the
     * lock on every later call.
     */
    private volatile RolesDao _rolesDao;

    /**
     * Cache for manufacturers(). Like every DAO field here, it is assigned only inside a
     * synchronized(this) block and only while it is still null, and nothing in this class resets
     * it.
     */
    private volatile ManufacturersDao _manufacturersDao;

    /**
     * Holds the AircraftDao built by aircrafts(). The accessor name is plural while the field and
     * type are singular.
     */
    private volatile AircraftDao _aircraftDao;

    /**
     * Cache for myAircrafts(), filled on first use with a MyAircraftDao_Impl.
     */
    private volatile MyAircraftDao _myAircraftDao;

    /**
     * Cache for trip(). Once set it is returned directly without taking the lock.
     */
    private volatile TripDao _tripDao;

    /**
     * Cache behind tripLocation(), holding a TripLocDao_Impl after the first call.
     */
    private volatile TripLocDao _tripLocDao;

    /**
     * Cache for pax(), following the same null-then-set-once rule as the other DAO fields.
     */
    private volatile PaxDao _paxDao;

    /**
     * Cache for currencies().
     */
    private volatile CurrenciesDao _currenciesDao;

    /**
     * Cache for charges(), holding a ChargesDao_Impl once built.
     */
    private volatile ChargesDao _chargesDao;

    /**
     * Cache for approach().
     */
    private volatile ApproachDao _approachDao;

    /**
     * Cache for flightRule().
     */
    private volatile FlightRuleDao _flightRuleDao;

    /**
     * Cache for licence().
     */
    private volatile LicenceDao _licenceDao;

    /**
     * Cache for caa().
     */
    private volatile CaaDao _caaDao;

    /**
     * Cache for fpl(), the last of the sixteen lazily built DAOs.
     */
    private volatile FplDao _fplDao;

    /**
     * Builds the SupportSQLiteOpenHelper that RoomDatabase uses for its connections. Nothing is
     * opened here: the returned helper runs the callback below the first time a readable or
     * writable database is requested, and the file is created, migrated or validated at that
     * point.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 13 goes to the delegate. The two strings after the delegate are the
        // identity hash, which must equal the value createAllTables writes into room_master_table,
        // and a second hash RoomOpenHelper also accepts when comparing the stored one. Changing
        // any table below without updating the version, the hashes and a migration makes opening
        // an existing file fail the identity or validation check.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            // Runs on a brand-new database file, and again after dropAllTables during a
            // destructive migration, to lay down every table, the airports index and the master
            // row. Each statement uses IF NOT EXISTS, so a rerun against a file that already holds
            // some of these tables does not fail on them.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // profile keys on a nullable INTEGER id. Because the declared type is exactly
                // INTEGER and it is the sole primary key column, SQLite makes it an alias for the
                // rowid. Inserting a row with a null id therefore gets the next rowid instead of
                // storing null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER, `email` TEXT, `phone` TEXT, `full_name` TEXT, `profile_photo` TEXT, `birthday` TEXT, `token` TEXT, `wallet` TEXT, `country` TEXT, `facebook_token` TEXT, `google_token` TEXT, PRIMARY KEY(`id`))");
                // airports uses a non-null TEXT id as its key. Latitude, longitude and elevation
                // are stored as TEXT, not REAL, and onValidateSchema expects exactly those
                // declared types.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `airports` (`id` TEXT NOT NULL, `region` TEXT, `icao` TEXT, `iata` TEXT, `latitude` TEXT, `longitude` TEXT, `elevation` TEXT, `country` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
                // Composite, non-unique index over latitude, longitude and icao in that order. Its
                // name and column order are repeated in the airports validation block, and any
                // difference between the two fails validation on open.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_airports_latitude_longitude_icao` ON `airports` (`latitude`, `longitude`, `icao`)");
                // roles, manufacturers, currencies, charge_types and flight_rules share one shape:
                // a nullable name and a non-null TEXT id as the primary key. A second insert with
                // an existing id hits the key constraint unless the insert uses a conflict
                // strategy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `roles` (`name` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `manufacturers` (`name` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // aircraft's manufacturer_id is plain TEXT with no FOREIGN KEY clause. Deleting a
                // manufacturers row therefore leaves matching aircraft rows untouched.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `aircraft` (`id` TEXT NOT NULL, `name` TEXT, `manufacturer_id` TEXT, `photo` TEXT, `time` TEXT, `flights` TEXT, PRIMARY KEY(`id`))");
                // my_aircrafts mixes nullable TEXT columns with five INTEGER NOT NULL columns:
                // is_multipilot, is_multiengine, deleted, make_update and new_aircraft. None of
                // the five has a default, so an insert that leaves one out fails with a constraint
                // error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_aircrafts` (`id` TEXT NOT NULL, `registration` TEXT, `is_multipilot` INTEGER NOT NULL, `is_multiengine` INTEGER NOT NULL, `time` TEXT, `photo` TEXT, `flights` TEXT, `model` TEXT, `deleted` INTEGER NOT NULL, `make_update` INTEGER NOT NULL, `new_aircraft` INTEGER NOT NULL, `file` TEXT, `date_updated` TEXT, PRIMARY KEY(`id`))");
                // trip has 70 columns and a nullable INTEGER id that, like profile's, aliases the
                // rowid. Only send_trip, trip_time_start, trip_time_finish, deleted and
                // make_update are NOT NULL. Collection-like fields such as crew, pax, logs and
                // charges are single TEXT columns, so whatever structure they carry is encoded
                // into text outside this class.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER, `role` TEXT, `role_id` TEXT, `send_trip` INTEGER NOT NULL, `arrival_airport_id` TEXT, `departure_airport_id` TEXT, `arrivalAirport` TEXT, `departureAirport` TEXT, `aircraft` TEXT, `aircraft_id` TEXT, `trip_time_start` INTEGER NOT NULL, `trip_time_finish` INTEGER NOT NULL, `transactionHash` TEXT, `airport_depart_id` TEXT, `airport_depart_icao` TEXT, `airport_arrival_id` TEXT, `airport_arrival_icao` TEXT, `lat_depart` REAL, `lng_depart` REAL, `alt_depart` REAL, `lat_arrival` REAL, `lng_arrival` REAL, `total_time` TEXT, `single_engine` TEXT, `alt_arrival` REAL, `private_note` TEXT, `remarks` TEXT, `takeoffs_day` TEXT, `takeoffs_night` TEXT, `landings_day` TEXT, `simulator_date` TEXT, `simulator_type_text` TEXT, `landings_night` TEXT, `oct_is_night` TEXT, `oct_is_ifr` TEXT, `pft_is_xc` TEXT, `date_depart` TEXT, `date_arrival` TEXT, `approach_type_id` TEXT, `instrument_approach` TEXT, `flight_rule_id` TEXT, `innerLogs` TEXT, `logs` TEXT, `log` TEXT, `crew` TEXT, `pax` TEXT, `takeOffTime` TEXT, `landingTime` TEXT, `approach` TEXT, `is_special_flight` TEXT, `transition` TEXT, `star` TEXT, `arrival_runway` TEXT, `departure_runway` TEXT, `sid` TEXT, `night_hours` REAL, `ifr_hours` REAL, `xc_hours` REAL, `time_pic` INTEGER, `time_copilot` INTEGER, `time_dual` INTEGER, `time_instructor` INTEGER, `simulator_enabled` INTEGER, `simulator_type` TEXT, `simulator_time` INTEGER, `simulator_instrument_time` INTEGER, `deleted` INTEGER NOT NULL, `date_updated` TEXT, `make_update` INTEGER NOT NULL, `charges` TEXT, PRIMARY KEY(`id`))");
                // pax is keyed by a TEXT id. is_crew, is_pax and is_client are nullable INTEGERs,
                // whereas make_update, deleted and new_pax are NOT NULL and must always be
                // supplied.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pax` (`id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `organization` TEXT, `email` TEXT, `phone` TEXT, `note` TEXT, `pilot_id` TEXT, `is_crew` INTEGER, `is_pax` INTEGER, `is_client` INTEGER, `make_update` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `new_pax` INTEGER NOT NULL, `date_updated` TEXT, PRIMARY KEY(`id`))");
                // trip_loc uses AUTOINCREMENT, so SQLite keeps a counter in sqlite_sequence and
                // never reuses an id, even after rows are deleted. tripId is a NOT NULL INTEGER
                // with no foreign key, so the database itself does not remove these rows when a
                // trip row goes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_loc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `timeStamp` TEXT, `tripId` INTEGER NOT NULL)");
                // currencies has the same two-column name/id shape as roles.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `currencies` (`name` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // charge_types also uses the name/id shape. Its table name differs from the
                // ChargesDao and charges() names used elsewhere in this class.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `charge_types` (`name` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // approach is keyed by its category_name text, so each category has at most one
                // row. The `values` column name is an SQL keyword, which the backquotes around
                // every identifier here keep from being parsed as one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `approach` (`category_name` TEXT NOT NULL, `values` TEXT, PRIMARY KEY(`category_name`))");
                // flight_rules uses the name/id shape as well.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flight_rules` (`name` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // licences is entirely TEXT and only id is NOT NULL. Dates such as issue_date,
                // valid_to and date_created are stored as text, not as SQLite date or number
                // values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `licences` (`id` TEXT NOT NULL, `type` TEXT, `kind` TEXT, `caa` TEXT, `number` TEXT, `issue_date` TEXT, `valid_to` TEXT, `description` TEXT, `licence_endor` TEXT, `date_created` TEXT, `medicalClass` TEXT, PRIMARY KEY(`id`))");
                // caa, like trip_loc, has an AUTOINCREMENT INTEGER key, so deleted ids are not
                // handed out again. country and caa_name are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `caa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT, `caa_name` TEXT)");
                // fpl has a non-null INTEGER key and fourteen INTEGER NOT NULL columns:
                // survivalEquipment, jackets, the er*, se* and ja* columns, and dinghiesCover.
                // Every other column is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fpl` (`id` INTEGER NOT NULL, `aircraftIdentification` TEXT, `flightRules` TEXT, `typeOfFlight` TEXT, `numberOfAircraft` TEXT, `typeOfAircraft` TEXT, `wakeTurbulenceCat` TEXT, `equipment` TEXT, `departureAerodrome` TEXT, `eobtTime` TEXT, `cruisingSpeed` TEXT, `levelUnit` TEXT, `level` TEXT, `route` TEXT, `destinationAerodrome` TEXT, `totalEetTime` TEXT, `altnAerodrome` TEXT, `altnAerodrome2` TEXT, `otherInfo` TEXT, `enduranceTime` TEXT, `personsOnBoard` TEXT, `survivalEquipment` INTEGER NOT NULL, `jackets` INTEGER NOT NULL, `erUhf` INTEGER NOT NULL, `erVhf` INTEGER NOT NULL, `erElt` INTEGER NOT NULL, `sePolar` INTEGER NOT NULL, `seDesert` INTEGER NOT NULL, `seMaritime` INTEGER NOT NULL, `seJungle` INTEGER NOT NULL, `jaLight` INTEGER NOT NULL, `jaFluores` INTEGER NOT NULL, `jaUhf` INTEGER NOT NULL, `jaVhf` INTEGER NOT NULL, `dinghiesNumber` TEXT, `dinghiesCapacity` TEXT, `dinghiesColour` TEXT, `dinghiesCover` INTEGER NOT NULL, `aircraftColourMarkings` TEXT, `remarks` TEXT, `pilotCommand` TEXT, `filedBy` TEXT, PRIMARY KEY(`id`))");
                // room_master_table is Room's own bookkeeping table. It stores the identity hash
                // that RoomOpenHelper reads back on later opens to decide whether this schema
                // matches the file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so a rerun after a
                // destructive migration overwrites the stored hash instead of adding a second row.
                // The string must stay identical to the first hash passed to RoomOpenHelper at the
                // end of createOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '345afd57c61507e7a4b9b48c8cd1bd35')");
            }

            // Used when RoomOpenHelper falls back to a destructive migration. It drops all sixteen
            // entity tables, discarding their data, then notifies each registered callback.
            // room_master_table is not dropped here; createAllTables rewrites its row afterwards.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No foreign keys link these tables, so the order of the drops does not affect
                // whether they succeed.
                _db.execSQL("DROP TABLE IF EXISTS `profile`");
                _db.execSQL("DROP TABLE IF EXISTS `airports`");
                _db.execSQL("DROP TABLE IF EXISTS `roles`");
                _db.execSQL("DROP TABLE IF EXISTS `manufacturers`");
                _db.execSQL("DROP TABLE IF EXISTS `aircraft`");
                _db.execSQL("DROP TABLE IF EXISTS `my_aircrafts`");
                _db.execSQL("DROP TABLE IF EXISTS `trip`");
                _db.execSQL("DROP TABLE IF EXISTS `pax`");
                _db.execSQL("DROP TABLE IF EXISTS `trip_loc`");
                _db.execSQL("DROP TABLE IF EXISTS `currencies`");
                _db.execSQL("DROP TABLE IF EXISTS `charge_types`");
                _db.execSQL("DROP TABLE IF EXISTS `approach`");
                _db.execSQL("DROP TABLE IF EXISTS `flight_rules`");
                _db.execSQL("DROP TABLE IF EXISTS `licences`");
                _db.execSQL("DROP TABLE IF EXISTS `caa`");
                _db.execSQL("DROP TABLE IF EXISTS `fpl`");
                // mCallbacks is null when no RoomDatabase.Callback was added on the builder.
                // Callbacks are told only after every table is already gone, so one that inspects
                // the file sees no entity tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // onDestructiveMigration receives the same connection the drops ran on,
                        // before createAllTables rebuilds the schema.
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called after createAllTables on a freshly created file. It only forwards the event,
            // so callbacks run against the complete, empty schema.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration and validation have passed.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored in RoomDatabase's mDatabase before anything else, then
                // invalidation tracking is initialised on it. Callbacks run last, so they see a
                // connection that RoomDatabase and its tracker are already set up on.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations and removes Room's FTS content-sync triggers so that a
            // migration can alter tables. No FTS tables are declared here, since the shadow-table
            // map in createInvalidationTracker is empty.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks that an existing file matches this schema, one table at a time, in the same
            // order as createAllTables. For each table it builds the expected TableInfo, reads the
            // actual one from the file with TableInfo.read, and returns a failure naming the table
            // and its model class at the first mismatch; later tables are then not checked.
            // RoomOpenHelper turns a failed result into an exception during open.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity argument (11) is only a sizing hint. What gets checked is the set
                // of entries put below, keyed by column name, so the order of the put calls does
                // not matter.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(11);
                // Column arguments are: name, declared type, notNull, position in the primary key
                // (0 means not part of it), default value, and where the description came from.
                // Example: id here is INTEGER, nullable (false) and key position 1, matching
                // PRIMARY KEY(`id`) in createAllTables. A file where id were declared TEXT would
                // fail this check.
                _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("profile_photo", new TableInfo.Column("profile_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("wallet", new TableInfo.Column("wallet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("facebook_token", new TableInfo.Column("facebook_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("google_token", new TableInfo.Column("google_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // profile declares no foreign keys and no indices, so the file is expected to have
                // none either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                // TableInfo.read inspects the file as it is now. If the table does not exist at
                // all, the read description has no columns and the comparison below fails.
                final TableInfo _existingProfile = TableInfo.read(_db, "profile");
                // Equality covers the column map, the foreign keys and the indices described
                // above, so a changed type, a different nullability or a moved primary key
                // position each counts as a mismatch.
                if (! _infoProfile.equals(_existingProfile)) {
                    // The message names the table and its model class, then prints both
                    // descriptions, so a differing column can be found by comparing the Expected
                    // and Found blocks.
                    return new RoomOpenHelper.ValidationResult(false, "profile(aero.aeron.api.models.ProfileModel.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile);
                }
                // airports: id is the only NOT NULL column and sits at primary key position 1;
                // every other column, including the coordinates, is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsAirports = new HashMap<String, TableInfo.Column>(9);
                _columnsAirports.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("icao", new TableInfo.Column("icao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("iata", new TableInfo.Column("iata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("elevation", new TableInfo.Column("elevation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAirports.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAirports = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 1 for the single index. The Index entry must match createAllTables in
                // name, in uniqueness (false, meaning not UNIQUE) and in the column order
                // latitude, longitude, icao.
                final HashSet<TableInfo.Index> _indicesAirports = new HashSet<TableInfo.Index>(1);
                _indicesAirports.add(new TableInfo.Index("index_airports_latitude_longitude_icao", false, Arrays.asList("latitude", "longitude", "icao")));
                final TableInfo _infoAirports = new TableInfo("airports", _columnsAirports, _foreignKeysAirports, _indicesAirports);
                final TableInfo _existingAirports = TableInfo.read(_db, "airports");
                if (! _infoAirports.equals(_existingAirports)) {
                    return new RoomOpenHelper.ValidationResult(false, "airports(aero.aeron.api.models.AirportsListModel.AirportModel).\n"
                            + " Expected:\n" + _infoAirports + "\n"
                            + " Found:\n" + _existingAirports);
                }
                // roles has two columns: id is NOT NULL TEXT at key position 1 and name is
                // nullable. The same pair of entries repeats for manufacturers, currencies,
                // charge_types and flight_rules.
                final HashMap<String, TableInfo.Column> _columnsRoles = new HashMap<String, TableInfo.Column>(2);
                _columnsRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRoles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRoles = new TableInfo("roles", _columnsRoles, _foreignKeysRoles, _indicesRoles);
                final TableInfo _existingRoles = TableInfo.read(_db, "roles");
                if (! _infoRoles.equals(_existingRoles)) {
                    return new RoomOpenHelper.ValidationResult(false, "roles(aero.aeron.api.models.RoleModelList.RoleModel).\n"
                            + " Expected:\n" + _infoRoles + "\n"
                            + " Found:\n" + _existingRoles);
                }
                // manufacturers mirrors roles apart from the table and model names used in the
                // failure message.
                final HashMap<String, TableInfo.Column> _columnsManufacturers = new HashMap<String, TableInfo.Column>(2);
                _columnsManufacturers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsManufacturers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysManufacturers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesManufacturers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoManufacturers = new TableInfo("manufacturers", _columnsManufacturers, _foreignKeysManufacturers, _indicesManufacturers);
                final TableInfo _existingManufacturers = TableInfo.read(_db, "manufacturers");
                if (! _infoManufacturers.equals(_existingManufacturers)) {
                    return new RoomOpenHelper.ValidationResult(false, "manufacturers(aero.aeron.api.models.ManufacturersModelList.Manufacturers).\n"
                            + " Expected:\n" + _infoManufacturers + "\n"
                            + " Found:\n" + _existingManufacturers);
                }
                // aircraft has six columns and only id is NOT NULL. manufacturer_id is checked as
                // an ordinary nullable column, and no foreign key is expected.
                final HashMap<String, TableInfo.Column> _columnsAircraft = new HashMap<String, TableInfo.Column>(6);
                _columnsAircraft.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAircraft.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAircraft.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAircraft.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAircraft.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAircraft.put("flights", new TableInfo.Column("flights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAircraft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAircraft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAircraft = new TableInfo("aircraft", _columnsAircraft, _foreignKeysAircraft, _indicesAircraft);
                final TableInfo _existingAircraft = TableInfo.read(_db, "aircraft");
                if (! _infoAircraft.equals(_existingAircraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "aircraft(aero.aeron.api.models.AircraftModel).\n"
                            + " Expected:\n" + _infoAircraft + "\n"
                            + " Found:\n" + _existingAircraft);
                }
                // my_aircrafts has thirteen entries, five of them notNull true: is_multipilot,
                // is_multiengine, deleted, make_update and new_aircraft. A file where any of these
                // allowed null would fail here.
                final HashMap<String, TableInfo.Column> _columnsMyAircrafts = new HashMap<String, TableInfo.Column>(13);
                _columnsMyAircrafts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("registration", new TableInfo.Column("registration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("is_multipilot", new TableInfo.Column("is_multipilot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("is_multiengine", new TableInfo.Column("is_multiengine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("flights", new TableInfo.Column("flights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("make_update", new TableInfo.Column("make_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("new_aircraft", new TableInfo.Column("new_aircraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyAircrafts.put("date_updated", new TableInfo.Column("date_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyAircrafts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyAircrafts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyAircrafts = new TableInfo("my_aircrafts", _columnsMyAircrafts, _foreignKeysMyAircrafts, _indicesMyAircrafts);
                final TableInfo _existingMyAircrafts = TableInfo.read(_db, "my_aircrafts");
                if (! _infoMyAircrafts.equals(_existingMyAircrafts)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_aircrafts(aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel.MyAircraft).\n"
                            + " Expected:\n" + _infoMyAircrafts + "\n"
                            + " Found:\n" + _existingMyAircrafts);
                }
                // trip has 70 entries, one per column in createAllTables. id is the key but
                // nullable (notNull false, position 1), matching its INTEGER rowid-alias form, and
                // exactly five columns are notNull true. A new column on trip has to appear here,
                // in createAllTables, and in a migration.
                final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(70);
                _columnsTrip.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("send_trip", new TableInfo.Column("send_trip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("arrival_airport_id", new TableInfo.Column("arrival_airport_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("departure_airport_id", new TableInfo.Column("departure_airport_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("arrivalAirport", new TableInfo.Column("arrivalAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("departureAirport", new TableInfo.Column("departureAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("aircraft", new TableInfo.Column("aircraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("aircraft_id", new TableInfo.Column("aircraft_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("trip_time_start", new TableInfo.Column("trip_time_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("trip_time_finish", new TableInfo.Column("trip_time_finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("transactionHash", new TableInfo.Column("transactionHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("airport_depart_id", new TableInfo.Column("airport_depart_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("airport_depart_icao", new TableInfo.Column("airport_depart_icao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("airport_arrival_id", new TableInfo.Column("airport_arrival_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("airport_arrival_icao", new TableInfo.Column("airport_arrival_icao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("lat_depart", new TableInfo.Column("lat_depart", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("lng_depart", new TableInfo.Column("lng_depart", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("alt_depart", new TableInfo.Column("alt_depart", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("lat_arrival", new TableInfo.Column("lat_arrival", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("lng_arrival", new TableInfo.Column("lng_arrival", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("single_engine", new TableInfo.Column("single_engine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("alt_arrival", new TableInfo.Column("alt_arrival", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("private_note", new TableInfo.Column("private_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("takeoffs_day", new TableInfo.Column("takeoffs_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("takeoffs_night", new TableInfo.Column("takeoffs_night", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("landings_day", new TableInfo.Column("landings_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("simulator_date", new TableInfo.Column("simulator_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("simulator_type_text", new TableInfo.Column("simulator_type_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("landings_night", new TableInfo.Column("landings_night", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("oct_is_night", new TableInfo.Column("oct_is_night", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("oct_is_ifr", new TableInfo.Column("oct_is_ifr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("pft_is_xc", new TableInfo.Column("pft_is_xc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("date_depart", new TableInfo.Column("date_depart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("date_arrival", new TableInfo.Column("date_arrival", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("approach_type_id", new TableInfo.Column("approach_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("instrument_approach", new TableInfo.Column("instrument_approach", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("flight_rule_id", new TableInfo.Column("flight_rule_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("innerLogs", new TableInfo.Column("innerLogs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("logs", new TableInfo.Column("logs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("crew", new TableInfo.Column("crew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("pax", new TableInfo.Column("pax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("takeOffTime", new TableInfo.Column("takeOffTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("landingTime", new TableInfo.Column("landingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("approach", new TableInfo.Column("approach", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("is_special_flight", new TableInfo.Column("is_special_flight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("transition", new TableInfo.Column("transition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("star", new TableInfo.Column("star", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("arrival_runway", new TableInfo.Column("arrival_runway", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("departure_runway", new TableInfo.Column("departure_runway", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("night_hours", new TableInfo.Column("night_hours", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("ifr_hours", new TableInfo.Column("ifr_hours", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("xc_hours", new TableInfo.Column("xc_hours", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("time_pic", new TableInfo.Column("time_pic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("time_copilot", new TableInfo.Column("time_copilot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("time_dual", new TableInfo.Column("time_dual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("time_instructor", new TableInfo.Column("time_instructor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("simulator_enabled", new TableInfo.Column("simulator_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("simulator_type", new TableInfo.Column("simulator_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("simulator_time", new TableInfo.Column("simulator_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("simulator_instrument_time", new TableInfo.Column("simulator_instrument_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("date_updated", new TableInfo.Column("date_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("make_update", new TableInfo.Column("make_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrip.put("charges", new TableInfo.Column("charges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrip = new TableInfo("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
                final TableInfo _existingTrip = TableInfo.read(_db, "trip");
                if (! _infoTrip.equals(_existingTrip)) {
                    return new RoomOpenHelper.ValidationResult(false, "trip(aero.aeron.api.models.TripModel).\n"
                            + " Expected:\n" + _infoTrip + "\n"
                            + " Found:\n" + _existingTrip);
                }
                // pax has fifteen entries; id, make_update, deleted and new_pax are the NOT NULL
                // ones, while is_crew, is_pax and is_client stay nullable.
                final HashMap<String, TableInfo.Column> _columnsPax = new HashMap<String, TableInfo.Column>(15);
                _columnsPax.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("organization", new TableInfo.Column("organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("pilot_id", new TableInfo.Column("pilot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("is_crew", new TableInfo.Column("is_crew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("is_pax", new TableInfo.Column("is_pax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("is_client", new TableInfo.Column("is_client", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("make_update", new TableInfo.Column("make_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("new_pax", new TableInfo.Column("new_pax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPax.put("date_updated", new TableInfo.Column("date_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPax = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPax = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPax = new TableInfo("pax", _columnsPax, _foreignKeysPax, _indicesPax);
                final TableInfo _existingPax = TableInfo.read(_db, "pax");
                if (! _infoPax.equals(_existingPax)) {
                    return new RoomOpenHelper.ValidationResult(false, "pax(aero.aeron.api.models.retrofit_models.PaxRetrofitResponse.Pax).\n"
                            + " Expected:\n" + _infoPax + "\n"
                            + " Found:\n" + _existingPax);
                }
                // trip_loc has seven columns; every one except timeStamp is NOT NULL. None of the
                // Column arguments describes AUTOINCREMENT, so this comparison checks type,
                // nullability and key position only.
                final HashMap<String, TableInfo.Column> _columnsTripLoc = new HashMap<String, TableInfo.Column>(7);
                _columnsTripLoc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripLoc.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripLoc.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripLoc.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripLoc.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripLoc.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripLoc.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTripLoc = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTripLoc = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTripLoc = new TableInfo("trip_loc", _columnsTripLoc, _foreignKeysTripLoc, _indicesTripLoc);
                final TableInfo _existingTripLoc = TableInfo.read(_db, "trip_loc");
                if (! _infoTripLoc.equals(_existingTripLoc)) {
                    return new RoomOpenHelper.ValidationResult(false, "trip_loc(aero.aeron.api.models.TripLocModel).\n"
                            + " Expected:\n" + _infoTripLoc + "\n"
                            + " Found:\n" + _existingTripLoc);
                }
                // currencies repeats the two-entry name/id check.
                final HashMap<String, TableInfo.Column> _columnsCurrencies = new HashMap<String, TableInfo.Column>(2);
                _columnsCurrencies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencies.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencies = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrencies = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrencies = new TableInfo("currencies", _columnsCurrencies, _foreignKeysCurrencies, _indicesCurrencies);
                final TableInfo _existingCurrencies = TableInfo.read(_db, "currencies");
                if (! _infoCurrencies.equals(_existingCurrencies)) {
                    return new RoomOpenHelper.ValidationResult(false, "currencies(aero.aeron.api.models.CurrenciesModel.Currency).\n"
                            + " Expected:\n" + _infoCurrencies + "\n"
                            + " Found:\n" + _existingCurrencies);
                }
                // charge_types repeats the two-entry name/id check under its own table name.
                final HashMap<String, TableInfo.Column> _columnsChargeTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsChargeTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChargeTypes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChargeTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChargeTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChargeTypes = new TableInfo("charge_types", _columnsChargeTypes, _foreignKeysChargeTypes, _indicesChargeTypes);
                final TableInfo _existingChargeTypes = TableInfo.read(_db, "charge_types");
                if (! _infoChargeTypes.equals(_existingChargeTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "charge_types(aero.aeron.api.models.ChargeTypeModel.ChargeType).\n"
                            + " Expected:\n" + _infoChargeTypes + "\n"
                            + " Found:\n" + _existingChargeTypes);
                }
                // approach: category_name is both NOT NULL and primary key position 1; values is
                // nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsApproach = new HashMap<String, TableInfo.Column>(2);
                _columnsApproach.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApproach.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApproach = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApproach = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApproach = new TableInfo("approach", _columnsApproach, _foreignKeysApproach, _indicesApproach);
                final TableInfo _existingApproach = TableInfo.read(_db, "approach");
                if (! _infoApproach.equals(_existingApproach)) {
                    return new RoomOpenHelper.ValidationResult(false, "approach(aero.aeron.api.models.ApproachRoomModel).\n"
                            + " Expected:\n" + _infoApproach + "\n"
                            + " Found:\n" + _existingApproach);
                }
                // flight_rules repeats the two-entry name/id check.
                final HashMap<String, TableInfo.Column> _columnsFlightRules = new HashMap<String, TableInfo.Column>(2);
                _columnsFlightRules.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlightRules.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlightRules = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlightRules = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlightRules = new TableInfo("flight_rules", _columnsFlightRules, _foreignKeysFlightRules, _indicesFlightRules);
                final TableInfo _existingFlightRules = TableInfo.read(_db, "flight_rules");
                if (! _infoFlightRules.equals(_existingFlightRules)) {
                    return new RoomOpenHelper.ValidationResult(false, "flight_rules(aero.aeron.api.models.FlightRulesModel.FlightRule).\n"
                            + " Expected:\n" + _infoFlightRules + "\n"
                            + " Found:\n" + _existingFlightRules);
                }
                // licences has eleven TEXT entries and only id is notNull true.
                final HashMap<String, TableInfo.Column> _columnsLicences = new HashMap<String, TableInfo.Column>(11);
                _columnsLicences.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("caa", new TableInfo.Column("caa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("valid_to", new TableInfo.Column("valid_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("licence_endor", new TableInfo.Column("licence_endor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("date_created", new TableInfo.Column("date_created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicences.put("medicalClass", new TableInfo.Column("medicalClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLicences = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLicences = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLicences = new TableInfo("licences", _columnsLicences, _foreignKeysLicences, _indicesLicences);
                final TableInfo _existingLicences = TableInfo.read(_db, "licences");
                if (! _infoLicences.equals(_existingLicences)) {
                    return new RoomOpenHelper.ValidationResult(false, "licences(aero.aeron.api.models.LicenceResponseModel.LicenceModel).\n"
                            + " Expected:\n" + _infoLicences + "\n"
                            + " Found:\n" + _existingLicences);
                }
                // caa has three entries; id is INTEGER NOT NULL at key position 1, and country and
                // caa_name are nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsCaa = new HashMap<String, TableInfo.Column>(3);
                _columnsCaa.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCaa.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCaa.put("caa_name", new TableInfo.Column("caa_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCaa = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCaa = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCaa = new TableInfo("caa", _columnsCaa, _foreignKeysCaa, _indicesCaa);
                final TableInfo _existingCaa = TableInfo.read(_db, "caa");
                if (! _infoCaa.equals(_existingCaa)) {
                    return new RoomOpenHelper.ValidationResult(false, "caa(aero.aeron.api.models.CaaModel).\n"
                            + " Expected:\n" + _infoCaa + "\n"
                            + " Found:\n" + _existingCaa);
                }
                // fpl has 42 entries. id plus the fourteen INTEGER flag columns are notNull true,
                // giving fifteen NOT NULL columns; the remaining 27 are nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsFpl = new HashMap<String, TableInfo.Column>(42);
                _columnsFpl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("aircraftIdentification", new TableInfo.Column("aircraftIdentification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("flightRules", new TableInfo.Column("flightRules", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("typeOfFlight", new TableInfo.Column("typeOfFlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("numberOfAircraft", new TableInfo.Column("numberOfAircraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("typeOfAircraft", new TableInfo.Column("typeOfAircraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("wakeTurbulenceCat", new TableInfo.Column("wakeTurbulenceCat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("equipment", new TableInfo.Column("equipment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("departureAerodrome", new TableInfo.Column("departureAerodrome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("eobtTime", new TableInfo.Column("eobtTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("cruisingSpeed", new TableInfo.Column("cruisingSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("levelUnit", new TableInfo.Column("levelUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("destinationAerodrome", new TableInfo.Column("destinationAerodrome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("totalEetTime", new TableInfo.Column("totalEetTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("altnAerodrome", new TableInfo.Column("altnAerodrome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("altnAerodrome2", new TableInfo.Column("altnAerodrome2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("otherInfo", new TableInfo.Column("otherInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("enduranceTime", new TableInfo.Column("enduranceTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("personsOnBoard", new TableInfo.Column("personsOnBoard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("survivalEquipment", new TableInfo.Column("survivalEquipment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("jackets", new TableInfo.Column("jackets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("erUhf", new TableInfo.Column("erUhf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("erVhf", new TableInfo.Column("erVhf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("erElt", new TableInfo.Column("erElt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("sePolar", new TableInfo.Column("sePolar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("seDesert", new TableInfo.Column("seDesert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("seMaritime", new TableInfo.Column("seMaritime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("seJungle", new TableInfo.Column("seJungle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("jaLight", new TableInfo.Column("jaLight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("jaFluores", new TableInfo.Column("jaFluores", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("jaUhf", new TableInfo.Column("jaUhf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("jaVhf", new TableInfo.Column("jaVhf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("dinghiesNumber", new TableInfo.Column("dinghiesNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("dinghiesCapacity", new TableInfo.Column("dinghiesCapacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("dinghiesColour", new TableInfo.Column("dinghiesColour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("dinghiesCover", new TableInfo.Column("dinghiesCover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("aircraftColourMarkings", new TableInfo.Column("aircraftColourMarkings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("pilotCommand", new TableInfo.Column("pilotCommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFpl.put("filedBy", new TableInfo.Column("filedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFpl = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFpl = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFpl = new TableInfo("fpl", _columnsFpl, _foreignKeysFpl, _indicesFpl);
                final TableInfo _existingFpl = TableInfo.read(_db, "fpl");
                if (! _infoFpl.equals(_existingFpl)) {
                    return new RoomOpenHelper.ValidationResult(false, "fpl(aero.aeron.api.models.TemplateFPLResponse.FPL).\n"
                            + " Expected:\n" + _infoFpl + "\n"
                            + " Found:\n" + _existingFpl);
                }
                // Reached only after all sixteen tables matched; a successful result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Empty: with no FTS tables declared, there are no sync triggers to recreate after a
            // migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "345afd57c61507e7a4b9b48c8cd1bd35", "cb6df305979dffa26377a2a0e2d4a67a");
        // The configuration carries the app context, the database name from the Room builder (a
        // null name gives an in-memory database) and the RoomOpenHelper callback defined above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the builder configuration decides which concrete helper backs the
        // database; the callback above is attached to whichever one it creates.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that lets observers learn which tables changed after writes made through
     * this database.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no FTS shadow tables exist.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because no database views are declared.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The varargs list must name every table that queries can observe. The tracker rejects an
        // observer registered for a table missing from this list, so a new table belongs here as
        // well as in createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","airports","roles","manufacturers","aircraft","my_aircrafts","trip","pax","trip_loc","currencies","charge_types","approach","flight_rules","licences","caa","fpl");
    }

    /**
     * Empties every table in one transaction and keeps the schema. It must run off the main
     * thread: assertNotMainThread throws there unless main-thread queries were allowed on the
     * builder.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, so creation, migration and
        // validation from createOpenHelper may run before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than on _db directly, so the
            // invalidation tracker is synced around it and observers of these tables hear about
            // the change after it ends.
            super.beginTransaction();
            // DELETE without WHERE removes all rows but keeps the tables. Order is free because no
            // foreign keys exist. The AUTOINCREMENT counters for trip_loc and caa in
            // sqlite_sequence are not reset, so new rows there continue from the old highest id.
            _db.execSQL("DELETE FROM `profile`");
            _db.execSQL("DELETE FROM `airports`");
            _db.execSQL("DELETE FROM `roles`");
            _db.execSQL("DELETE FROM `manufacturers`");
            _db.execSQL("DELETE FROM `aircraft`");
            _db.execSQL("DELETE FROM `my_aircrafts`");
            _db.execSQL("DELETE FROM `trip`");
            _db.execSQL("DELETE FROM `pax`");
            _db.execSQL("DELETE FROM `trip_loc`");
            _db.execSQL("DELETE FROM `currencies`");
            _db.execSQL("DELETE FROM `charge_types`");
            _db.execSQL("DELETE FROM `approach`");
            _db.execSQL("DELETE FROM `flight_rules`");
            _db.execSQL("DELETE FROM `licences`");
            _db.execSQL("DELETE FROM `caa`");
            _db.execSQL("DELETE FROM `fpl`");
            // The transaction is marked successful only after all sixteen deletes. If any one
            // throws, this line is skipped and endTransaction rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed. The checkpoint
            // and VACUUM steps after it run on failure as well as on success.
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file before VACUUM. The
            // returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
            // transaction, endTransaction above ended only the nested level, inTransaction stays
            // true and the file is not compacted. Otherwise VACUUM rebuilds the file to release
            // the space freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the single ProfileDao for this database and builds it on first use. This is
     * double-checked locking: the unlocked read of the volatile field serves every call after the
     * first, and the lock is taken only while the field is still null.
     */
    @Override
    public ProfileDao profile() {
        // Fast path: no locking once the DAO exists.
        if (_profileDao != null) {
            return _profileDao;
        } else {
            // Locks on this database object. Every DAO accessor here uses the same monitor, so two
            // different accessors building their DAOs at the same moment also wait for each other.
            synchronized(this) {
                // Second check inside the lock: if two threads both saw null, the one that enters
                // second finds the object already built and returns it instead of creating a
                // duplicate.
                if(_profileDao == null) {
                    // The DAO is constructed with this database as its argument, at most once per
                    // DB_Impl instance, because the field is assigned only here and never cleared.
                    _profileDao = new ProfileDao_Impl(this);
                }
                return _profileDao;
            }
        }
    }

    /**
     * Same lazy, lock-guarded pattern as profile(), producing one AirportsDao_Impl per database
     * instance.
     */
    @Override
    public AirportsDao airports() {
        if (_airportsDao != null) {
            return _airportsDao;
        } else {
            synchronized(this) {
                if(_airportsDao == null) {
                    _airportsDao = new AirportsDao_Impl(this);
                }
                return _airportsDao;
            }
        }
    }

    /**
     * roles() follows the same pattern; after the first call every caller gets the identical
     * RolesDao.
     */
    @Override
    public RolesDao roles() {
        if (_rolesDao != null) {
            return _rolesDao;
        } else {
            synchronized(this) {
                if(_rolesDao == null) {
                    _rolesDao = new RolesDao_Impl(this);
                }
                return _rolesDao;
            }
        }
    }

    /**
     * manufacturers() builds its DAO only when _manufacturersDao is still null inside the lock.
     */
    @Override
    public ManufacturersDao manufacturers() {
        if (_manufacturersDao != null) {
            return _manufacturersDao;
        } else {
            synchronized(this) {
                if(_manufacturersDao == null) {
                    _manufacturersDao = new ManufacturersDao_Impl(this);
                }
                return _manufacturersDao;
            }
        }
    }

    /**
     * aircrafts() fills _aircraftDao, and the returned AircraftDao is reused for every later call.
     */
    @Override
    public AircraftDao aircrafts() {
        if (_aircraftDao != null) {
            return _aircraftDao;
        } else {
            synchronized(this) {
                if(_aircraftDao == null) {
                    _aircraftDao = new AircraftDao_Impl(this);
                }
                return _aircraftDao;
            }
        }
    }

    /**
     * myAircrafts() builds a MyAircraftDao_Impl on first use and returns the cached instance
     * afterwards.
     */
    @Override
    public MyAircraftDao myAircrafts() {
        if (_myAircraftDao != null) {
            return _myAircraftDao;
        } else {
            synchronized(this) {
                if(_myAircraftDao == null) {
                    _myAircraftDao = new MyAircraftDao_Impl(this);
                }
                return _myAircraftDao;
            }
        }
    }

    /**
     * trip() follows the same two-check pattern, so concurrent first calls still produce a single
     * TripDao.
     */
    @Override
    public TripDao trip() {
        if (_tripDao != null) {
            return _tripDao;
        } else {
            synchronized(this) {
                if(_tripDao == null) {
                    _tripDao = new TripDao_Impl(this);
                }
                return _tripDao;
            }
        }
    }

    /**
     * tripLocation() is the accessor for TripLocDao. Its name differs from the field _tripLocDao,
     * but the pattern is identical.
     */
    @Override
    public TripLocDao tripLocation() {
        if (_tripLocDao != null) {
            return _tripLocDao;
        } else {
            synchronized(this) {
                if(_tripLocDao == null) {
                    _tripLocDao = new TripLocDao_Impl(this);
                }
                return _tripLocDao;
            }
        }
    }

    /**
     * pax() lazily creates and then reuses one PaxDao_Impl.
     */
    @Override
    public PaxDao pax() {
        if (_paxDao != null) {
            return _paxDao;
        } else {
            synchronized(this) {
                if(_paxDao == null) {
                    _paxDao = new PaxDao_Impl(this);
                }
                return _paxDao;
            }
        }
    }

    /**
     * currencies() returns the cached CurrenciesDao, creating it under the lock when absent.
     */
    @Override
    public CurrenciesDao currencies() {
        if (_currenciesDao != null) {
            return _currenciesDao;
        } else {
            synchronized(this) {
                if(_currenciesDao == null) {
                    _currenciesDao = new CurrenciesDao_Impl(this);
                }
                return _currenciesDao;
            }
        }
    }

    /**
     * charges() returns ChargesDao, cached in _chargesDao.
     */
    @Override
    public ChargesDao charges() {
        if (_chargesDao != null) {
            return _chargesDao;
        } else {
            synchronized(this) {
                if(_chargesDao == null) {
                    _chargesDao = new ChargesDao_Impl(this);
                }
                return _chargesDao;
            }
        }
    }

    /**
     * approach() follows the same fast-path-then-lock sequence as the other accessors.
     */
    @Override
    public ApproachDao approach() {
        if (_approachDao != null) {
            return _approachDao;
        } else {
            synchronized(this) {
                if(_approachDao == null) {
                    _approachDao = new ApproachDao_Impl(this);
                }
                return _approachDao;
            }
        }
    }

    /**
     * flightRule() builds its FlightRuleDao_Impl once and hands the same object to every caller.
     */
    @Override
    public FlightRuleDao flightRule() {
        if (_flightRuleDao != null) {
            return _flightRuleDao;
        } else {
            synchronized(this) {
                if(_flightRuleDao == null) {
                    _flightRuleDao = new FlightRuleDao_Impl(this);
                }
                return _flightRuleDao;
            }
        }
    }

    /**
     * licence() lazily creates one LicenceDao_Impl per database instance.
     */
    @Override
    public LicenceDao licence() {
        if (_licenceDao != null) {
            return _licenceDao;
        } else {
            synchronized(this) {
                if(_licenceDao == null) {
                    _licenceDao = new LicenceDao_Impl(this);
                }
                return _licenceDao;
            }
        }
    }

    /**
     * caa() follows the same once-only construction under the shared lock.
     */
    @Override
    public CaaDao caa() {
        if (_caaDao != null) {
            return _caaDao;
        } else {
            synchronized(this) {
                if(_caaDao == null) {
                    _caaDao = new CaaDao_Impl(this);
                }
                return _caaDao;
            }
        }
    }

    /**
     * Last accessor. Like the others, it never returns null: the value returned inside the lock
     * was either already set or assigned just before the return.
     */
    @Override
    public FplDao fpl() {
        if (_fplDao != null) {
            return _fplDao;
        } else {
            synchronized(this) {
                if(_fplDao == null) {
                    _fplDao = new FplDao_Impl(this);
                }
                return _fplDao;
            }
        }
    }
}

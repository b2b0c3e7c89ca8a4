/*
 * Holds the Room schema migrations for the local database, each a Migration that runs raw SQL to
 * move the schema up one version and logs a line under TAG. getMigrations returns them in order so
 * that Room can chain them; for example, a database at version 9 runs 9_10, 10_11, 11_12 and 12_13
 * in turn. Some steps alter tables in place and keep their rows, while others drop and recreate a
 * table, which discards its data. After the steps run, Room checks the tables against its entity
 * definitions, so column names, types and nullability here must match those definitions exactly.
 */
package aero.aeron.api;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations {

    public static final String TAG = "Migrations";

    /**
     * The last migration here ends at version 13, matching this value. A new schema change needs
     * this value raised and a matching step appended to getMigrations.
     */
    public static final int CURRENT_DB_VER = 13;


    /**
     * Adds a nullable log column to trip and keeps its existing rows. It then drops and recreates
     * trip_loc, so any stored location points are lost; every recreated column except timeStamp is
     * NOT NULL.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            //add log field to trip table
            database.execSQL("ALTER TABLE trip ADD COLUMN log TEXT");

            //drop trip location table
            database.execSQL("DROP TABLE IF EXISTS trip_loc");

            //create new trip location table
            database.execSQL("CREATE TABLE IF NOT EXISTS trip_loc (id INTEGER PRIMARY KEY NOT NULL, "
                    + "latitude REAL NOT NULL,"
                    + "longitude REAL NOT NULL,"
                    + "altitude REAL NOT NULL,"
                    + "speed REAL NOT NULL,"
                    + "timeStamp TEXT,"
                    + "tripId INTEGER NOT NULL)");

            Log.i(TAG, " MIGRATION_1_2  ");

        }
    };
    /**
     * Replaces my_aircrafts outright: the old table and its rows are dropped. The new table keys
     * aircraft by a TEXT id and stores the two multi flags as NOT NULL integers.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            //drop my aircrafts table
            database.execSQL("DROP TABLE IF EXISTS my_aircrafts");

            //create new my aircrafts table
            database.execSQL("CREATE TABLE IF NOT EXISTS my_aircrafts (id TEXT PRIMARY KEY NOT NULL, "
                    + "registration TEXT,"
                    + "is_multipilot INTEGER NOT NULL,"
                    + "is_multiengine INTEGER NOT NULL,"
                    + "time TEXT,"
                    + "flights TEXT,"
                    + "model TEXT)");

            Log.i(TAG, "MIGRATION_2_3 ");
        }
    };

    /**
     * Creates licences only if it is absent, so a database that already has the table keeps its
     * old shape. In this version the number column is REAL.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            //create new licence table
            database.execSQL("CREATE TABLE IF NOT EXISTS licences (id TEXT PRIMARY KEY NOT NULL, "
                    + "type TEXT,"
                    + "kind TEXT,"
                    + "caa TEXT,"
                    + "number REAL,"
                    + "issue_date TEXT,"
                    + "valid_to TEXT,"
                    + "description TEXT ,"
                    + "licence_endor TEXT"
            + ")");


            Log.i(TAG, "MIGRATION_3_4 ");
        }
    };

    /**
     * The DROP has no IF EXISTS, so licences must exist at version 4, which MIGRATION_3_4 ensures.
     * The rebuild changes number from REAL to TEXT, adds date_created and discards existing
     * licence rows.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            //drop old licence table
            database.execSQL("DROP TABLE licences");


            //create new licence table
            database.execSQL("CREATE TABLE IF NOT EXISTS licences (id TEXT PRIMARY KEY NOT NULL, "
                    + "type TEXT,"
                    + "kind TEXT,"
                    + "caa TEXT,"
                    + "number TEXT,"
                    + "issue_date TEXT,"
                    + "valid_to TEXT,"
                    + "description TEXT,"
                    + "date_created TEXT,"
                    + "licence_endor TEXT"
                    + ")");


            Log.i(TAG, "MIGRATION_3_4 ");
        }
    };

    /**
     * Rebuilds caa from scratch with an integer key plus country and caa_name text columns;
     * earlier rows are not kept.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            //drop old caa table
            database.execSQL("DROP TABLE IF EXISTS caa");

            //create new caa table
            database.execSQL("CREATE TABLE IF NOT EXISTS caa (id INTEGER PRIMARY KEY NOT NULL, "
                    + "country TEXT,"
                    + "caa_name TEXT)");


            Log.i(TAG, "MIGRATION_5_6 ");
        }
    };

    /**
     * Adds a nullable photo column, which is NULL in existing aircraft rows.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            database.execSQL("ALTER TABLE my_aircrafts ADD COLUMN photo TEXT");


            Log.i(TAG, " MIGRATION_6_7  ");

        }
    };

    /**
     * Adds a nullable wallet column to profile and leaves existing profile data in place.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            database.execSQL("ALTER TABLE profile ADD COLUMN wallet TEXT");


            Log.i(TAG, " MIGRATION_7_8  ");

        }
    };

    /**
     * Adds sync bookkeeping columns to pax, my_aircrafts and trip. SQLite refuses to add a NOT
     * NULL column that has no default, so each flag column declares DEFAULT 0, and existing rows
     * start with 0.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            database.execSQL("ALTER TABLE pax ADD COLUMN make_update INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE pax ADD COLUMN deleted INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE pax ADD COLUMN new_pax INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE pax ADD COLUMN date_updated TEXT");
            // The new date_updated column is NULL in old rows, so each table is stamped with
            // SQLite's DATETIME('now'), the current UTC time written as YYYY-MM-DD HH:MM:SS.
            database.execSQL("UPDATE pax set date_updated=(DATETIME('now'))");



            // my_aircrafts gets new_aircraft in place of new_pax, plus an extra nullable file
            // column.
            database.execSQL("ALTER TABLE my_aircrafts ADD COLUMN make_update INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE my_aircrafts ADD COLUMN deleted INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE my_aircrafts ADD COLUMN new_aircraft INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE my_aircrafts ADD COLUMN file TEXT");
            database.execSQL("ALTER TABLE my_aircrafts ADD COLUMN date_updated TEXT");
            database.execSQL("UPDATE my_aircrafts set date_updated=(DATETIME('now'))");


            // trip gets the deleted and make_update flags but no new-record flag.
            database.execSQL("ALTER TABLE trip ADD COLUMN deleted INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE trip ADD COLUMN date_updated TEXT");
            database.execSQL("ALTER TABLE trip ADD COLUMN make_update INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("UPDATE trip set date_updated=(DATETIME('now'))");







            Log.i(TAG, " MIGRATION_8_9  ");

        }
    };


    /**
     * Adds nullable TEXT columns to three tables in one step: country and two token columns to
     * profile, simulator_date to trip, and medicalClass to licences. None of them needs a default.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            database.execSQL("ALTER TABLE profile ADD COLUMN country TEXT");
            database.execSQL("ALTER TABLE profile ADD COLUMN facebook_token TEXT");
            database.execSQL("ALTER TABLE profile ADD COLUMN google_token TEXT");



            database.execSQL("ALTER TABLE trip ADD COLUMN simulator_date TEXT");

            database.execSQL("ALTER TABLE licences ADD COLUMN medicalClass TEXT");



            Log.i(TAG, " MIGRATION_9_10  ");

        }
    };

    /**
     * Adds a single nullable TEXT column to trip; old rows get NULL.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {


            database.execSQL("ALTER TABLE trip ADD COLUMN simulator_type_text TEXT");

            Log.i(TAG, " MIGRATION_10_11  ");

        }
    };

    /**
     * Drops and recreates fpl, so stored flight-plan templates are lost. Form fields are nullable
     * TEXT, while the radio, survival, jacket and dinghy-cover flags are INTEGER NOT NULL, which
     * needs no default inside CREATE TABLE.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            //drop old fpl table
            database.execSQL("DROP TABLE IF EXISTS fpl");

            //create new fpl table
            database.execSQL("CREATE TABLE IF NOT EXISTS fpl ("
                    + "id INTEGER PRIMARY KEY NOT NULL, "
                   + "aircraftIdentification TEXT," //Identification
                   + "flightRules TEXT,"
                   + "typeOfFlight TEXT,"

                   + "numberOfAircraft TEXT," //Number
                   + "typeOfAircraft TEXT," //Type of Aircraft
                   + "wakeTurbulenceCat TEXT," //Wake Turbulence

                   + "equipment TEXT," //Equipment

                   + "departureAerodrome TEXT," //Departure Aerodrome
                   + "eobtTime TEXT," //EOBT Time

                   + "cruisingSpeed TEXT," //Cruising Speed
                   + "levelUnit TEXT," // Level Unit
                   + "level TEXT," //Level

                   + "route TEXT," //Route

                   + "destinationAerodrome TEXT," //Destination Aerodrome
                   + "totalEetTime TEXT," //Total EET Time
                   + "altnAerodrome TEXT," //ALTN Aerodrome
                   + "altnAerodrome2 TEXT," //#2 ALTN Aerodrome

                   + "otherInfo TEXT," //Other information
                   + "enduranceTime TEXT," //Endurance Time
                   + "personsOnBoard TEXT," //Persons on Board

                   + "erUhf INTEGER NOT NULL," //UHF
                   + "erVhf INTEGER NOT NULL," //VHF
                   + "erElt INTEGER NOT NULL," //ELT

                   + "sePolar INTEGER NOT NULL," //SE Polar
                   + "seDesert INTEGER NOT NULL,"//SE Desert
                   + "seMaritime INTEGER NOT NULL,"//SE Maritime
                   + "seJungle INTEGER NOT NULL,"//SE Jungle

                   + "jaLight INTEGER NOT NULL,"//JA Light
                   + "jaFluores INTEGER NOT NULL,"//JA Fluores
                   + "jaUhf INTEGER NOT NULL,"//JA UHF
                   + "jaVhf INTEGER NOT NULL,"//JA VHF

                   + "dinghiesNumber TEXT,"//dinghies Number
                   + "dinghiesCapacity TEXT,"//dinghies Capacity
                   + "dinghiesColour TEXT,"//dinghies Colour
                   + "dinghiesCover INTEGER NOT NULL,"//dinghies Cover
                   + "aircraftColourMarkings TEXT,"//aircraft Colour & Markings
                   + "remarks TEXT,"//Remarks
                   + "pilotCommand TEXT,"//PilotCommand

                   + "filedBy TEXT"//Filed By

                    + ")");


            Log.i(TAG, " MIGRATION_11_12  ");

        }
    };

    /**
     * Adds two more flag columns to fpl. On ALTER TABLE, DEFAULT 0 is required for NOT NULL, and
     * it gives existing rows 0.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE fpl ADD COLUMN survivalEquipment INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE fpl ADD COLUMN jackets INTEGER DEFAULT 0 NOT NULL");

            Log.i(TAG, " MIGRATION_12_13  ");

        }
    };

    /**
     * Builds a new array on each call, listing the migrations by ascending start version. Room
     * finds an upgrade path by start and end version, so a version with no step starting there
     * cannot be upgraded through these migrations.
     */
    public static Migration[] getMigrations(){

        return new Migration[]{
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13
        };

    }

}

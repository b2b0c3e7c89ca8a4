/*
 * Declares the Room database that ties each listed entity class to a table and each DAO interface
 * to one database. Room reads these annotations at build time: the entities list fixes the schema,
 * and the two classes in @TypeConverters let entity fields whose types are not plain column types
 * be stored. Each abstract accessor becomes a method that returns a DAO working on this database.
 * Callers hold one DB and call the accessor for each table they touch.
 */
package aero.aeron.api.room;

import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachRoomModel;
import aero.aeron.api.models.CaaModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.GsonTypeConverter;
import aero.aeron.api.models.LicenceResponseModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.api.room.dao.AircraftDao;
import aero.aeron.api.room.dao.AirportsDao;
import aero.aeron.api.room.dao.ApproachDao;
import aero.aeron.api.room.dao.CaaDao;
import aero.aeron.api.room.dao.ChargesDao;
import aero.aeron.api.room.dao.CurrenciesDao;
import aero.aeron.api.room.dao.FlightRuleDao;
import aero.aeron.api.room.dao.FplDao;
import aero.aeron.api.room.dao.LicenceDao;
import aero.aeron.api.room.dao.ManufacturersDao;
import aero.aeron.api.room.dao.MyAircraftDao;
import aero.aeron.api.room.dao.PaxDao;
import aero.aeron.api.room.dao.ProfileDao;
import aero.aeron.api.room.dao.RolesDao;
import aero.aeron.api.room.dao.TripDao;
import aero.aeron.api.room.dao.TripLocDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The app's local database, schema version 13 (see api.Migrations for the steps up to it).
 * Room.databaseBuilder finds the DB_Impl beside this class by name; DB_Impl creates and validates
 * the sixteen tables and hands out one DAO per accessor below. The entity list is in the table
 * order of DB_Impl.
 */
@Database(entities = {
        ProfileModel.Profile.class,
        AirportsListModel.AirportModel.class,
        RoleModelList.RoleModel.class,
        ManufacturersModelList.Manufacturers.class,
        AircraftModel.class,
        MyAircraftListRetrofitModel.MyAircraft.class,
        TripModel.class,
        PaxRetrofitResponse.Pax.class,
        TripLocModel.class,
        CurrenciesModel.Currency.class,
        ChargeTypeModel.ChargeType.class,
        ApproachRoomModel.class,
        FlightRulesModel.FlightRule.class,
        LicenceResponseModel.LicenceModel.class,
        CaaModel.class,
        TemplateFPLResponse.FPL.class
}, version = 13, exportSchema = false)
@TypeConverters({GsonTypeConverter.class, MyAircraftListRetrofitModel.MyAircraftsTypeConverter.class})
public abstract class DB extends RoomDatabase {

    // Room implements the abstract accessors below. Adding a table means adding its entity class
    // to the list above and an accessor here. Changing the entity list or any entity's columns
    // changes the schema Room checks when it opens the database, so version must be raised with
    // it.
    public abstract ProfileDao profile();

    public abstract AirportsDao airports();

    public abstract RolesDao roles();

    public abstract ManufacturersDao manufacturers();

    // aircrafts() and myAircrafts() return DAOs for two different entities, AircraftModel and
    // MyAircraft, so writes through one never touch the other's rows.
    public abstract AircraftDao aircrafts();

    public abstract MyAircraftDao myAircrafts();

    // trip() and tripLocation() serve separate entities, TripModel and TripLocModel, each with its
    // own table.
    public abstract TripDao trip();

    public abstract TripLocDao tripLocation();

    public abstract PaxDao pax();

    public abstract CurrenciesDao currencies();

    public abstract ChargesDao charges();

    public abstract ApproachDao approach();

    public abstract FlightRuleDao flightRule();

    public abstract LicenceDao licence();

    public abstract CaaDao caa();

    public abstract FplDao fpl();
}

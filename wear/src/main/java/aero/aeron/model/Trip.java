/*
 * Mutable record of one flight: aircraft, role, both airports, four time stamps, take-off and
 * landing counts, flags paired with hour totals, a location log and a flight state. It is
 * parcelled as a whole and sent to the phone as Gson JSON. The getters for object fields return a
 * new empty object when the field is null, so callers never see null. Edits made to that returned
 * object are lost unless it is passed back through the setter.
 */
package aero.aeron.model;

import aero.aeron.constants.Const;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Trip implements Parcelable {

    /**
     * These four are written as nested Parcelables, so each can be null and read back as null.
     */
    private Aircraft aircraft;
    private Role role;
    private Airport arrivalAirport;
    private Airport departureAirport;
    /**
     * Stored as raw longs; the getters and setters pass them through without conversion.
     */
    private long blockStartTime;
    private long blockEndTime;
    private long takeoffTime;
    private long landingTime;
    private int takeoffsDay;
    private int takeoffsNight;
    private int landingsDay;
    private int landingsNight;
    private int instrumentApproach;
    /**
     * Each flag is paired with a float hour total that is stored separately; nothing here keeps
     * the flag and its total consistent.
     */
    private boolean isNight;
    private float nightHours;
    private boolean isIfr;
    private float ifrHours;
    private boolean isXc;
    private float xcHours;
    private boolean isSpecialFLight;
    /**
     * Not part of the parcel, so a trip rebuilt from a parcel has a null log. Gson does include it
     * when the trip is sent to the phone.
     */
    private ArrayList<TripLocation> log;

    /**
     * Set only for trips made with the no-argument constructor; unparcelling overwrites it with
     * the stored value.
     */
    private int flightState = Const.DEFAULT_STATE;

    public Trip() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every value
     * after it. The log is not read, so it stays null here.
     */
    protected Trip(Parcel in) {
        aircraft = in.readParcelable(Aircraft.class.getClassLoader());
        role = in.readParcelable(Role.class.getClassLoader());
        arrivalAirport = in.readParcelable(Airport.class.getClassLoader());
        departureAirport = in.readParcelable(Airport.class.getClassLoader());
        blockStartTime = in.readLong();
        blockEndTime = in.readLong();
        takeoffTime = in.readLong();
        landingTime = in.readLong();
        takeoffsDay = in.readInt();
        takeoffsNight = in.readInt();
        landingsDay = in.readInt();
        landingsNight = in.readInt();
        instrumentApproach = in.readInt();
        // Booleans are stored as a byte; any nonzero value reads back as true.
        isNight = in.readByte() != 0;
        nightHours = in.readFloat();
        isIfr = in.readByte() != 0;
        ifrHours = in.readFloat();
        isXc = in.readByte() != 0;
        xcHours = in.readFloat();
        isSpecialFLight = in.readByte() != 0;
        flightState = in.readInt();
    }

    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };

    public Aircraft getAircraft() {
        // A fresh Aircraft is made on every call while the field is null, so two calls return
        // different objects, and neither is stored.
        return aircraft == null ? new Aircraft() : aircraft;
    }

    public void setAircraft(Aircraft aircraft) {
        this.aircraft = aircraft;
    }

    public Role getRole() {
        return role == null ? new Role() : role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Airport getArrivalAirport() {
        // Returns a new empty Airport when unset, whose getters yield empty strings.
        return arrivalAirport == null ? new Airport() : arrivalAirport;
    }

    public void setArrivalAirport(Airport arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public Airport getDepartureAirport() {
        // Same fallback as the arrival airport: a new, unstored empty Airport on each call.
        return departureAirport == null ? new Airport() : departureAirport;
    }

    public void setDepartureAirport(Airport departureAirport) {
        this.departureAirport = departureAirport;
    }

    public long getBlockStartTime() {
        return blockStartTime;
    }

    public void setBlockStartTime(long blockStartTime) {
        this.blockStartTime = blockStartTime;
    }

    public long getBlockEndTime() {
        return blockEndTime;
    }

    public void setBlockEndTime(long blockEndTime) {
        this.blockEndTime = blockEndTime;
    }

    public long getTakeoffTime() {
        return takeoffTime;
    }

    public void setTakeoffTime(long takeoffTime) {
        this.takeoffTime = takeoffTime;
    }

    public long getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(long landingTime) {
        this.landingTime = landingTime;
    }

    public int getTakeoffsDay() {
        return takeoffsDay;
    }

    public void setTakeoffsDay(int takeoffsDay) {
        this.takeoffsDay = takeoffsDay;
    }

    public int getTakeoffsNight() {
        return takeoffsNight;
    }

    public void setTakeoffsNight(int takeoffsNight) {
        this.takeoffsNight = takeoffsNight;
    }

    public int getLandingsDay() {
        return landingsDay;
    }

    public void setLandingsDay(int landingsDay) {
        this.landingsDay = landingsDay;
    }

    public int getLandingsNight() {
        return landingsNight;
    }

    public void setLandingsNight(int landingsNight) {
        this.landingsNight = landingsNight;
    }

    public int getInstrumentApproach() {
        return instrumentApproach;
    }

    public void setInstrumentApproach(int instrumentApproach) {
        this.instrumentApproach = instrumentApproach;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public float getNightHours() {
        return nightHours;
    }

    public void setNightHours(float nightHours) {
        this.nightHours = nightHours;
    }

    public boolean isIfr() {
        return isIfr;
    }

    public void setIfr(boolean ifr) {
        isIfr = ifr;
    }

    public float getIfrHours() {
        return ifrHours;
    }

    public void setIfrHours(float ifrHours) {
        this.ifrHours = ifrHours;
    }

    public boolean isXc() {
        return isXc;
    }

    public void setXc(boolean xc) {
        isXc = xc;
    }

    public float getXcHours() {
        return xcHours;
    }

    public void setXcHours(float xcHours) {
        this.xcHours = xcHours;
    }

    public boolean isSpecialFLight() {
        return isSpecialFLight;
    }

    public void setSpecialFLight(boolean specialFLight) {
        isSpecialFLight = specialFLight;
    }

    public ArrayList<TripLocation> getLog() {
        // When log is null, the empty list returned is not stored, so items added to it are
        // dropped; setLog must be called to keep them.
        return log == null ? new ArrayList<>() : log;
    }

    public void setLog(ArrayList<TripLocation> log) {
        this.log = log;
    }

    public int getFlightState() {
        return flightState;
    }

    public void setFlightState(int flightState) {
        this.flightState = flightState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable handles null fields, which the constructor's readParcelable then returns
        // as null.
        dest.writeParcelable(aircraft, flags);
        dest.writeParcelable(role, flags);
        dest.writeParcelable(arrivalAirport, flags);
        dest.writeParcelable(departureAirport, flags);
        dest.writeLong(blockStartTime);
        dest.writeLong(blockEndTime);
        dest.writeLong(takeoffTime);
        dest.writeLong(landingTime);
        dest.writeInt(takeoffsDay);
        dest.writeInt(takeoffsNight);
        dest.writeInt(landingsDay);
        dest.writeInt(landingsNight);
        dest.writeInt(instrumentApproach);
        // Each boolean is written as 1 or 0 right before its float hour total, matching the read
        // order in the constructor.
        dest.writeByte((byte) (isNight ? 1 : 0));
        dest.writeFloat(nightHours);
        dest.writeByte((byte) (isIfr ? 1 : 0));
        dest.writeFloat(ifrHours);
        dest.writeByte((byte) (isXc ? 1 : 0));
        dest.writeFloat(xcHours);
        dest.writeByte((byte) (isSpecialFLight ? 1 : 0));
        // flightState comes last on both sides. A new field must be added at the same position in
        // writeToParcel and in the constructor.
        dest.writeInt(flightState);
    }
}

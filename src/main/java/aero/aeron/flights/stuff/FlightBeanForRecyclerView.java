/*
 * Holds the display values for one row of the flights list, either a regular flight or a
 * simulator/training session, as a bean that the sticky-header list adapter can place and pin.
 * FlightBeanViewBinder reads these getters to fill the row, with getIs_simulator() choosing which
 * set of fields is shown. Durations are kept as raw long values and formatted on demand through
 * TimeUtils. The bean is Parcelable: writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order.
 */
package aero.aeron.flights.stuff;

import aero.aeron.R;
import aero.aeron.utils.TimeUtils;

import android.os.Parcel;
import android.os.Parcelable;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class FlightBeanForRecyclerView extends DataBean implements Parcelable {

    /**
     * Local identifier of the trip; the binder passes it as "TRIP_ID" to whichever detail fragment
     * a tap opens.
     */
    private long innerId;

    public long getInnerId() {
        return innerId;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    private String dayOfMonth;
    private String dayOfWeek;
    private String title;
    private String tripPeriod;
    private String role;
    private String aircraftId;

    private String userFullName;
    private String aircraftFullName;
    private String totalTime;
    private boolean shouldSticky;

    public FlightBeanForRecyclerView() {
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTripPeriod() {
        return tripPeriod;
    }

    public void setTripPeriod(String tripPeriod) {
        this.tripPeriod = tripPeriod;
    }

    /**
     * Row-kind flag: the binder treats exactly 1 as a simulator/training row and any other value,
     * including the default 0, as a regular flight.
     */
    private int is_simulator;

    public void setIsSimulator(int is_simulator) {
        this.is_simulator = is_simulator;
    }

    public int getIs_simulator() {
        return is_simulator;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAircraftId() {
        return aircraftId;
    }

    public void setAircraftId(String aircraftId) {
        this.aircraftId = aircraftId;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getAircraftFullName() {
        return aircraftFullName;
    }

    public void setAircraftFullName(String aircraftFullName) {
        this.aircraftFullName = aircraftFullName;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isShouldSticky() {
        return shouldSticky;
    }

    public void setShouldSticky(boolean shouldSticky) {
        this.shouldSticky = shouldSticky;
    }

    /**
     * Implements DataBean's sticky hook with the same field that isShouldSticky exposes for
     * bean-style access; rows built without setShouldSticky(true) return false here.
     */
    @Override
    public boolean shouldSticky() {
        return shouldSticky;
    }

    /**
     * Matches FlightBeanViewBinder.getItemLayoutId, so the bean and its binder agree on the
     * inflated row layout.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.flights_list_item;
    }

    /**
     * Raw duration handed to TimeUtils.convertMillisToDurationTime, so it is treated as a
     * millisecond count.
     */
    private long simulatorTime;

    public void setSimulatorTime(long simulatorTime) {
        this.simulatorTime = simulatorTime;
    }

    /**
     * Formats on every call rather than caching, so the text always reflects the current
     * simulatorTime.
     */
    public String getSimulatorTimeString() {
        return TimeUtils.convertMillisToDurationTime(simulatorTime);
    }

    public long getSimulatorTime() {
        return simulatorTime;
    }

    private long instrumentTime;

    public void setInstrumentTime(long instrumentTime) {
        this.instrumentTime = instrumentTime;
    }

    public long getInstrumentTime() {
        return instrumentTime;
    }

    public String getInstrumentTimeString() {
        return TimeUtils.convertMillisToDurationTime(instrumentTime);
    }

    private String simulatorDate;

    /**
     * Null is mapped to "" only on read; the field itself stays null, and writeToParcel still
     * writes that null.
     */
    public String getSimulatorDate() {
        if (simulatorDate == null) {
            return "";
        }
        return simulatorDate;
    }

    public void setSimulatorDate(String simulatorDate) {
        this.simulatorDate = simulatorDate;
    }

    private String simulatorType;

    public void setSimulatorType(String simulatorType) {

        this.simulatorType = simulatorType;
    }

    public String getSimulatorType() {
        if (simulatorType == null) {
            return "";
        }
        return simulatorType;
    }

    private String simulatorTypeText;

    public String getSimulatorTypeText() {
        if (simulatorTypeText == null) {
            return "";
        }
        return simulatorTypeText;
    }

    public void setSimulatorTypeText(String simulatorTypeText) {
        this.simulatorTypeText = simulatorTypeText;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * in only one of the two shifts every later read and corrupts the rebuilt bean.
     */
    protected FlightBeanForRecyclerView(Parcel in) {
        innerId = in.readLong();
        dayOfMonth = in.readString();
        dayOfWeek = in.readString();
        title = in.readString();
        tripPeriod = in.readString();
        role = in.readString();
        aircraftId = in.readString();
        userFullName = in.readString();
        aircraftFullName = in.readString();
        totalTime = in.readString();
        // The boolean travels as a single byte: any nonzero value restores true, 0 restores false.
        shouldSticky = in.readByte() != 0;
        is_simulator = in.readInt();
        simulatorTime = in.readLong();

        // The read order here must stay aligned with writeToParcel; simulatorTime and
        // instrumentTime are adjacent longs, so swapping them would not fail but would exchange
        // their values.
        instrumentTime = in.readLong();
        // The three simulator strings are read raw, so a null written earlier comes back as null
        // and the getters turn it into "".
        simulatorDate = in.readString();
        simulatorType = in.readString();
        simulatorTypeText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(innerId);
        dest.writeString(dayOfMonth);
        dest.writeString(dayOfWeek);
        dest.writeString(title);
        dest.writeString(tripPeriod);
        dest.writeString(role);
        dest.writeString(aircraftId);
        dest.writeString(userFullName);
        dest.writeString(aircraftFullName);
        dest.writeString(totalTime);
        dest.writeByte((byte) (shouldSticky ? 1 : 0));
        dest.writeInt(is_simulator);
        dest.writeLong(simulatorTime);
        dest.writeLong(instrumentTime);
        dest.writeString(simulatorDate);
        dest.writeString(simulatorType);
        dest.writeString(simulatorTypeText);
    }

    /**
     * Returns 0 because the bean writes only primitives and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory the framework looks up by this field name; createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Creator<FlightBeanForRecyclerView> CREATOR = new Creator<FlightBeanForRecyclerView>() {
        @Override
        public FlightBeanForRecyclerView createFromParcel(Parcel in) {
            return new FlightBeanForRecyclerView(in);
        }

        @Override
        public FlightBeanForRecyclerView[] newArray(int size) {
            return new FlightBeanForRecyclerView[size];
        }
    };
}

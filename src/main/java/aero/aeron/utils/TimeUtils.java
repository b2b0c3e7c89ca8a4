/*
 * Converts between date/time strings, epoch milliseconds and display text, mostly with a new
 * SimpleDateFormat built on each call. The parse helpers catch ParseException and return 0, null
 * or "" instead, so callers cannot tell a bad string from epoch zero. Some parsers fix the zone to
 * UTC, while the millis-to-text formatters use the device's default zone. convertUTCTime and
 * convertUTCTimeDate hand parsing and formatting to the FlightsPresenter singleton.
 */
package aero.aeron.utils;

import aero.aeron.flights.FlightsPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final long SECONDS_IN_HOUR = 60 * 60;
    public static final long SECONDS_IN_MINUTE = 60;

    /**
     * Change date format
     * */
    public static String changeFormatDate(String date, String inputFormat, String outputFormat){
        // Null or empty input returns "" without parsing. Text that does not match inputFormat
        // also ends as "".
        if (GeneralUtils.isNullOrEmpty(date)) return "";
        // Both formats use the default zone, so the wall-clock time is carried over without any
        // zone shift.
        SimpleDateFormat inputSdf = new SimpleDateFormat(inputFormat);
        SimpleDateFormat outputSdf = new SimpleDateFormat(outputFormat);
        String outDate = "";
        try {
            outDate = outputSdf.format(inputSdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outDate;
    }

    /**
     * Reads the text as UTC. Unparsable text returns 0.
     */
    public static long parseDate(String date) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        long parsedData = 0;
        try {
            parsedData = sd.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedData;
    }

    /**
     * Null and unparsable input both return null. When isUTCTime is false, the default zone
     * applies.
     */
    public static Date parseStringToDate(String pattern, String strDate, boolean isUTCTime) {
        if (strDate == null) return null;
        SimpleDateFormat sd = new SimpleDateFormat(pattern);
        if (isUTCTime) sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sd.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses in the default zone. Null, empty or unparsable text gives 0.
     */
    public static long convertDateWithTimeToMillis(String pattern, String dateTo) {
        SimpleDateFormat sd = new SimpleDateFormat(pattern);
        long date = 0;
        if (dateTo != null) {
            if (!dateTo.isEmpty()) {
                try {
                    date = sd.parse(dateTo).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return date;
    }

    /**
     * Only a time of day is parsed, so the result is an offset from 1970-01-01 in the default
     * zone. For example, "01:30:00" with the default zone set to UTC gives 5,400,000; other zones
     * shift that by their offset.
     */
    public static long convertTimeToMillis(String time) {
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        if (GeneralUtils.isNullOrEmpty(time)) return 0;
        long date = 0;
        try {
            date = sd.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Gives midnight of that date in the default zone, or 0 on null, empty or failed input.
     */
    public static long convertDateToMillis(String dateTo) {
        final String pattern = "yyyy-MM-dd";
        SimpleDateFormat sd = new SimpleDateFormat(pattern);
        long date = 0;
        if (dateTo != null) {
            if (!dateTo.isEmpty()) {
                try {
                    date = sd.parse(dateTo).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return date;
    }

    public static String convertMillisToDateWithTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * Produces exactly the same output as convertMillisToTime.
     */
    public static String convertMillisToDurationTime(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    public static String convertMillisToTime(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    public static String convertMillisToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String convertMillisToDateForFileName(long millis) {
        return new SimpleDateFormat("ddMMyyyy").format(new Date(millis));
    }

    /**
     * Reads the day in UTC, so the result does not depend on the device zone. For example, millis
     * 0 gives "1".
     */
    public static String parseDayOfMonth(long dateInMillis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(dateInMillis);
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The weekday name follows the default locale. For example, millis 0 gives "Thursday" in an
     * English locale.
     */
    public static String parseDayOfWeek(long dateInMillis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(dateInMillis);
        return cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Get local Millis from UTC String
     */
    public static long convertUTCTimeToLocalMillis(String time) {
        // Parses the text as UTC and returns the epoch millis, which do not depend on any zone.
        // Null, empty or unparsable input returns 0.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (time != null) {
            if (!time.isEmpty()) {
                try {
                    return sd.parse(time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static String convertUTCTimeDate(String utcDate, boolean isNeedPostFixUTC, String pattern) {
        if (GeneralUtils.isNullOrEmpty(utcDate)) return "";
        // A null pattern falls back to "HH:mm". isNeedPostFixUTC is passed through to the
        // presenter unchanged.
        if (pattern == null) pattern = "HH:mm";
        long dateLong = FlightsPresenter.getInstance().parseDate(utcDate);
        String date = FlightsPresenter.getInstance().parseLongToString(pattern, dateLong, isNeedPostFixUTC);
        return date;
    }

    public static String convertUTCTime(String utcTime, boolean isNeedPostFixUTC, String pattern) {
        if (GeneralUtils.isNullOrEmpty(utcTime)) return "";
        // Same default pattern as convertUTCTimeDate, but the string is read as a time through
        // presenter.parseTime.
        if (pattern == null) pattern = "HH:mm";
        FlightsPresenter presenter = FlightsPresenter.getInstance();
        long timeLong = presenter.parseTime(utcTime);
        String time = presenter.parseLongToString(pattern, timeLong, isNeedPostFixUTC);
        return time;
    }

    /**
     * @return 0 - the date has already passed, 1 - the date is within the next three months,
     * 2 - the date is more than three months ahead
     */
    public static int checkIfLessThenThreeMonth(long date) {
        long currentTime = System.currentTimeMillis();

        // Uses the default zone. Subtracting three months clamps the day to the end of a shorter
        // month; for example, the 31st of a month whose month three back has 30 days becomes the
        // 30th.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        long timeToCheck = c.getTimeInMillis();
        c.add(Calendar.MONTH, -3);
        long checkBeforeTime = c.getTimeInMillis();

        // Tested first, so every past date returns 0 before the window check runs.
        if (currentTime > timeToCheck) return 0;
        // At the boundaries, now exactly equal to the date counts as 1, and now exactly equal to
        // the window start falls through to 2.
        if (checkBeforeTime < currentTime && currentTime <= timeToCheck) return 1;
        return 2;
    }

    public static Long[] getLongsTimeMass(long time) {
        // The input is in seconds. For example, 5430 gives 1 hour (5430/3600) and 30 minutes
        // (1830/60). Leftover seconds are dropped.
        Long hours = time / TimeUtils.SECONDS_IN_HOUR;
        Long minutes = time % TimeUtils.SECONDS_IN_HOUR / TimeUtils.SECONDS_IN_MINUTE;
        Long[] times = new Long[2];
        times[0] = hours;
        times[1] = minutes;
        return times;
    }

    public static String setUTCSuffix(String date, boolean isNeedPostFixUTC) {
        // For example, "12:00" becomes "12:00 UTC".
        if (isNeedPostFixUTC) return String.format("%s UTC", date);
        return date;
    }

    public static boolean checkTimeIsMoreThanCurrent(String time) {
        // The input must contain at least one colon, or lastTime[1] throws. The hour and minute
        // come from the first two parts.
        String[] lastTime = time.split(":");
        long currentTime = System.currentTimeMillis();
        // Builds today's date in the default zone with the given hour and minute. Seconds and
        // millis are kept from when getInstance ran, which is no earlier than currentTime, so the
        // current minute can compare as later.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, GeneralUtils.stringIntParser(lastTime[0]));
        calendar.set(Calendar.MINUTE, GeneralUtils.stringIntParser(lastTime[1]));
        long calendarTime = calendar.getTimeInMillis();
        return calendarTime > currentTime;
    }

}

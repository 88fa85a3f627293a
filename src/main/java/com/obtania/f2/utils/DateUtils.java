/*
 * Millisecond unit constants and formatting helpers, plus getTimeFormatText, which turns an
 * epoch-millisecond timestamp into a relative label by testing the elapsed time and local day
 * starts from getDayStart in a fixed order.
 */
package com.obtania.f2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * YEAR and MONTH assume 31-day months, so YEAR is 372 days; the L suffix makes the final
     * product a long.
     */
    public static final long YEAR = 12 * 31 * 24 * 60 * 60 * 1000L;
    public static final long MONTH = 31 * 24 * 60 * 60 * 1000L;
    public static final long DAY = 24 * 60 * 60 * 1000L;
    public static final long HOUR = 60 * 60 * 1000L;
    public static final long MINUTE = 60 * 1000L;

    public static String getFormatTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getFormatTime(Date date, String formatPattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern);
        return simpleDateFormat.format(date);
    }

    public static Date stampToDate(long timeStamp) {
        return new Date(timeStamp);
    }

    public static long dateToStamp(Date date) {
        return date.getTime();
    }

    /**
     * Parses a date string with the given pattern; returns null if parsing fails.
     */
    public static Date strToDate(String formatStr, String formatPattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern);
        Date date = null;
        try {
            date = simpleDateFormat.parse(formatStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Get Time Format String
     */
    public static String getTimeFormatText(long currentTime) {

        // Order matters: older than 372 days gives a full date, older than two days or before
        // yesterday's start gives the MM:dd pattern, yesterday gets a prefixed HH:mm, then today
        // shows HH:mm past an hour, whole minutes past a minute, otherwise a just-now label. A
        // future timestamp makes diff negative and reaches the last case.
        long diff = new Date().getTime() - currentTime;

        //超过一年显示yyyy-MM-dd
        if (diff > YEAR) {
            return getFormatTime(new Date(currentTime), "yyyy-MM-dd");
        }

        //超过两天显示MM:dd
        if (diff > 2 * DAY) {
            return getFormatTime(new Date(currentTime), "MM:dd");
        }

        if (currentTime < getDayStart(-1)) {
            return getFormatTime(new Date(currentTime), "MM:dd");
        }

        if (currentTime < getDayStart(0)) {
            return "昨天 " + getFormatTime(new Date(currentTime), "HH:mm");
        }

        if (diff > HOUR) {
            return getFormatTime(new Date(currentTime), "HH:mm");
        }

        if (diff > MINUTE) {
            return String.valueOf(diff / MINUTE) + "分钟前";
        }

        return "刚刚";
    }

    /**
     * Local midnight of today shifted by offsetDays; the time fields are zeroed before the shift,
     * so -1 gives the start of yesterday.
     */
    private static long getDayStart(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return calendar.getTimeInMillis();
    }
}

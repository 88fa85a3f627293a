/*
 * Date and time helpers built on SimpleDateFormat and Calendar: formatting the current time or an
 * epoch-millisecond value, parsing strings back to milliseconds, signed minute or second
 * differences, an absolute day count used for age, a date-shape check, days in a month and a
 * weekday name. Each method builds its own formatter or Calendar, so no formatter state is shared
 * between calls. Differences divide by the millisecond units in DateUtils, and empty input or a
 * parse failure gives 0 instead of an exception.
 */
package com.obtania.f2.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculationUtils {
    /**
     * These pattern strings are public and not final, so assigning one changes every later use,
     * including the helpers here.
     */
    public static String MINUS_YEAR_MONTH_DAY = "yyyy-MM-dd";
    public static String YEAR_MONTH_DAY_CHARACTER = "yyyy年MM月dd日";
    public static String MONTH_DAY = "MMdd";
    public static String CHARACTER_MONTH_DAY = "MM月dd日";
    public static String UNDERLINE_MONTH_DAY = "MM/dd";
    public static String YEAR_MONTH_DAY = "yyyyMMdd";
    public static String ALL_MINUS_YEAR_MONTH_DAY_HOUR_MIN = "yyyy-MM-dd-HH-mm";
    public static String MINUS_YEAR_MONTH_DAY_HOUR_MIN_SEC = "yyyy-MM-dd HH:mm:ss";
    public static String YEAR_MONTH_DAY_HOUR_MIN_SEC = "yyyyMMddHHmmss";
    public static String MINUS_YEAR_MONTH_DAY_HOUR_MIN = "yyyy-MM-dd HH:mm";
    public static String YEAR_MONTH_DAY_HOUR_MIN = "yyyyMMddHHmm";
    public static String CHARACTER_YEAR_MONTH_DAY_HOUR_MIN = "MM月dd日HH:mm";
    public static String MINUS_MONTH_DAY_HOUR_MIN = "MM-dd HH:mm";
    public static String STREAMLINE_MINUS_MONTH_DAY_HOUR_MIN = "M-d HH:mm";
    public static String UNDERLINE_MONTH_DAY_HOUR_MIN = "MM/dd HH:mm";
    public static String UNDERLINE_YEAR_MONTH_DAY_DAY_MIN = "yyyy/MM/dd HH:mm";
    public static String CHARACTER_MONTH_DAY_HOUR_MIN = "MM_dd HH:mm";
    public static String COLON_HOUR_MIN = "HH:mm";
    public static String CHARACTER_HOUR_MIN = "HH时mm分";
    public static String HOUR_MIN_SEC = "HHmmss";
    public static String WEEK = "E";
    public static String HOUR = "HH";
    public static String MIN = "mm";
    public static String DAY = "dd";
    public static String SEC = "ss";

    /**
     * Absolute whole-day distance between two yyyy-MM-dd strings, whichever is later; the integer
     * division drops any partial day, e.g. 36 hours apart gives 1.
     */
    private static long getDayCount(String end, String str) {
        long time = 0;
        if (TextUtils.isEmpty(end) || TextUtils.isEmpty(str)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(MINUS_YEAR_MONTH_DAY);
        try {
            Date date1 = sdf.parse(end);
            Date date2 = sdf.parse(str);
            time = date1.getTime() - date2.getTime();
            return (Math.abs(time) / DateUtils.DAY);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Signed minutes from targetTime to currentTime, both yyyyMMddHHmmss; positive when
     * currentTime is later, truncated toward zero, so 90 seconds apart gives 1 and -90 gives -1.
     */
    public static long getMinuteDiff(String currentTime, String targetTime) {
        if (TextUtils.isEmpty(currentTime) || TextUtils.isEmpty(targetTime)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MONTH_DAY_HOUR_MIN_SEC);
        try {
            Date date1 = sdf.parse(currentTime);
            Date date2 = sdf.parse(targetTime);
            return (date1.getTime() - date2.getTime()) / DateUtils.MINUTE;
        } catch (Exception e) {
            return 0;
        }
    }

    // second diff
    public static long getSecondDiff(String currentTime, String targetTime) {
        if (TextUtils.isEmpty(currentTime) || TextUtils.isEmpty(targetTime)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MONTH_DAY_HOUR_MIN_SEC);
        try {
            Date date1 = sdf.parse(currentTime);
            Date date2 = sdf.parse(targetTime);
            // Same parsing as getMinuteDiff, but dividing by 1000 gives signed whole seconds.
            return (date1.getTime() - date2.getTime()) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    // Age
    public static int getAge(String birthday) {
        // The birthday must be yyyy-MM-dd; the day count is absolute and divided by a fixed 365,
        // e.g. 7300 days gives 20.
        long days = getDayCount(birthday, getCurrentDate(MINUS_YEAR_MONTH_DAY));
        return (int) (days / 365);
    }

    public static String getCurrentDate(String pattern) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Returns epoch milliseconds parsed with pattern; null gives 0, and a parse failure is printed
     * and also leaves 0.
     */
    public static long getSecondByDate(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long firstCreate = 0;
        try {
            firstCreate = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return firstCreate;
    }

    /**
     * time is epoch milliseconds, and the formatted text is read back as a long, so the pattern
     * must yield only digits: YEAR_MONTH_DAY gives an eight-digit number, while a separator makes
     * Long.parseLong throw NumberFormatException.
     */
    public static long getLongDateBySecond(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(time);
        return Long.parseLong(sdf.format(date));
    }

    public static String getStringDateBySecond(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * The whole string must match: a 1-4 digit year, then month and day, separated by a hyphen,
     * slash, dot or the year/month characters, then an optional time of up to three numeric parts
     * and an optional AM/PM, case-insensitive.
     */
    public static boolean isDate(String str) {
        String regex = "(\\d{1,4}[-|\\/|年|\\.]\\d{1,2}[-|\\/|月|\\.]\\d{1,2}([日|号])?(\\s)*(\\d{1,2}([点|时])?((:)?\\d{1,2}(分)?((:)?\\d{1,2}(秒)?)?)?)?(\\s)*(PM|AM)?)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * month is 1-based; rolling DATE back from day 1 wraps within the same month to its last day
     * without changing the month, so month 2 gives 28 or 29.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    public static String getWeekOfDate(long date) {
        Date d = new Date(date);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        String[] week = {"0", "1", "2", "3", "4", "5", "6"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes weekDays, which starts
        // with Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return weekDays[w];
    }
}

package com.valmevo.support.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as dates and remaining times.
 */
public class DateUtil {

    /** time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd" or "MM月dd日". */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    /** Time of day, "HH:mm". */
    public static String formatTime(long time) {
        return format(time, "HH:mm");
    }

    /** Remaining time with seconds, e.g. "14分59秒" or "1小时02分05秒". */
    public static String formatDuration(long millis) {
        return formatDuration(millis, true);
    }

    /**
     * Remaining time as days, hours, minutes and, with showSeconds, seconds; leading zero units are
     * left out. E.g. 26 h 5 min: "1天2小时5分" (false), "1天2小时5分0秒" (true).
     */
    public static String formatDuration(long millis, boolean showSeconds) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分");
        if (showSeconds) {
            sb.append(seconds % 60).append("秒");
        }
        return sb.toString();
    }

    /** Remaining time as a clock, "mm:ss", with hours in front when there are any ("h:mm:ss"). */
    public static String formatCountDown(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** True when time falls on the calendar day offset days from today (0 today, -1 yesterday). */
    public static boolean isDayOffset(long time, int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offset);
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == t.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR);
    }
}

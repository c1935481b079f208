/*
 * Static helpers that turn durations, dates and millisecond timestamp strings into display text,
 * and decide whether an automatic refresh is due. formatSeconds and formatMillis share the same
 * zero-padded mm:ss formatting. formatRelativeTime picks a string resource by comparing a date
 * with the current time. The two timestamp formatters parse the string to a long, write it into
 * one shared static Date, and format that Date. The static Date and the SimpleDateFormat fields
 * are mutable and shared by every call.
 */
package com.zaldarel.lita.util;

import android.content.Context;
import android.text.TextUtils;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Public and mutable, with day and month written as two digits; callers can pass it to
     * formatTimestampWithFormat.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    /**
     * A single Date reused by both timestamp formatters; each call sets its time just before
     * formatting instead of allocating a new Date.
     */
    private static Date tempDate = new Date();

    /**
     * Formats a number of seconds as mm:ss.
     */
    public static String formatSeconds(long duration) {
        String returnString = "00:00";
        try {
            if (duration > 0) {
                // Minutes are not capped at 59: 3725 seconds gives min 62 and sec 5, so the result
                // is "62:05".
                int min = (int) (duration / 60);
                int sec = (int) (duration % 60);
                // Values under 10 get a leading zero and larger values are appended as ints, e.g.
                // min 7 and sec 42 give "07:42".
                returnString = ((min < 10) ? ("0" + min) : (min)) + ":" + ((sec < 10) ? ("0" + sec) : (sec));
            } else {
                returnString = "00:00";
            }
        } catch (Exception e) {
            // we'll return 00:00 instead
        }
        return returnString;
    }

    /**
     * Chooses a relative-time string by moving a Calendar copy of dateTime forward and back to
     * test for within a minute, within an hour, the same day, the previous day, the same year or
     * another year. A null date yields the literal text "null".
     */
    public static String formatRelativeTime(Context context, Date dateTime) {
        String result = "";
        if (dateTime == null) {
            result = "null";
        } else {
            Calendar times = Calendar.getInstance();
            times.setTime(dateTime);
            Calendar timesNow = Calendar.getInstance();
            // A date in the future is replaced by the current time, so it falls into the
            // just-finished case.
            if (times.after(timesNow)) {
                times = Calendar.getInstance();
            }
            // Adding one hour and checking whether the result is still after now tests whether
            // dateTime is less than an hour old; the hour is subtracted again before any field is
            // read.
            times.add(Calendar.HOUR_OF_DAY, 1);
            if (times.after(timesNow)) {
                // within the last hour
                times.add(Calendar.HOUR_OF_DAY, -1);
                times.add(Calendar.SECOND, 60);
                if (times.after(timesNow)) {
                    // within the last minute
                    times.add(Calendar.SECOND, -60);
                    result = context.getString(R.string.relative_time_just_finished);
                } else {
                    // more than minute but less than an hour
                    times.add(Calendar.SECOND, -60);
                    // Calendar.HOUR is the 12-hour field. When the hour differs the minute
                    // difference wraps, e.g. from 10:50 to 11:05 gives 5 + 60 - 50 = 15 minutes.
                    if (timesNow.get(Calendar.HOUR) == times.get(Calendar.HOUR)) {
                        result = context.getString(R.string.relative_time_mins, (timesNow.get(Calendar.MINUTE) - times.get(Calendar.MINUTE)));
                    } else {
                        result = context.getString(R.string.relative_time_mins, (timesNow.get(Calendar.MINUTE) + 60 - times.get(Calendar.MINUTE)));
                    }
                }
            } else {
                // more than an hour ago
                times.add(Calendar.HOUR_OF_DAY, -1);
                int nowYear = timesNow.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so both months are shifted to 1-12; this is why
                // the checks below use 12 for December and 1 for January.
                int nowMonth = timesNow.get(Calendar.MONTH) + 1;
                int nowDay = timesNow.get(Calendar.DAY_OF_MONTH);

                int year = times.get(Calendar.YEAR);
                int month = times.get(Calendar.MONTH) + 1;
                int day = times.get(Calendar.DAY_OF_MONTH);
                int hour = times.get(Calendar.HOUR_OF_DAY);
                int mins = times.get(Calendar.MINUTE);

                // Yesterday is recognised here only within the same month by day number, so the
                // first of a month falls to the month/day string, except at the year boundary
                // handled below.
                if (nowYear == year) {
                    if (nowMonth == month) {
                        if (nowDay == day) {
                            // today
                            result = context.getString(R.string.relative_time_today, hour, mins);
                        } else if (nowDay == day + 1) {
                            // yesterday
                            result = context.getString(R.string.relative_time_yesterday, hour, mins);
                        } else {
                            result = context.getString(R.string.relative_time_other, month, day, hour, mins);
                        }
                    } else {
                        result = context.getString(R.string.relative_time_other, month, day, hour, mins);
                    }
                } else {
                    // Dec 31 of last year still counts as yesterday on Jan 1
                    if (year + 1 == nowYear && month == 12 && nowMonth == 1 && day == 31 && nowDay == 1) {
                        result = context.getString(R.string.relative_time_yesterday, hour, mins);
                    } else {
                        result = context.getString(R.string.relative_time_other_with_year, year, month, day, hour, mins);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Formats a millisecond timestamp string as dd-MM-yyyy HH:mm.
     * 
     * @param timestamp
     * @return the formatted time, or an empty string if the timestamp is invalid
     */

    public static String formatTimestamp(String timestamp) {
        long digit;
        try {
            // Long.valueOf throws NumberFormatException on null or non-numeric text, and zero or
            // negative values are also rejected; both cases return an empty string.
            digit = Long.valueOf(timestamp);
            if (digit <= 0) {
                return "";
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        // The shared Date is overwritten here, so the returned text reflects only this call's
        // timestamp.
        tempDate.setTime(digit);
        return dateTimeFormat.format(tempDate);
    }

    /**
     * Formats a millisecond timestamp string with the given format.
     * 
     * @param timestamp
     * @return the formatted time, or an empty string if the timestamp is invalid
     */
    public static String formatTimestampWithFormat(String timestamp, SimpleDateFormat dateTimeFormat) {
        long digit;
        try {
            digit = Long.valueOf(timestamp);
            if (digit <= 0) {
                return "";
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        // Uses the format passed by the caller, which shadows the static dateTimeFormat field.
        tempDate.setTime(digit);
        return dateTimeFormat.format(tempDate);
    }

    /**
     * Returns true once time plus the refresh interval in hours is earlier than now. Position 1
     * selects the new-list interval key and any other position the hot-list key; an empty or
     * non-numeric value keeps the 24-hour default. For example, a time 25 hours ago with gap 24
     * returns true.
     */
    public static boolean isRefreshDue(Date time, int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        int gap = 24;
        // Refresh interval is set by remote configuration
        String refreshGapStr = MobclickAgent.getConfigParams(LTApplication.appContext,
                position == 1 ? "new_auto_refresh_interval" : "hot_auto_refresh_interval");
        if (!TextUtils.isEmpty(refreshGapStr)) {
            try {
                gap = Integer.valueOf(refreshGapStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        calendar.add(Calendar.HOUR_OF_DAY, gap);
        return calendar.getTimeInMillis() < new Date().getTime();
    }

    /**
     * Formats a number of milliseconds as mm:ss.
     */
    public static String formatMillis(long duration) {
        String returnString = "00:00";
        try {
            if (duration > 0) {
                // Milliseconds are first cut to whole seconds, so 125999 ms gives 125 s, that is 2
                // minutes and 5 seconds, shown as "02:05".
                int min = (int) (duration / 1000 / 60);
                int sec = (int) (duration / 1000 % 60);
                returnString = ((min < 10) ? ("0" + min) : (min)) + ":" + ((sec < 10) ? ("0" + sec) : (sec));
            } else {
                returnString = "00:00";
            }
        } catch (Exception e) {
            // we'll return 00:00 instead
        }
        return returnString;
    }

}

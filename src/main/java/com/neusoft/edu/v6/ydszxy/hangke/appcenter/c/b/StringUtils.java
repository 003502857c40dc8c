/*
 * Static text helpers: safe integer parsing, a timestamp string, a blank check and friendlyTime,
 * which turns a parsed date-time into a relative Chinese label. Date formats come from per-thread
 * ThreadLocal holders, so one formatter instance is not used by two threads at once.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class StringUtils {
    private static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final ThreadLocal dateTimeFormat = new DateTimeFormatHolder();
    private static final ThreadLocal dateFormat = new DateFormatHolder();
    private static final ThreadLocal timeFormat = new TimeFormatHolder();

    /**
     * Null and unparsable text both give 0, so "12" gives 12 and "1.5" gives 0.
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        return parseIntSafe(obj.toString());
    }

    /**
     * Local time as 14 digits, from the year down to the seconds.
     */
    public static String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }

    /**
     * Unparsable or null input is returned unchanged; any exception inside also returns the input.
     */
    public static String friendlyTime(String time) {
        String ftime = "";
        try {
            Date date = parseDateTime(time);
            if (date == null) {
                return time;
            }
            Calendar cal = Calendar.getInstance();

            SimpleDateFormat dfday = (SimpleDateFormat) dateFormat.get();
            SimpleDateFormat dfDate = (SimpleDateFormat) dateFormat.get();
            SimpleDateFormat dfHm = (SimpleDateFormat) timeFormat.get();
            String tStringToday = dfday.format(cal.getTime());
            String tStringPara = dfDate.format(date);
            // The date counts as today when both dates render alike in the date-only format.
            if (tStringToday.equals(tStringPara)) {
                // Whole hours elapsed, truncated: 90 minutes ago gives 1, shown as 1小时前.
                int houron = (int) ((cal.getTimeInMillis() - date.getTime()) / (1000 * 3600));
                if (houron == 0) {
                    // Under an hour shows minutes, never fewer than 1, so 20 seconds ago reads
                    // 1分钟前.
                    long r = Math.max((cal.getTimeInMillis() - date.getTime()) / (1000 * 60), 1);
                    ftime = "" + r + "分钟前";
                } else {
                    ftime = "" + houron + "小时前";
                }
            } else {

                TimeZone tz = cal.getTimeZone();
                // Adding the zone offset before dividing by 86,400,000 ms numbers local days, so
                // days counts the local midnights between the date and now.
                long ts = (date.getTime() + tz.getOffset(date.getTime())) / (1000 * 3600 * 24);
                long tsday = (cal.getTimeInMillis() + tz.getOffset(cal.getTimeInMillis())) / (1000 * 3600 * 24);
                int days = (int) (tsday - ts);

                // Negative values are future dates; below -2 no branch matches and the result
                // stays empty.
                if (days == -2) {
                    ftime = "后天 " + dfHm.format(date);
                }

                if (days == -1) {
                    ftime = "明天 " + dfHm.format(date);
                }

                if (days == 0) {
                    int hourone = (int) ((cal.getTimeInMillis() - date.getTime()) / (1000 * 3600));
                    if (hourone == 0) {
                        long r = Math.max((cal.getTimeInMillis() - date.getTime()) / (1000 * 60), 1);
                        ftime = "" + r + "分钟前";
                    } else {
                        ftime = "" + hourone + "小时前";
                    }
                } else if (days == 1) {
                    ftime = "昨天 " + dfHm.format(date);
                } else if (days == 2) {
                    ftime = "前天 " + dfHm.format(date);
                } else if (days > 2 && days <= 10) {
                    // For example, days 5 gives "5天前" followed by the time.
                    ftime = "" + days + "天前" + " " + dfHm.format(date);
                } else if (days > 10) {
                    // Beyond 10 days only the date is shown.
                    ftime = dfDate.format(date);
                }

            }
        } catch (Exception e) {
            return time;
        }
        return ftime;
    }

    /**
     * True for null, for empty text, and for text made only of spaces, tabs, CR and LF.
     */
    public static boolean isBlank(String s) {
        if (s != null && !"".equals(s)) {
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != 0x20 && s.charAt(i) != 0x09 && s.charAt(i) != 0x0D && s.charAt(i) != 0x0A) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    private static Date parseDateTime(String str) {
        try {
            SimpleDateFormat sf1 = (SimpleDateFormat) dateTimeFormat.get();
            return sf1.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}

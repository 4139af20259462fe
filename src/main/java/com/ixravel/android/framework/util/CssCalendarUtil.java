/*
 * Formats, compares and classifies calendar days given as Calendar, Date or yyyy-MM-dd strings.
 * Comparisons parse strings, then format both sides again as yyyy-MM-dd and compare the text or
 * the millis, so only year, month and day count. The two string comparisons store each parsed pair
 * in the static fields date1 and date2, and the three static formatters are shared by all callers.
 * Week helpers index lookup arrays with Calendar.DAY_OF_WEEK minus 1, and compare3Month uses
 * addMonths to test for a three-month gap.
 */
package com.ixravel.android.framework.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CssCalendarUtil {
    private static final String TAG = "CssCalendarUtil";
    /**
     * Written by compare(String, String) and compareToLessThan with the pair they last parsed;
     * each call overwrites both, so they only hold the most recent call's dates.
     */
    private static Date date1,date2;
    private static final String[] CHINESE_NUMBER = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一",
            "腊"};
    /**
     * Indexed by DAY_OF_WEEK minus 1, so Sunday (1) reads "7" and Monday (2) reads "1", giving a
     * week numbered 1 to 7 from Monday.
     */
    private static final String[] WEEK_NUMBER = new String[]{"7", "1", "2", "3", "4", "5",
            "6"};
    /**
     * Uses the same index as WEEK_NUMBER: index 0 is Sunday and index 6 is Saturday.
     */
    private static final String[] WEEK_NUMBER_BY_CHINA = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
            "星期六"};

    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
            "yyyy年MM月dd日");
    /**
     * Every field is zero-padded to a fixed width, so for four-digit years the formatted text
     * sorts in date order, which the string compareTo checks below depend on.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    private static SimpleDateFormat simpleDateFormatNormal = new SimpleDateFormat(
            "yyyyMMdd");

    public static String getDay(Calendar calendar) {
        return simpleDateFormat.format(calendar.getTime());
    }


    public static String getDayOfChinese(Calendar calendar) {
        return chineseDateFormat.format(calendar.getTime());
    }

    /**
     * Gives digits only, the same form compare3Month turns into a long for numeric comparison.
     */
    public static String getDayNormal(Calendar calendar) {
        return simpleDateFormatNormal.format(calendar.getTime());
    }

    /**
     * 参数1小与参数2时间时返回true，反之返回false
     */
    public static boolean compare(Date compareDate, Date currentDate) {
        // Formatting to yyyy-MM-dd drops the time of day, so 08:00 and 20:00 on the same day
        // compare equal and return false.
        if (simpleDateFormat.format(compareDate).compareTo(simpleDateFormat.format(currentDate)) < 0) {
            return true;
        }
        return false;
    }


    /**
     * Returns true only when strDate1 is a later day than strDate2; equal days and unparsable
     * input both give false.
     */
    public static boolean compare(String strDate1, String strDate2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date1 = sdf.parse(strDate1);
            date2 = sdf.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure gives the same false as an earlier or equal date, so callers cannot
            // tell bad input apart.
            return false;
        }

        if (simpleDateFormat.format(date1).compareTo(
                simpleDateFormat.format(date2)) > 0) {
            return true;
        }
        return false;
    }


    /**
     * 前一天小于后一天
     */
    public static boolean compareToLessThan(String compareDate, String currentDate) {
        // Mirror of compare(String, String): true only when compareDate is a strictly earlier day;
        // equal days and parse failures give false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date1 = sdf.parse(compareDate);
            date2 = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if (simpleDateFormat.format(date1).compareTo(
                simpleDateFormat.format(date2)) < 0) {
            return true;
        }
        return false;
    }


    /**
     * 比较两个时间 相等返回true  dt1 在dt2前 false  dt1在dt2后true
     */
    public static boolean compare_date(String compareDate, String currentDate) {

        // Returns true when compareDate is the same day as or later than currentDate; both parse
        // to midnight, so comparing millis compares whole days.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt1 = df.parse(compareDate);
            Date dt2 = df.parse(currentDate);

            if (dt1.getTime() >= dt2.getTime()) {
                return true;
            } else if (dt1.getTime() < dt2.getTime()) {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reached only when parsing throws, because the two branches above cover every pair of
        // times.
        return false;

    }


    public static String getWeek(Calendar calendar) {
        // Example: a Wednesday has DAY_OF_WEEK 4, so index 3 and the result "3".
        return "" + WEEK_NUMBER[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }


    public static String getWeek(String date) {
        Calendar instance = new DateUtil().getCalendarInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        instance.setTime(parse);
        return "" + WEEK_NUMBER[instance.get(Calendar.DAY_OF_WEEK) - 1];
    }


    public static String getWeekByChina(String date) {

        // Null or empty input is returned unchanged rather than parsed, so the caller gets back
        // null or "".
        if(date!=null && !"".equals(date)){
            Calendar instance = new DateUtil().getCalendarInstance();
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = null;
            try {
                parse = sf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            instance.setTime(parse);
            // Example: a Sunday has DAY_OF_WEEK 1, so index 0 and "星期日".
            return "" + WEEK_NUMBER_BY_CHINA[instance.get(Calendar.DAY_OF_WEEK) - 1];
        }else{
            return date;
        }

    }


    public static boolean isSun(Calendar calendar) {
        // DAY_OF_WEEK minus 1 runs from 0 for Sunday to 6 for Saturday; all the isXxx checks use
        // this scale.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return (week == 0);
    }

    public static boolean isSat(Calendar calendar) {
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return (week == 6);
    }

    public static boolean isMon(Calendar calendar) {
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return (week == 1);
    }

    public static boolean isWorkDay(Calendar calendar) {
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // True for 1 to 5, Monday through Friday.
        return !(week == 0 || week == 6);
    }

    public static boolean isWorkDayNotFri(Calendar calendar) {
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Also excludes 5 (Friday), so true only Monday through Thursday.
        return !(week == 0 || week == 6 || week == 5);
    }

    public static boolean isLeapYear(String strYear) {
        boolean isLeapYear = false;
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, and nothing
        // here catches it.
        int year = Integer.parseInt(strYear);
        // && binds tighter than ||, so this is the Gregorian rule: divisible by 4 but not by 100,
        // or divisible by 400; a century year is leap only when divisible by 400.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            isLeapYear = true;
        }
        return isLeapYear;
    }

    /**
     * Calendar.add carries into higher fields and pins the day to the target month's length, so
     * adding one month to a 31st lands on the last day of a 30-day month.
     */
    private static Date add(Date date, int n, int field) {
        Calendar calendar = new DateUtil().getCalendarInstance();
        calendar.setTime(date);
        calendar.add(field, n);
        return calendar.getTime();
    }

    /**
     * A negative count moves the date back by that many months.
     */
    public static Date addMonths(Date date, int months) {
        return add(date, months, Calendar.MONTH);
    }

    /**
     * 直接开始时间和成立日期进行比较
     */
    public static boolean compare3Month(String begin, String estabdate) {
        Csslog.i(TAG, begin + estabdate);
        // Removing dashes lets yyyy-MM-dd and yyyyMMdd input both parse with the single yyyyMMdd
        // pattern.
        String s = begin.replace("-", "");
        String s1 = estabdate.replace("-", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        Date beginDate = null;
        try {
            date = sdf.parse(s1);
            beginDate = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // True when begin falls on or after estabdate plus three months; both sides are formatted
        // as yyyyMMdd and compared as longs. Example: an estabdate on the 15th gives a threshold
        // of the 15th three months later, so a begin on that day returns true and one on the day
        // before returns false.
        return Long.parseLong(sdf.format(beginDate)) >= Long
                .parseLong(sdf.format(addMonths(date, 3)));
    }

}

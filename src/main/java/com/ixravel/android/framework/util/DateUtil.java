/*
 * Gives a Calendar set to the instant from IBaseApplication.getBjDate instead of the device clock.
 */
package com.ixravel.android.framework.util;

import com.ixravel.android.framework.system.IBaseApplication;

import java.util.Calendar;

public class DateUtil {

    /**
     * 以北京时间为当前时间的日历
     */
    public Calendar getCalendarInstance() {
        Calendar mCalendar = Calendar.getInstance();
        // Only the instant changes; the calendar keeps the device's default time zone and locale
        // when it computes field values.
        mCalendar.setTime(IBaseApplication.getBjDate());
        return mCalendar;
    }
}

/*
 * Checks that CalendarHelper.buildDate, given a year, month, day and a UTC calendar, yields that
 * date at midnight. The result is read back in UTC so a time-zone shift cannot move the day.
 */
package com.intellij.datecrypt;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/* Dates for year, month and day. */
public class CalendarHelperTest {

    @Test
    public void buildDateGivesTheDayAsked() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(CalendarHelper.buildDate(2024, Calendar.MARCH, 5, Calendar.getInstance(TimeZone.getTimeZone("UTC"))));
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));
    }
}

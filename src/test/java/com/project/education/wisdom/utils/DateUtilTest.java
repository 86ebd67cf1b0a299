/*
 * Checks the relative-time buckets of DateUtil.formatFriendly and the millisecond result of
 * DateUtil.getInterval. ago() builds a Date that many milliseconds before the current clock.
 */
package com.project.education.wisdom.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    private static final long MINUTE = 60 * 1000L;

    private static Date ago(long millis) {
        return new Date(System.currentTimeMillis() - millis);
    }

    @Test
    public void friendlyTimeStepsFromJustNowToMinutesHoursAndDate() {
        String in = "2026-03-09 10:00:00";
        assertEquals("刚刚", DateUtil.formatFriendly(ago(30 * 1000L), in));
        // A negative offset puts the date 5 minutes in the future, which still reads as 刚刚.
        assertEquals("刚刚", DateUtil.formatFriendly(ago(-5 * MINUTE), in));
        assertEquals("5分钟前", DateUtil.formatFriendly(ago(5 * MINUTE + 1000), in));
        assertEquals("59分钟前", DateUtil.formatFriendly(ago(59 * MINUTE + 1000), in));
        assertEquals("2小时前", DateUtil.formatFriendly(ago(150 * MINUTE), in));
        // Twenty-five hours back is past the hour range, so the result is the month and day taken
        // from the string argument.
        assertEquals("03-09", DateUtil.formatFriendly(ago(25 * 60 * MINUTE), in));
        assertEquals(null, DateUtil.formatFriendly(null, in));
    }

    @Test
    public void theIntervalOfDatesAMonthApartIsKeptWhole() {
        // January has 31 days, so 2024.01.01 to 2024.02.01 is 31 × 24 × 60 minutes = 2,678,400,000
        // ms. Passing the later date first gives a positive result.
        assertEquals(31 * 24 * 60 * MINUTE, DateUtil.getInterval("2024.02.01", "2024.01.01"));
    }
}

/*
 * Checks DateParser.parseToMillis on retry date texts in two layouts, with text around the date
 * and with two-digit years; it also checks that late years are clamped and that an
 * IllegalArgumentException is thrown when no date or known month can be read.
 */
package com.bridato.syncdrive.android.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's retry dates, as ServiceUnavailableHandler hands them to DateParser. */
@RunWith(RobolectricTestRunner.class)
public class DateParserTest {
    private final DateParser parser = new DateParser();

    @Test
    public void readsBothFormatsAsUtc() {
        // 2021-03-15T08:30:00Z
        assertEquals(1615797000000L, (long) parser.parseToMillis("Retry: 15-Mar-2021 08:30:00 GMT"));
        assertEquals(1615797000000L, (long) parser.parseToMillis("Mon MAR 15 08:30:00 2021"));
        // two-digit years pivot at 70: 1999-12-31T23:59:59Z
        assertEquals(946684799000L, (long) parser.parseToMillis("31 dec 99 23:59:59"));
    }

    /**
     * The parsed year is replaced, and the day and month with it, but the time of day survives, as
     * the expected millis show.
     */
    @Test
    public void clampsLateYearsToTheStartOf2038KeepingTheTime() {
        // 2038-01-01T10:20:30Z
        assertEquals(2145954030000L, (long) parser.parseToMillis("05-Jun-2050 10:20:30"));
    }

    @Test
    public void rejectsTextWithoutADateOrWithAnUnknownMonth() {
        assertThrows(IllegalArgumentException.class, () -> parser.parseToMillis("no date here"));
        assertThrows(IllegalArgumentException.class, () -> parser.parseToMillis("15-Xyz-2021 08:30:00"));
    }
}

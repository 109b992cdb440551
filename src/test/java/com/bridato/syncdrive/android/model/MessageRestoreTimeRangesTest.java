/*
 * Builds MessageRestoreTimeRanges through the MessageMinderTaskFactory taken from the running
 * application's component, and checks which restore ranges it offers and which one it selects. The
 * input is either message counts plus per-period SMS statistics, or, with no statistics, the
 * oldest message. stats turns {days, bytes} pairs into the server's JSON so that each period lines
 * up with RestoreRequest.getDaysInRange. The checks also cover the trim-only flag and how
 * resetRanges clears or trims the list.
 */
package com.bridato.syncdrive.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minonia.android.features.restore.RestoreRequest;
import com.minonia.android.features.restore.RestoreTimeRangeType;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message restore choices built from the server's message statistics, by the object graph's MessageMinderTaskFactory. */
@RunWith(RobolectricTestRunner.class)
public class MessageRestoreTimeRangesTest {
    /**
     * Dates in JSON are parsed as yyyy-MM-dd, the format the oldest message's dates are written in
     * at 208.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    /**
     * Reads the private appComponent field of the Robolectric application and then its
     * messageMinderTaskFactoryProvider field; renaming either field makes this throw
     * NoSuchFieldException.
     */
    private static MessageMinderTaskFactory factory() throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField("messageMinderTaskFactoryProvider");
        f.setAccessible(true);
        return (MessageMinderTaskFactory) ((Provider<?>) f.get(component)).get();
    }

    /** SMS usage per period as the server sends it: {period in days, bytes}. */
    private MessageStatistics stats(long[][] periods) {
        // Each pair becomes an object with count 1, joined by commas after the first; for example
        // {{0, 900}, {7, 400}} gives
        // {"sms":[{"period":0,"count":1,"bytes":900},{"period":7,"count":1,"bytes":400}]}.
        StringBuilder sms = new StringBuilder();
        for (long[] p : periods) {
            sms.append(sms.length() == 0 ? "" : ",").append("{\"period\":").append(p[0])
                    .append(",\"count\":1,\"bytes\":").append(p[1]).append('}');
        }
        return gson.fromJson("{\"sms\":[" + sms + "]}", MessageStatistics.class);
    }

    /**
     * Periods come from the same day counts the ranges use, so each statistic falls exactly on its
     * range's boundary.
     */
    private static int days(RestoreTimeRangeType type) {
        return RestoreRequest.getDaysInRange(type);
    }

    /**
     * Keeps the order of getTimeRanges, so the list comparisons below also check the ordering.
     */
    private static List<RestoreTimeRangeType> types(MessageRestoreTimeRanges ranges) {
        List<RestoreTimeRangeType> types = new ArrayList<>();
        for (RestoreRequest r : ranges.getTimeRanges()) {
            types.add(r.getTimeRangeType());
        }
        return types;
    }

    @Test
    public void rangesCoveringAllBytesAreLeftOutAndResetClearsOrTrims() throws Exception {
        // The total count of 6 expected at 183 equals sms + mms + rcs (3 + 2 + 1); the 4 calls and
        // the total of 10 are left out of it.
        MessageCounts counts = gson.fromJson("{\"sms\":3,\"mms\":2,\"rcs\":1,\"call\":4,\"total\":10}", MessageCounts.class);
        // everything is within three months: one month, three months and all
        MessageRestoreTimeRanges recent = factory().create(counts, stats(new long[][] {
                {0, 900}, {days(RestoreTimeRangeType.MONTH), 400}, {days(RestoreTimeRangeType.THREE_MONTHS), 900},
                {days(RestoreTimeRangeType.SIX_MONTHS), 900}, {days(RestoreTimeRangeType.YEAR), 900},
                {days(RestoreTimeRangeType.TWO_YEARS), 900}}), null, null);
        // Three months already holds all 900 bytes, so six months, one year and two years, which
        // hold the same 900, are not offered.
        assertEquals(List.of(RestoreTimeRangeType.MONTH, RestoreTimeRangeType.THREE_MONTHS, RestoreTimeRangeType.ALL), types(recent));
        assertEquals(RestoreTimeRangeType.THREE_MONTHS, recent.getSelectedRange().getTimeRangeType());
        // The first range is one month, carrying that period's 400 bytes.
        assertEquals(400, recent.getTimeRanges().get(0).getTotalBytes());
        assertFalse(recent.isTrimOnly());
        assertEquals(6, recent.getTotalCount());
        assertFalse(recent.hasAnyItems());
        // After this reset the list is empty, nothing is selected and the count is 0.
        recent.resetRanges(true, false);
        assertTrue(recent.getTimeRanges().isEmpty());
        assertNull(recent.getSelectedRange());
        assertEquals(0, recent.getTotalCount());
        // The reset leaves the passed counts object's call value as it was.
        assertEquals(4, counts.getCall());

        // older messages: six months is offered, and restoring the selection trims it and what is shorter
        MessageRestoreTimeRanges older = factory().create(null, stats(new long[][] {
                {0, 5000}, {days(RestoreTimeRangeType.MONTH), 100}, {days(RestoreTimeRangeType.THREE_MONTHS), 300},
                {days(RestoreTimeRangeType.SIX_MONTHS), 700}, {days(RestoreTimeRangeType.YEAR), 5000},
                {days(RestoreTimeRangeType.TWO_YEARS), 5000}}), null, null);
        // One year and two years hold all 5000 bytes and are dropped; six months, with 700 bytes,
        // is still a real subset and stays.
        assertEquals(List.of(RestoreTimeRangeType.MONTH, RestoreTimeRangeType.THREE_MONTHS, RestoreTimeRangeType.SIX_MONTHS,
                RestoreTimeRangeType.ALL), types(older));
        assertTrue(older.isTrimOnly());
        older.resetRanges(false, false); // no counters: total 0 resets too
        // The ranges shorter than the selection, one month and three months, are removed; the
        // selection and the whole range remain.
        assertEquals(List.of(RestoreTimeRangeType.SIX_MONTHS, RestoreTimeRangeType.ALL), types(older));
        assertEquals(RestoreTimeRangeType.SIX_MONTHS, older.getSelectedRange().getTimeRangeType());
    }

    @Test
    public void withoutStatisticsTheOldestMessageDecidesTheRanges() throws Exception {
        // Four months back falls between the three- and six-month ranges.
        Calendar fourMonthsAgo = Calendar.getInstance();
        fourMonthsAgo.add(Calendar.MONTH, -4);
        // Locale.US with yyyy-MM-dd produces the form the Gson date format reads back.
        String received = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fourMonthsAgo.getTime());
        // The sent date lies far back, yet the expected list below stops at six months, so for
        // this incoming message the received date is the one that counts.
        Message oldest = gson.fromJson("{\"direction\":\"in\",\"received\":\"" + received + "\",\"sent\":\"2001-01-01\"}", Message.class);
        // No counts and no statistics, only the oldest message.
        MessageRestoreTimeRanges ranges = factory().create(null, null, oldest, null);
        assertEquals(List.of(RestoreTimeRangeType.MONTH, RestoreTimeRangeType.THREE_MONTHS, RestoreTimeRangeType.SIX_MONTHS,
                RestoreTimeRangeType.ALL), types(ranges));
        assertTrue(ranges.isTrimOnly());
        assertEquals(RestoreTimeRangeType.THREE_MONTHS, ranges.getSelectedRange().getTimeRangeType());

        // no oldest message: one month, three months and all
        assertEquals(List.of(RestoreTimeRangeType.MONTH, RestoreTimeRangeType.THREE_MONTHS, RestoreTimeRangeType.ALL),
                types(factory().create(null, null, null, null)));
    }
}

/*
 * Holds the settings for one message restore: a preset time range, optional size ranges for SMS,
 * MMS and RCS, and an RcsSupportChecker. calculateRangeStart turns the preset into a cutoff at
 * local midnight. getDaysInRange counts the whole days from that cutoff to now, and
 * computeStartDate turns that count back into a start date. When the count is zero or less,
 * computeStartDate returns the date stored by setStartDate instead. getTotalBytes adds up the
 * sizes of the ranges that are present.
 */
package com.minonia.android.features.restore;

import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RestoreRequest {
    /**
     * The only mutable field. setStartDate writes it, and computeStartDate returns it unchanged
     * when the preset yields no days.
     */
    private Date startDate;
    private final RestoreTimeRangeType restoreTimeRange;
    private final TimeRange smsTimeRange;
    private final RcsSupportChecker rcsSupportChecker;
    private final TimeRange mmsTimeRange;
    private final TimeRange rcsTimeRange;

    public RestoreRequest(RestoreTimeRangeType restoreTimeRange, TimeRange smsRange, TimeRange mmsRange, TimeRange rcsRange, RcsSupportChecker rcsSupportChecker) {
        this.restoreTimeRange = restoreTimeRange;
        this.smsTimeRange = smsRange;
        this.mmsTimeRange = mmsRange;
        this.rcsTimeRange = rcsRange;
        this.rcsSupportChecker = rcsSupportChecker;
    }

    /**
     * Calendar fields used here are MONTH (2), YEAR (1) and DATE (5). Ordinals outside 1 to 5
     * leave the date unshifted. For example, 15 March 10:30 with ordinal 1 becomes 15 February
     * 10:30, then 15 February 00:00, then 14 February 00:00.
     */
    public static Calendar calculateRangeStart(RestoreTimeRangeType restoreTimeRange) {
        Calendar instance = Calendar.getInstance();
        // Ranges are selected by the declaration order of RestoreTimeRangeType
        switch (restoreTimeRange.ordinal()) {
            case 1:
                instance.add(2, -1);
                break;
            case 2:
                instance.add(2, -3);
                break;
            case 3:
                instance.add(2, -6);
                break;
            case 4:
                instance.add(1, -1);
                break;
            case 5:
                instance.add(1, -2);
                break;
            default:
                break;
        }
        // Zeroes HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the day shift below lands exactly
        // on a midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.add(5, -1);
        return instance;
    }

    public static int getDaysInRange(RestoreTimeRangeType restoreTimeRange) {
        if (RestoreTimeRangeType.ALL.equals(restoreTimeRange)) {
            return 0;
        }
        Calendar rangeStart = calculateRangeStart(restoreTimeRange);
        // TimeUnit.convert truncates, so partial days are dropped: a cutoff of 14 February 00:00
        // read on 15 March 10:30 in a non-leap year gives 29.
        return (int) TimeUnit.DAYS.convert(Calendar.getInstance().getTimeInMillis() - rangeStart.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public TimeRange getMmsTimeRange() {
        return this.mmsTimeRange;
    }

    public TimeRange getRcsTimeRange() {
        return this.rcsTimeRange;
    }

    public Date computeStartDate() {
        int daysInRange = getDaysInRange(this.restoreTimeRange);
        // Zero, as returned for ALL, skips the rebuild and returns whatever setStartDate stored,
        // possibly null.
        if (daysInRange <= 0) {
            return this.startDate;
        }
        Calendar instance = Calendar.getInstance();
        // Subtracts one day fewer than the count: 29 days on 15 March gives 15 February, one day
        // after calculateRangeStart's cutoff.
        instance.add(6, -(daysInRange - 1));
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTime();
    }

    public RestoreTimeRangeType getTimeRangeType() {
        return this.restoreTimeRange;
    }

    public TimeRange getSmsTimeRange() {
        return this.smsTimeRange;
    }

    public long getTotalBytes() {
        TimeRange rcsRange;
        long totalBytes = 0;
        // A missing SMS or MMS range adds nothing, so with both null and RCS off the total is 0.
        if (this.smsTimeRange != null) {
            totalBytes = 0 + this.smsTimeRange.getSize();
        }
        if (this.mmsTimeRange != null) {
            totalBytes += this.mmsTimeRange.getSize();
        }
        // rcsSupportChecker must be non-null, because it is queried before the RCS range is
        // null-checked. RCS bytes count only while RCS is enabled.
        return (!this.rcsSupportChecker.isRcsEnabled() || (rcsRange = this.rcsTimeRange) == null) ? totalBytes : totalBytes + rcsRange.getSize();
    }

    public void setStartDate(Date date) {
        if (date == null) {
            this.startDate = null;
            return;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Stores the instant one millisecond earlier: 1 March 00:00:00.000 is kept as 28 February
        // 23:59:59.999.
        instance.add(14, -1);
        this.startDate = instance.getTime();
    }
}

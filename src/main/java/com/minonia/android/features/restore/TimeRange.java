package com.minonia.android.features.restore;

/**
 * An immutable start and end pair. No order between the two is enforced.
 */
public class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(final long start, final long end) {
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }
}

package com.minonia.android.features.restore;

/**
 * The message count and byte size of one restore period. Both are kept as given.
 */
public class TimeRange {
    private final long count;
    private final long size;

    public TimeRange(final long count, final long size) {
        this.count = count;
        this.size = size;
    }

    public long getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }
}

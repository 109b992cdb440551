package com.minonia.android.search.ui.models;

import java.util.Date;
import kotlin.Pair;

public interface DateRangeHolder {

    /**
     * Null means no range is set. The end date may be null for a single day.
     */
    void setDateRange(Pair<Date, Date> dateRange);

    /**
     * Returns the current date range
     */
    Pair<Date, Date> getDateRange();
}

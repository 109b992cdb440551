/*
 * Restore periods, each paired with the string resource for its label.
 * RestoreRequest.getDaysInRange maps them to day counts for the statistics query.
 */
package com.minonia.android.features.restore;

import com.tracfone.simple.cloud.R;

public enum RestoreTimeRangeType {
    ALL(R.string.restore_time_range_all),
    MONTH(R.string.restore_time_range_last_month),
    THREE_MONTHS(R.string.restore_time_range_last_3_months),
    SIX_MONTHS(R.string.restore_time_range_last_6_months),
    YEAR(R.string.restore_time_range_last_year),
    TWO_YEARS(R.string.restore_time_range_last_2_years);

    private int labelResourceId;
    RestoreTimeRangeType(int labelResourceId) {
        this.labelResourceId = labelResourceId;
    }

    public int getLabelResourceId() {
        return labelResourceId;
    }
}

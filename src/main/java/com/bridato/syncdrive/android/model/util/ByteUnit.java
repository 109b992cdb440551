/*
 * Enum of byte sizes; each constant pairs a string resource for its label with its size in bytes,
 * each step 1024 times the last, so a byte count divided by getConversionUnit gives that unit.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

public enum ByteUnit {
    BYTES(R.string.byte_unit_b, 1),
    KILO_BYTES(R.string.byte_unit_kb, 1024),
    MEGA_BYTES(R.string.byte_unit_mb, 1048576),
    GIGA_BYTES(R.string.byte_unit_gb, 1073741824),
    /**
     * The long literal is needed because 1024 to the fourth power is outside the int range.
     */
    TERA_BYTES(R.string.byte_unit_tb, 1099511627776L);
    
    private int mUnitStringId;
    private long mConvUnit;

    ByteUnit(int unit_string_id, long conv_to_byte) {
        mUnitStringId = unit_string_id;
        mConvUnit = conv_to_byte;
    }

    public String getAbbrv(Resources res) {
        return res.getString(mUnitStringId);
    }

    public long getConversionUnit() {
        return mConvUnit;
    }
}

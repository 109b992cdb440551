/*
 * Declares one shared array of eleven column names, with data1 and is_primary each listed twice,
 * ending with mimetype.
 */
package com.elsadex.libs.spa.utils;

public interface ContactDataProjection {
    String[] DATA_COLUMNS = new String[] {
            "data1",
            "is_primary",
            "data3",
            "data2",
            "data1",
            "is_primary",
            "data4",
            "data7",
            "data8",
            "data9",
            "mimetype"
    };
}

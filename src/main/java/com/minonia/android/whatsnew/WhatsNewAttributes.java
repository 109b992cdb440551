/*
 * Holds one public constant: a shared array of eleven int values in ascending order.
 */
package com.minonia.android.whatsnew;

public final class WhatsNewAttributes {

    public static final int[] ATTRS = {2130968867, 2130969118, 2130969119,
            2130969120, 2130969433, 2130969470, 2130969471,
            2130969472, 2130969737, 2130969738, 2130969745};

}

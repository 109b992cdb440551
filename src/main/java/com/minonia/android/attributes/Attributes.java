/*
 * Holds one public constant: a shared int array with one value.
 */
package com.minonia.android.attributes;

public final class Attributes {
    public static final int[] ATTRIBUTES = {2130968949};
}

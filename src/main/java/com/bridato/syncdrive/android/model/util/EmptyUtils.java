/*
 * Class with no members; only code in this package can construct it.
 */
package com.bridato.syncdrive.android.model.util;

public class EmptyUtils {

    EmptyUtils() {
    }

}

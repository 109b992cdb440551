/*
 * Holds a Context shared across the library, read when logging usage.
 */
package com.evdavio.smartshow;

import android.content.Context;

public class SmartshowApplicationInstance {

    public static Context INSTANCE = null;
}

package com.bridato.syncdrive.android.model.appfeedback.param;

import java.util.HashMap;

/**
 * Event parameters as text values by name; numbers are kept as their decimal text.
 */
public class Params extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public void set(String key, String value) {
        put(key, value);
    }

    public void set(String key, int value) {
        put(key, String.valueOf(value));
    }
}

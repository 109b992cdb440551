package com.bridato.syncdrive.android.model.util;

import android.content.ContentValues;

/***
 * Class responsible for building a ContentValues instance
 *
 */
public class ContentValuesBuilder {

    /**
     * getValues returns this same instance. Puts made afterwards still change what the caller
     * holds, and nothing resets the builder.
     */
    private ContentValues values = new ContentValues();

    public ContentValues getValues() {
        return values;
    }

    /***
     *
     * @param key the key to  be added
     * @param i the Integer value to be added
     * @return the ContentValuesBuilder
     */
    public ContentValuesBuilder putInteger(String key, Integer i) {
        // A null value is stored as a null entry for the key, and a repeated key overwrites the
        // earlier value.
        values.put(key, i);
        return this;
    }

    /***
     *
     * @param key the key to  be added
     * @param l the long value to be added
     * @return the ContentValuesBuilder
     */
    public ContentValuesBuilder putLong(String key, Long l) {
        values.put(key, l);
        return this;
    }

    /***
     *
     * @param key the key to  be added
     * @param s the String value to be added
     * @return the ContentValuesBuilder
     */
    public ContentValuesBuilder putString(String key, String s) {
        values.put(key, s);
        return this;
    }

}

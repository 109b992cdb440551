/*
 * Singleton factory held in a lazily initialized holder class; each get() returns a new
 * DateParser.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class DateParserFactory implements Factory<DateParser> {

    public static DateParserFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DateParser get() {
        return new DateParser();
    }

    private static final class InstanceHolder {

        private static final DateParserFactory INSTANCE = new DateParserFactory();
    }
}

/*
 * Hands out a new Calendar from Calendar.getInstance() on each get(), set to the current time in
 * the default time zone and locale, after rejecting a null DiModule.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

import java.util.Calendar;

public final class CalendarProvider implements Factory<Calendar> {

    private final DiModule module;

    public CalendarProvider(final DiModule module) {
        this.module = module;
    }

    @Override
    public Calendar get() {
        if (module == null) {
            throw new NullPointerException();
        }
        Calendar calendar = Calendar.getInstance();
        CoreUtils.checkNotNull(calendar, "Cannot return null from a non-@Nullable @Provides method");
        return calendar;
    }
}

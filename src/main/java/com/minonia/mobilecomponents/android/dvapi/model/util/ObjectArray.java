package com.minonia.mobilecomponents.android.dvapi.model.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Wraps an array or a collection for log formatting: its string form lists the elements, e.g.
 * "[a, b]". A null source prints as "null".
 */
public class ObjectArray<T> {

    private final List<T> elements;

    public ObjectArray(T[] array) {
        elements = array == null ? null : Arrays.asList(array);
    }

    public ObjectArray(Collection<? extends T> collection) {
        elements = collection == null ? null : new ArrayList<T>(collection);
    }

    @Override
    public String toString() {
        return String.valueOf(elements);
    }
}

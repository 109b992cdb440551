package com.bridato.syncdrive.android.model.util;

import app.common.CommonHelpers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Keeps its entries in weak references, so they do not prevent garbage collection.
 */
public class ListenerRegistry {

    /**
     * Entries can be cleared by the collector, so check each get() for null before use.
     */
    List<WeakReference<TrackedRandomAccessFile>> listeners =  CommonHelpers.newSynchronizedList();


}

/*
 * Checks, through a DocumentItemSource, whether any qualifying local document exists and keeps
 * that outcome. It also saves the time of the last completed scan in private SharedPreferences.
 * scan() is synchronized, so scans on one instance never overlap, while the volatile scanning,
 * paused and scanSuccessful flags let other threads poll state without taking the lock;
 * getDocuments passes straight through to the source's full listing.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.minonia.android.logging.Logger;

import java.util.List;

public class LocalDocumentsHandler {

    private static final String TAG = "LocalDocumentsHandler";

    private static final String PREFERENCE_NAME = "LocalDocumentsHandler";

    private static final String PROPERTY_LAST_SCANNING_TIME = "last_scanning_time";

    private final Logger logger;

    private final SharedPreferences preferences;

    private long lastScanningTime;

    private final DocumentItemSource documentQuery;

    private volatile boolean scanning;

    private volatile boolean paused;

    private volatile boolean scanSuccessful;

    public LocalDocumentsHandler(Logger logger, DocumentItemSource query, Context context) {
        this.logger = logger;
        this.documentQuery = query;
        this.preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // -1 means no recorded scan; a stored time later than the current clock is treated the
        // same way.
        this.lastScanningTime = preferences.getLong(PROPERTY_LAST_SCANNING_TIME, -1);
        if (System.currentTimeMillis() < lastScanningTime) {
            lastScanningTime = -1;
        }
    }

    public boolean isScanSuccessful() {
        return scanSuccessful;
    }

    synchronized public boolean scan() {
        boolean isScanSuccessful = false;
        scanning = true;
        try {
            // A threshold of -1 admits every modification time. If the source throws
            // ModelException or SecurityException, scanSuccessful and the stored time keep their
            // old values and false is returned.
            isScanSuccessful = documentQuery.isItemAvailable(-1);
            scanSuccessful = isScanSuccessful;
            lastScanningTime = System.currentTimeMillis();
            preferences.edit().putLong(PROPERTY_LAST_SCANNING_TIME, lastScanningTime).apply();
        } catch (ModelException | SecurityException e) {
            logger.error(TAG, "exc: %s", e);
        }
        scanning = false;
        return isScanSuccessful;
    }

    public boolean isPaused() {
        return paused;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isScanning() {
        return scanning;
    }

    public List<DocumentDescriptionItem> getDocuments() {
        return documentQuery.getDocumentItems();
    }
}

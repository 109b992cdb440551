/*
 * Keeps one FileObserver per folder path and turns each file event into a full path, which is
 * passed to the callback's onMediaDeleted. The constructor builds observers but does not start
 * them, so startWatching must be called. addPath replaces any observer with an equal path, matched
 * by path alone, and starts the new one at once. The callback must be a LocalMediaScanner, because
 * events are delivered through that cast.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.os.FileObserver;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a set of folders and forwards their file events to the scanner.
 */
public class MediaFileObserver {

    /**
     * Empty interface; onEvent casts the object to LocalMediaScanner, so any other implementation
     * fails with ClassCastException.
     */
    interface ScanCallback {

    }

    private final Logger logger;
    private ArrayList<ObservedPathObserver> observers = new ArrayList<ObservedPathObserver>();
    private ScanCallback callback;

    public MediaFileObserver(Logger logger, List<String> folders, int folderFilters, ScanCallback callback) {
        super();
        this.logger = logger;
        // Every entry is added as its own observer, so duplicate paths in the list produce
        // duplicate observers.
        for (String path : folders) {
            ObservedPathObserver observer = new ObservedPathObserver(path, folderFilters);
            observers.add(observer);
        }
        this.callback = callback;
    }

    public void addPath(String path, int folderFilters) {
        ObservedPathObserver observer = new ObservedPathObserver(path, folderFilters);
        // indexOf uses the path-only equals, so re-adding "/sdcard/DCIM" with different flags
        // still finds and stops the old observer.
        int oldIndex = observers.indexOf(observer);
        if (-1 < oldIndex) {
            ObservedPathObserver oldExisting = observers.get(oldIndex);
            oldExisting.stopWatching();
            observers.remove(oldIndex);
            logger.debug("MediaFileObserver", "addObservedPath, remove old existing, path: %s", path);
        }
        observers.add(observer);
        observer.startWatching();
    }

    public void startWatching() {
        for (FileObserver observer : observers) {
            observer.startWatching();
        }
    }

    public void stopWatching() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
    }

    private class ObservedPathObserver extends FileObserver {

        private String path;

        public ObservedPathObserver(String path, int flags) {
            super(path, flags);
            this.path = path;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ObservedPathObserver) {
                // TextUtils.equals treats two null paths as equal and never throws on null.
                if (TextUtils.equals(((ObservedPathObserver) o).path, this.path)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onEvent(int event, String relativePath) {
            StringBuilder sb = new StringBuilder();
            // For example, path "/a" and "b.jpg" give "/a/b.jpg", while a null relative path gives
            // "/a/". Every event code goes to onMediaDeleted together with the event value.
            String fullPath = sb.append(path).append("/").append(null == relativePath ? "" : relativePath).toString();


            ((LocalMediaScanner) callback).onMediaDeleted(event, fullPath);
        }

    }
}

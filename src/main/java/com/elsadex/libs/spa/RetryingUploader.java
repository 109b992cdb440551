package com.elsadex.libs.spa;

import android.util.Log;

import com.elsadex.libs.spa.models.logging.LogEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues the SDK's log entries at or above the minimum level and uploads them in the background.
 * Entries of a failed upload stay queued and go out with the next one; at most MAX_QUEUED are
 * kept, the oldest dropped first. Until the web app names a minimum level nothing is queued.
 */
public class RetryingUploader {
    private static final int MAX_QUEUED = 100;

    private final ApiConnector connector;
    private final List<LogEntry> queue = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile int minLevel = LogEntry.parseLevel(null);

    /** uploaderConfig is the host's uploader setting; no setting is read from it yet. */
    public RetryingUploader(ApiConnector connector, String uploaderConfig) {
        this.connector = connector;
    }

    /** Level name such as "WARN"; an unknown or null name stops queueing. */
    public void setMinVersion(String level) {
        minLevel = LogEntry.parseLevel(level);
    }

    public void enqueue(LogEntry entry) {
        if (connector == null || LogEntry.parseLevel(entry.level) < minLevel) {
            return;
        }
        synchronized (queue) {
            queue.add(entry);
            while (queue.size() > MAX_QUEUED) {
                queue.remove(0);
            }
        }
        executor.execute(this::flush);
    }

    private void flush() {
        List<LogEntry> batch;
        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(queue);
        }
        try {
            if (connector.postLogs(batch)) {
                synchronized (queue) {
                    queue.removeAll(batch);
                }
            }
        } catch (IOException e) {
            Log.w("fujifilm.spa.sdk", "Log upload failed, will retry", e);
        }
    }
}

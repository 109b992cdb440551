package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Finds the device's images that the media store holds without a width or height and has the
 * media scanner read them again, so that their dimensions are filled in. Runs on the caller's
 * thread; isReprocessing stays true from the start of a run until the scanner has answered for
 * every file.
 */
public class ReprocessNoDimensionTask {
    private static final String TAG = "ReprocessNoDimensionTask";
    private static final String SELECTION = "(" + MediaStore.Images.Media.WIDTH + " IS NULL OR "
            + MediaStore.Images.Media.WIDTH + " <= ? OR " + MediaStore.Images.Media.HEIGHT + " IS NULL OR "
            + MediaStore.Images.Media.HEIGHT + " <= ?)";

    private final Context context;
    private final Logger log;
    private final AtomicInteger pending = new AtomicInteger();

    public ReprocessNoDimensionTask(Context context, Logger log) {
        this.context = context;
        this.log = log;
    }

    public boolean isReprocessing() {
        return pending.get() > 0;
    }

    public void reprocessNoDimensionImages() {
        // Counts this run as pending until the query is done, so a second caller skips it.
        if (!pending.compareAndSet(0, 1)) {
            log.d(TAG, "reprocess already running");
            return;
        }
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, SELECTION, new String[]{"0", "0"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            log.e(TAG, "query of images without dimensions failed", e);
        }
        log.d(TAG, "images without dimensions: %d", paths.size());
        if (paths.isEmpty()) {
            pending.set(0);
            return;
        }
        pending.set(paths.size());
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null,
                (path, uri) -> {
                    log.d(TAG, "rescanned %s -> %s", path, uri);
                    pending.decrementAndGet();
                });
    }
}

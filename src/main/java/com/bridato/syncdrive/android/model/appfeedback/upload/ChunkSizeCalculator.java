package com.bridato.syncdrive.android.model.appfeedback.upload;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;

/**
 * Picks the chunk size of a chunked upload: the file split evenly over the upload threads, kept
 * between the state's minimum and maximum chunk size.
 */
public final class ChunkSizeCalculator {

    private ChunkSizeCalculator() {
    }

    /**
     * For a 25 MB file, 4 threads, min 2 MB and max 10 MB this gives 6.25 MB rounded up to whole
     * bytes; a 1 MB file gives the 2 MB minimum.
     */
    public static int getChunkSize(DvUserFileUploader.UploadState state) {
        int threads = Math.max(1, state.getUploadThreadCount());
        long even = (state.getFileSize() + threads - 1) / threads;
        long size = Math.max(state.getMinChunkSize(), Math.min(state.getMaxChunkSize(), even));
        return (int) Math.max(1, size);
    }
}

/*
 * Estimates remaining and total time for a transfer session from accumulated byte and time
 * counters. Callers reset at session start, add bytes and times as they go, and call update.
 * update recomputes remainingTime at most once every 4 seconds while a positive estimate exists.
 * getRemainingTime and isEstimateValid read the result.
 */
package com.bridato.syncdrive.android.model.transport;

import com.minonia.android.logging.Logger;

public class SessionTransferData {

    /**
     * -1 marks the estimate fields as not yet computed; toString prints N/A while any of the three
     * is -1.
     */
    private long totalEstimate = -1;
    private long elapsedTime = -1;
    private long remainingTime = -1;
    /**
     * reset replaces this -1 with the current time. Without reset, elapsed time would be measured
     * from the epoch.
     */
    private long startTime = -1l;
    private long existingCallTime;
    private long realTransferTime;
    private long lastEstimateTime;
    private long idleTime;
    private long uploadedBytes;

    public SessionTransferData() {
    }

    public void addExistingCallTime(long startexistingCall) {
        existingCallTime += startexistingCall;
    }

    public void addUploadedBytes(long uploadedBytes) {
        this.uploadedBytes += uploadedBytes;
    }

    public void addIdleTime(long startTime) {
        this.idleTime += startTime;
    }

    public void addRealTransferTime(long startIdleTime) {
        this.realTransferTime += startIdleTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public boolean isEstimateValid() {
        return elapsedTime > 0 && remainingTime >= 0;
    }

    public void reset() {
        lastEstimateTime = 0l;
        totalEstimate = -1;
        elapsedTime = -1;
        remainingTime = -1;
        existingCallTime = 0l;
        realTransferTime = 0l;
        idleTime = 0l;
        uploadedBytes = 0l;
        startTime = System.currentTimeMillis();
    }

    public void update(Logger logger, int index, int total, final long uploadedCurrentFileSize, final long fileSize,
            final long totalProcessedSize, long transferTimeDelta) {
        long currentTime = System.currentTimeMillis();
        // A positive estimate younger than 4000 ms is kept as it is; a zero or negative one is
        // always recomputed.
        if ((currentTime - lastEstimateTime) < 4000l && 0l < remainingTime) {
            return;
        }
        long elapsedSeconds = (currentTime - startTime) / 1000l;
        elapsedTime = elapsedSeconds <= -1 ? -1 : elapsedSeconds;
        long totalTransferTime = realTransferTime + transferTimeDelta;
        if (0l < totalTransferTime) {
            // The division is done in floating point. For example,
            // 1,000,001 bytes over 500 gives 2000.002.
            double bytesPerSec = (double) (uploadedBytes + uploadedCurrentFileSize) / (totalTransferTime);

            long remainingSize = fileSize - totalProcessedSize;
            // existingCallTime is divided by a thousand times the files done, with index 0 treated
            // as 1. Example: 6000 with index 3 gives 2.0, and with total 10 that adds 2.0 × 7 = 14
            // to the estimate.
            final double avgUpTimePerFile = (double) existingCallTime / ((index > 0 ? index : 1) * 1000);
            remainingTime = (long) ((remainingSize - uploadedCurrentFileSize) / bytesPerSec)
                    + (long) (avgUpTimePerFile * (total - index));
            if (logger != null) {
                logger.d("SessionTransferData",
                        "getSessionUploadData, bytesPerSec: %.2f, " + "remainingSize: %d, uploadedCurrentFileSize: %d, "
                                + "realUploadedSize: %d",
                        bytesPerSec, remainingSize, uploadedCurrentFileSize, uploadedBytes);
            }
        } else {
            double avgUpTimePerFile = (double) existingCallTime / ((index > 0 ? index : 1) * 1000);
            double bytesPerSec;
            final double minBPS = 400d * 1024d;
            final double maxBPS = 1024d * 1024d;
            final double avgBPS = 216d * 1024d;

            // The rate is clamped to between 216 KiB and 1 MiB. Example: avgUpTimePerFile 2.0
            // gives 409600 / 2 = 204800, which is raised to 221184. With no call time it is 409600
            // / 0, which is infinite and is capped at 1048576.
            bytesPerSec = Math.max(Math.min(minBPS / avgUpTimePerFile, maxBPS), avgBPS);
            remainingTime = (long) ((fileSize - totalProcessedSize - uploadedCurrentFileSize) / bytesPerSec)
                    + (long) (avgUpTimePerFile * (total - index));
        }
        totalEstimate = elapsedTime + remainingTime;
        lastEstimateTime = currentTime;
        if (logger != null) {
            logger.d("SessionTransferData", "SessionTransferData, %s", this.toString());
        }
    }

    @Override
    public String toString() {
        // existingCallTime is shown divided by 1000, while realTransferTime and idleTime are
        // printed as stored.
        return (-1 == totalEstimate || -1 == elapsedTime || -1 == remainingTime) ?
                "N/A" : String.format("remainingTime: %ds, elapsedTime: %ds, totalEstimate: %ds, existingCallTime: "
                        + "%ds, realTransferTime: %ds, idleTime: %ds",
                remainingTime, elapsedTime, totalEstimate, existingCallTime / 1000, realTransferTime, idleTime);
    }
}

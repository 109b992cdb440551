/*
 * Sizes a thumbnail cache to fit the device. The constructor picks thumbnail dimensions from the
 * screen-size class, the data partition's total size and the default display. The RAM-dependent
 * settings are loaded lazily on the first call to init, isEnabled, getMaxItems or getRetryCount,
 * so these methods can be called in any order. Total RAM is read once and cached in a volatile
 * field behind double-checked locking. Item and retry limits scale linearly with RAM between fixed
 * thresholds, and the file cache size is a clamped fraction of the data partition's size.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.compat.EnvironmentProvider;
import app.compat.StatFsFactory;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.io.RandomAccessFile;

public class DeviceCacheConfiguration implements ConfigLimits{
    public DeviceCacheConfiguration(Logger logger,
                                    EnvironmentProvider configurationHelper,
                                    StatFsFactory storageHelper,
                                    WindowManager windowManager,
                                    ActivityManager activityManager,
                                    int screenLayoutSizeMask) {
        mLogger = logger;
        mEnvironmentProvider = configurationHelper;
        mStatFsFactory = storageHelper;
        mWindowManager = windowManager;
        mActivityManager = activityManager;
        // Normal, large and xlarge screens may use the large thumbnails
        int displayCategory = Configuration.SCREENLAYOUT_SIZE_MASK & screenLayoutSizeMask;
        boolean isLargeScreenCandidate = Configuration.SCREENLAYOUT_SIZE_XLARGE == displayCategory
                || Configuration.SCREENLAYOUT_SIZE_LARGE == displayCategory
                || Configuration.SCREENLAYOUT_SIZE_NORMAL == displayCategory;
        mLogger.d(TAG, "mIsLargeCandidate0: %b, displayCategory: %d",
                isLargeScreenCandidate, displayCategory);
        // The cast cannot overflow, because computeFileCacheSize never returns more than 50 MiB.
        int allowedFileCacheSize = (int)computeFileCacheSize();
        mLogger.d(TAG, "allowedFileCacheSize: %d", allowedFileCacheSize);
        // Large thumbnails need at least a 15 MiB cache, which the 1.25% ratio reaches only when
        // the data partition is at least 1200 MiB; a 1 GiB partition gives 12.8 MiB and keeps the
        // small size.
        boolean mIsLargeCandidate = (MIN_LARGE_CANDIDATE_CACHE_SIZE <= allowedFileCacheSize)
                && isLargeScreenCandidate;
        mLogger.d(TAG, "mIsLargeCandidate: %b", mIsLargeCandidate);
        if (mIsLargeCandidate){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);

            mThumbnailWidth = LARGE_THUMBNAIL_WIDTH;
            mThumbnailHeight = LARGE_THUMBNAIL_HEIGHT;

        }else{
            mThumbnailWidth = SMALL_THUMBNAIL_WIDTH;
            mThumbnailHeight = SMALL_THUMBNAIL_HEIGHT;
        }

        // Raises the height, but never lowers it, to the shorter screen side in
        // density-independent pixels; the width is left unchanged. For example, a 1080x1920
        // display at density 3.0 gives 1080 / 3.0 = 360, which replaces 320 or 180.
        if (mWindowManager != null) {
            Display display = mWindowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width;
            if (size.x > size.y) {
                width = size.y;
            } else {
                width = size.x;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int height = (int) (width / metrics.density);
            if (height > mThumbnailHeight) {
                mThumbnailHeight = height;
            }
        }
    }


    /*
     * Note:
     *
     * This computation of thumbnail swap thresholds is based solely on the amount of physical RAM.
     *
     */

    @Override
    public void init() {
        loadThumbnailSettings();
    }

    private void loadThumbnailSettings() {
        // -1 means not yet loaded. The check outside the lock skips synchronization once the value
        // is loaded, and the check inside keeps two racing threads from both reading RAM.
        if (-1L == mTotalRam) {
            synchronized (this) {
                if (-1L == mTotalRam) {
                    long totalRam = readTotalRam();
                    // The swap flag is on from 512 MiB of RAM upward, which after clamping means
                    // it is off only for RAM between 256 MiB and 512 MiB.
                    mThumbnailSwapEnabled = ((TMP_MIN_SWAP_RAM_SIZE <= totalRam));
                    mLogger.d("com.bridato.syncdrive.android.model.configuration.g", "mThumbnailSwapEnabled: %b", mThumbnailSwapEnabled);
                    // Written last on purpose: because mTotalRam is volatile, any thread that sees
                    // it loaded also sees the flag written before it.
                    mTotalRam = totalRam;
                }
            }
        }
    }


    /**
     * Both bounds are inclusive. Callers test the above-1-GiB case first, so exactly 1 GiB still
     * scales to the full high value.
     */
    private boolean isMidRangeRam() {
        return ((TMP_MIN_SWAP_RAM_SIZE <= mTotalRam) && (TMP_MID_MIN_RAM_SIZE >= mTotalRam));

    }

    // Reads the total RAM from /proc/meminfo; the ActivityManager value wins when available

    private long readTotalRam() {
        // Starts at the 256 MiB floor, so a failed read still leaves a usable value.
        long totalRam = MIN_DEFAULT_RAM_SIZE;
        try {
            try (RandomAccessFile reader = new RandomAccessFile(DEFAULT_RAM_INFO_FILEPATH, "r")) {
                // The first line of /proc/meminfo looks like "MemTotal:  2048000 kB". Splitting on
                // " kB" and then on spaces leaves the number as the last token, and 2048000 times
                // 1024 gives 2097152000 bytes.
                String load = reader.readLine();
                String[] splitload = load.split(TOTAL_KB_MEMORY_FORMAT);
                String[] splitmem = splitload[0].split(MEMORY_SPLIT_REGEX);
                totalRam = Long.parseLong(splitmem[(splitmem.length - 1)]) * BYTES_IN_KILOBYTE;
            }
        } catch (Exception ex) {
            // Any failure, such as a missing file or a non-numeric token, is only logged and
            // leaves the floor value in place.
            mLogger.e(TAG, ERROR_READING_TOTAL_RAM, ex);
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // When an ActivityManager is present, its totalMem replaces whatever was parsed from the
        // file.
        if (mActivityManager != null) {
            mActivityManager.getMemoryInfo(memoryInfo);
            totalRam = memoryInfo.totalMem;
            mLogger.d(TAG, TOTAL_RAM_PREFIX_AFTER_API11, memoryInfo.totalMem);
        }

        // The floor means the scaled limits below never drop under half of the low-RAM bases.
        if (MIN_DEFAULT_RAM_SIZE > totalRam) {
            mLogger.d(TAG, "The read tm is less than MIN_DEFAULT_RAM_SIZE: %d, correct it now", MIN_DEFAULT_RAM_SIZE);
            totalRam = MIN_DEFAULT_RAM_SIZE;
        }
        mLogger.d(TAG, RAM_SIZE_MESSAGE, totalRam);
        return totalRam;
    }

    /**
     * There are three bands. Above 1 GiB the result is 1200. From 512 MiB to 1 GiB it is 1200
     * times RAM/1 GiB, so 768 MiB gives 900. Below 512 MiB it is 480 times RAM/512 MiB, so the 256
     * MiB floor gives 240.
     */
    @Override
    public int getMaxItems() {
        loadThumbnailSettings();
        if (TMP_MID_MIN_RAM_SIZE < mTotalRam) {
            return TMP_MAX_ITEMS_HIGH_RAM;
        } else if (isMidRangeRam()) {
            return (int) (TMP_MAX_ITEMS_HIGH_RAM * (mTotalRam / TMP_MID_MIN_RAM_SIZE_FLOAT));
        } else {
            return (int) (TMP_MAX_ITEMS_LOW_RAM * (double) mTotalRam / TMP_MIN_SWAP_RAM_SIZE_DOUBLE);
        }
    }

    @Override
    public long getTimeoutMillis() {
        return computeFileCacheSize();
    }

    @Override
    public boolean isEnabled() {
        loadThumbnailSettings();
        return mThumbnailSwapEnabled;
    }

    /**
     * Uses the same bands as getMaxItems on the 6% bases of 72 and 28.8. For example, 768 MiB
     * gives 54, and 256 MiB gives 14.4, truncated to 14.
     */
    @Override
    public int getRetryCount() {
        loadThumbnailSettings();
        if (TMP_MID_MIN_RAM_SIZE < mTotalRam) {
            return TMP_MAX_RETRIES_HIGH_RAM;
        } else if (isMidRangeRam()) {
            return (int) (TMP_MAX_RETRIES_HIGH_RAM * (mTotalRam / TMP_MID_MIN_RAM_SIZE_FLOAT));
        } else {
            return (int) (TMP_MAX_RETRIES_LOW_RAM * (double) mTotalRam / TMP_MIN_SWAP_RAM_SIZE_DOUBLE);
        }
    }

    /**
     * Returns the constructor's width, 320 or 64, which the display check never changes.
     */
    @Override
    public int getLimit() {
        return mThumbnailWidth;
    }

    private static final long MIN_DEFAULT_RAM_SIZE = 256L * 1024 * 1024;
    private static final long TMP_MIN_SWAP_RAM_SIZE = 512L * 1024 * 1024;
    private static final long TMP_MID_MIN_RAM_SIZE = 1024L * 1024 * 1024;
    private static final int TMP_MAX_ITEMS_HIGH_RAM = 1200;
    private static final int TMP_MAX_ITEMS_LOW_RAM = 480;

    /**
     * Integer arithmetic gives exactly 72 here, while the low-RAM line divides by 100.0 to keep
     * 28.8.
     */
    private static final int TMP_MAX_RETRIES_HIGH_RAM = TMP_MAX_ITEMS_HIGH_RAM * 6/ 100;  // 6%
    private static final double TMP_MAX_RETRIES_LOW_RAM = TMP_MAX_ITEMS_LOW_RAM * 6 / 100.0;   // 6%
    private static final long BYTES_IN_KILOBYTE = 1024;

    /**
     * These floating copies make the scaling divisions floating-point. With the long constants, a
     * mid-range RAM value divided by 1 GiB would be integer division and yield 0.
     */
    private static final float TMP_MID_MIN_RAM_SIZE_FLOAT = TMP_MID_MIN_RAM_SIZE;
    private static final double TMP_MIN_SWAP_RAM_SIZE_DOUBLE = TMP_MIN_SWAP_RAM_SIZE;
    private static final String TAG = "com.bridato.syncdrive.android.model.configuration.g";
    private static final String DEFAULT_RAM_INFO_FILEPATH = "/proc/meminfo";
    private static final String TOTAL_KB_MEMORY_FORMAT = " kB";
    private static final String MEMORY_SPLIT_REGEX = " ";
    private static final String RAM_SIZE_MESSAGE = "ram size: %d";
    private static final String TOTAL_RAM_PREFIX_AFTER_API11 = "version 16,  memoryInfo.totalMem: %d";
    private static final String ERROR_READING_TOTAL_RAM = "ERROR in readTotalRam()";

    private static final long MIN_LARGE_CANDIDATE_CACHE_SIZE = 15L * 1024 * 1024;
    private static final long MIN_STORAGE_SIZE = 900L * 1024 * 1024;
    private static final long MAX_STORAGE_SIZE = 4L * 1024 * 1024 * 1024;
    private static final long DEFAULT_MIN_CACHE_SIZE = 5L * 1024 * 1024;
    private static final long DEFAULT_MAX_CACHE_SIZE = 50L * 1024 * 1024;
    private static final double CACHE_ALLOCATION_RATIO = 0.0125;

    private static final int LARGE_THUMBNAIL_WIDTH = 320;
    private static final int LARGE_THUMBNAIL_HEIGHT = 320;
    private static final int SMALL_THUMBNAIL_WIDTH = 64;
    private static final int SMALL_THUMBNAIL_HEIGHT = 180;

    private volatile boolean mThumbnailSwapEnabled;
    private volatile long mTotalRam = -1;
    private final WindowManager mWindowManager;
    private final EnvironmentProvider mEnvironmentProvider;
    private final StatFsFactory mStatFsFactory;
    private final ActivityManager mActivityManager;

    private final Logger mLogger;

    /**
     * Set only in the constructor, where the height may be raised to the screen's shorter side in
     * dp.
     */
    private int mThumbnailWidth;
    private int mThumbnailHeight;

    /**
     * Uses the data partition's total size, not its free space. Below 900 MiB the result is 5 MiB,
     * above 4 GiB it is 50 MiB, and in between it is 1.25%, so 2 GiB gives about 25.6 MiB.
     */
    public long computeFileCacheSize() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        // Both factors are widened to long before multiplying, so partitions larger than 2 GiB do
        // not overflow int.
        long bytes = ((long)statFs.getBlockSize()) * ((long)statFs.getBlockCount());
        if(MIN_STORAGE_SIZE > bytes) {
            return DEFAULT_MIN_CACHE_SIZE;
        }
        if(MAX_STORAGE_SIZE < bytes) {
            return DEFAULT_MAX_CACHE_SIZE;
        }

        // The compound assignment truncates the double product back to long. The clamps then cap
        // the top of the range, turning 4 GiB times 1.25% = 51.2 MiB into 50 MiB.
        bytes *= CACHE_ALLOCATION_RATIO;
        bytes = Math.max(bytes, DEFAULT_MIN_CACHE_SIZE);
        bytes = Math.min(bytes, DEFAULT_MAX_CACHE_SIZE);
        return bytes;
    }
}

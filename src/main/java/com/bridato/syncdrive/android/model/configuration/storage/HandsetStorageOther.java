/*
 * Works out storage paths on devices not covered by the more specific strategies, by searching for
 * a secondary mount point and filling StorageDetails from it. The search first lists volumes
 * through StorageManager's getVolumeList, called by reflection. It prefers a removable,
 * non-emulated volume with a size, then takes any sized volume other than primary external
 * storage. If that finds nothing, it parses the output of the df command. The result is cached and
 * recomputed only while the static sdCardCheckNeeded flag is set; the search clears the flag, and
 * the nested receiver sets it again on media events.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;
import app.compat.EnvironmentProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HandsetStorageOther extends ReflectionBase {

    private static final String TAG = "HandsetStorageOther";

    /**
     * Snapshot of one volume gathered by reflection; totalSize comes from File.getTotalSpace,
     * which is 0 when the path names no partition.
     */
    private static class VolumeInfo {
        public String path;
        boolean emulated;
        boolean removable;
        public long totalSize;

        @Override
        public String toString() {
            return new StringBuilder().append(this.path)
                    .append(" (emulated:").append(this.emulated).append(" removable:").append(this.removable)
                    .append(" size:").append(this.totalSize).append(")").toString();
        }
    }

    /**
     * Shared by all instances and the receiver; volatile so that a flag set from a broadcast is
     * seen by the thread that next calls fillStorageDetails. It starts true, so the first call
     * always searches.
     */
    private static volatile boolean sdCardCheckNeeded = true;
    
    private final EnvironmentProvider environmentProvider;
    
    private final Context context;
    
    /**
     * Cached result of the last search; null means no secondary storage was found.
     */
    private String mSDCardDirectory;
    
    private final StorageManager mStorageManager;

	public HandsetStorageOther(Logger logger, EnvironmentProvider environmentProvider, Context context, StorageManager storageManager) {
	    super(logger);
	    this.environmentProvider = environmentProvider;
	    this.context = context;
	    this.mStorageManager = storageManager;
	}
	
    /**
     * Returns the chosen path or null, never an empty string. The flag is cleared first, so a
     * media event that arrives during the search sets it again and the next fill call searches
     * anew.
     */
    private String getSDCardPathfromStorageService() {
        sdCardCheckNeeded = false;
        String selectedPath = null;
        do {
            // Look for a removable, non-emulated volume and grab its path
            Method volumesMethod = findMethod(StorageManager.class, "getVolumeList", new Class<?>[0]);
            if (volumesMethod != null) {
                try {
                    Object[] params = (Object[])volumesMethod.invoke(mStorageManager);
                    if (params != null) {
                        List<VolumeInfo> mVolumeInfos  = new ArrayList<>();
                        for(Object param: params) {
                            Method isEmulated = findMethod(param.getClass(), "isEmulated", new Class<?>[0]);
                            Method isRemoveable = findMethod(param.getClass(), "isRemovable", new Class<?>[0]);
                            Method getPath = findMethod(param.getClass(), "getPath", new Class<?>[0]);
                            Field mPath = findField(param.getClass(),"mPath");
                            // A volume is listed only if it exposes isEmulated, isRemovable and
                            // either getPath or an mPath field. findField sees only fields
                            // declared on the volume's own class.
                            if (isEmulated != null && isRemoveable != null && (getPath != null || mPath != null)) {
                                VolumeInfo volumeInfo = new VolumeInfo();
                                // getPath is preferred; mPath is read as a File and converted to
                                // its absolute path.
                                if (getPath != null) {
                                    Object path = getPath.invoke(param);
                                    volumeInfo.path = (String)path;
                                } else if (mPath != null) {
                                    mPath.setAccessible(true);
                                    File file = (File)mPath.get(param);
                                    volumeInfo.path = file.getAbsolutePath();
                                }
                                volumeInfo.emulated = (Boolean)isEmulated.invoke(param);
                                volumeInfo.removable = (Boolean)isRemoveable.invoke(param);
                                File file = new File(volumeInfo.path);
                                volumeInfo.totalSize = file.getTotalSpace();
                                logger.d(TAG, volumeInfo.toString());
                                mVolumeInfos.add(volumeInfo);
                            }
                        }
                        // First pass example: given /storage/emulated/0 (emulated, not removable)
                        // and /storage/ABCD (not emulated, removable, size 32000000000),
                        // /storage/ABCD is chosen. A removable volume reporting size 0 is passed
                        // over.
                        for (VolumeInfo volumeInfo : mVolumeInfos) {
                            if (!volumeInfo.emulated && volumeInfo.removable && 0 < volumeInfo.totalSize) {
                                logger.d(TAG, "Selected %s", volumeInfo);
                                selectedPath = volumeInfo.path;
                                break;
                             }
                        }
                        // Second pass: any volume with a size, other than primary external
                        // storage.
                        if (selectedPath == null) {
                            // The second pass drops the emulated and removable tests: the first
                            // volume in list order that has a size and differs from primary
                            // external storage is taken.
                            String primaryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            for (VolumeInfo volumeInfo : mVolumeInfos) {
                                if (0 < volumeInfo.totalSize && !primaryPath.equals(volumeInfo.path)) {
                                    logger.d(TAG, "Selected: %s", volumeInfo);
                                    selectedPath = volumeInfo.path;
                                    break;
                                }
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // Any failure in the reflection stage is logged and leaves selectedPath null,
                    // so the df fallback runs.
                    logger.e(TAG, "getSDCardPathfromStorageService(): IllegalArgumentException", e, new Object[0]);
                } catch (IllegalAccessException e) {
                    logger.e(TAG, "getSDCardPathfromStorageService(): IllegalAccessException", e, new Object[0]);
                } catch (InvocationTargetException e) {
                    logger.e(TAG, "getSDCardPathfromStorageService(): InvocationTargetException", e, new Object[0]);
                } catch (Exception e) {
                    logger.e(TAG, "getSDCardPathfromStorageService(): Exception", e, new Object[0]);
                }
            }
        } while (false);
        // Fallback: df output is read line by line, with the first column taken as the mount path
        // and the second as its size.
        if (TextUtils.isEmpty(selectedPath)) {
            BufferedReader bufferReader = null;
            Process proc = null;
            try {
                proc = Runtime.getRuntime().exec("df");
                bufferReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                String line;
                String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                while ((line = bufferReader.readLine()) != null) {
                    // Columns are split on runs of spaces or tabs; lines with fewer than four
                    // columns are skipped.
                    String[] column = line.split("[ \t]+");
                    logger.d(TAG, "column: %s", new ObjectArray<String>(column));
                    if (column.length >= 4) {
                        String path = column[0];
                        if (isUsablePath(externalStorageDir, path)) {
                            // Size checks ignore case. A value containing M has the text before
                            // the first M parsed as megabytes. One containing K but no G is
                            // skipped. Anything else returns the path at once, including gigabyte
                            // values and bare numbers. Example: "1.9G" returns the path, "512K" is
                            // skipped, and "48.0M" parses to 48.0.
                            String sizeStr = column[1].toUpperCase();
                            if (sizeStr.contains("M")) {
                                sizeStr = sizeStr.substring(0, sizeStr.indexOf('M'));
                            } else if (!sizeStr.contains("G") && sizeStr.contains("K")) {
                                // sizes given in kilobytes are skipped
                                continue;
                            } else {
                                // size in gigabytes or without unit: take the path as it is
                                return path;
                            }
                            // handle only devices with more than 64MB
                            try {
                                double size = Double.parseDouble(sizeStr);
                                // Example: 48.0 is rejected as 64 or less, while "100M" gives
                                // 100.0, which passes, so the path is returned.
                                if (64 >= size) {
                                    logger.w(TAG, "storage is too small, size: %.2fM", size);
                                    continue;
                                }
                                logger.d(TAG, "storage size: %.2fM", size);
                            } catch (Exception e) {
                                // Text before the M that is not a number makes parseDouble throw,
                                // and the line is skipped.
                                logger.w(TAG, "exc: %s", e, new Object[0]);
                                continue;
                            }
                            return path;
                        }
                    }
                }
            } catch (IOException | ArrayIndexOutOfBoundsException e) {
                logger.e(TAG, "ERROR", e, new Object[0]);
            } finally {
                // Runs on every exit, including the early returns inside the loop, so the df
                // process is destroyed each time.
                if (proc != null) {
                    proc.destroy();
                }
            }
        }
        // An empty path from the reflection stage is turned into null here.
        return TextUtils.isEmpty(selectedPath) ? null : selectedPath;
    }

    /**
     * Rejects a df path that contains any of the listed system or internal fragments anywhere in
     * it (e.g. /data/media), that lies under primary external storage, or that is not an existing
     * directory which is both readable and writable.
     */
    private boolean isUsablePath(String externalStorageDir, String path) {
        if (path.contains("/dev") || path.contains("/mnt/asec") || path.contains("/mnt/obb") || path.contains
                ("/system") || path.contains("/data") || path.contains("/cache") || path.contains("/efs") || path
                .contains("/Android/obb") || path.contains("/Android/asec") ||
                path.contains("/firmware") || path.contains("/mnt/secure")) {
            return false;
        }
        // startsWith also matches the primary directory itself, not only its subfolders.
        if (path.startsWith(externalStorageDir)) {
            // skip subfolders of the primary external storage
            logger.d(TAG, "subfolder, e: %s, f: %s", path, externalStorageDir);
            return false;
        }
        File root = new File(path);
        if (root.exists() && root.isDirectory() && root.canRead() && root.canWrite()) {
            return true;
        }
        logger.d(TAG, "%s {exists: %b, isDir: %b, canRead: %b, canWrite: %b}", path, root.exists(), root.isDirectory(),
                root.canRead(), root.canWrite());
        return false;
    }

    /**
     * Synchronized, so only one caller at a time runs the search and updates mSDCardDirectory.
     * With no card found, primary external storage is reported as external storage and phone
     * storage is unsupported. With a card found, primary external storage becomes phone storage
     * and the card becomes external storage.
     */
    public synchronized void fillStorageDetails(StorageDetails storageDetails) {
        storageDetails.setHandsetType(0);
        if (sdCardCheckNeeded) {
            long time = System.currentTimeMillis();
            mSDCardDirectory = getSDCardPathfromStorageService();
            logger.d(TAG, "check sd card, mSDCardDirectory: %s, took: %dms", mSDCardDirectory, (
                    System.currentTimeMillis() - time));
        }
        // Example: with a card at /storage/ABCD, the phone directory is primary external storage,
        // the external directory is /storage/ABCD and the external state is MEDIA_MOUNTED, without
        // checking the card's real state.
        if (mSDCardDirectory == null) { // SD card unavailable
            storageDetails.setSupportsPhoneStorage(false);
            storageDetails.setPhoneStorageDirectory(null);
            storageDetails.setPhoneStorageState(null);
            // EXTERNAL_STORAGE_DIRECTORY
            storageDetails.setExternalStorageDirectory(Environment.getExternalStorageDirectory());
            // EXTERNAL_STORAGE_STATE
            storageDetails.setExternalStorageState(Environment.getExternalStorageState());
            // EXTERNAL_STORAGE_SUPPORTED
            storageDetails.setSupportsExternalStorage(true);
        } else { // SD card available
            // PHONE_STORAGE_SUPPORTED
            storageDetails.setSupportsPhoneStorage(true);
            // PHONE_STORAGE_DIRECTORY
            storageDetails.setPhoneStorageDirectory(Environment.getExternalStorageDirectory());
            // PHONE_STORAGE_STATE
            storageDetails.setPhoneStorageState(Environment.getExternalStorageState());
            // EXTERNAL_STORAGE_SUPPORTED
            storageDetails.setSupportsExternalStorage(true);
            // EXTERNAL_STORAGE_DIRECTORY
            storageDetails.setExternalStorageDirectory(new File(mSDCardDirectory));
            // EXTERNAL_STORAGE_STATE
            storageDetails.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }

        try {
        	// A null returned by getExternalFilesDir is stored as it is; only a
        	// NullPointerException thrown during the call is caught, and that leaves the previous
        	// directory in place.
        	storageDetails.setApplicationStorageDirectory(context.getExternalFilesDir(null));
        } catch (NullPointerException e) {
        	logger.e(TAG, "Exception while calling setApplicationStorageDirectory in getHandsetStorageDetails()  - ", e, new Object[0]);
        }
    }
    
	/**
	 * This broadcast receiver listen to actions
	 * triggered when media (eg: sdcard) becomes
	 * available / unavailable. It then marks the
	 * SD card path for detection on the next request.
	 */
	public static class MicroSDCardBroadcastReceiver extends InjectingReceiver
	        implements MediaScannerFinishedReceiver.MediaScannerFinishedListener {
	    
		Logger logger;

		@Override
		public boolean isListening() {
			return true;
		}

		@Override
		public void onMediaScannerFinished(Context context, Intent intent) {
            // Only the flag is set; the search itself waits for the next fillStorageDetails call.
            sdCardCheckNeeded = true;
			logger.d(TAG, "microsd card changed");
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast that arrives before injection succeeds is dropped without setting the
			// flag.
			if (!tryInject(context)) {
				return;
			}

			// Other actions leave the cached path untouched.
			if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
					|| Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())
					|| Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
			    sdCardCheckNeeded = true;
				logger.d(TAG, "microsd card changed");
			}
		}
	}

}

/*
 * Finds SD-card storage through two optional static methods on Environment and delegates to a
 * HandsetStorageOther fallback whenever that route gives no usable answer. The constructor looks
 * both methods up once, and isAvailable() reports whether both were found. fillStorageDetails
 * invokes them and writes handset type, phone and external storage directories and states, and an
 * app storage directory into the caller's StorageDetails. The fallback fills the same object when
 * the SD directory is null, when the SD and primary external paths are empty or equal, or when
 * invocation throws a reflection exception.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import app.compat.EnvironmentProvider;
import core.platform.support.storage.path.StoragePathHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Class for finding external SD-Card.
 * <p/>
 * API to obtain information about an external SD-Card:
 * <p/>
 * getExternalStorageDirectory_SD
 * getExternalStorageState_SD
 */
public class HandsetStorageSony extends ReflectionBase {
    private final EnvironmentProvider environmentProvider;

    private final Context context;

    private final StoragePathHelper storagePathHelper;

    private final HandsetStorageOther fallbackStorage;

    /**
     * Resolved once in the constructor and never changed afterwards. Null means Environment has no
     * such method on this device.
     */
    private Method getExternalStorageDirectorySd;

    private Method getExternalStorageStateSd;

    private boolean reflectionAvailable;

    public HandsetStorageSony(
            Logger logger,
            EnvironmentProvider environmentProvider,
            Context context,
            StoragePathHelper storagePathHelper,
            HandsetStorageOther fallbackStorage) {
        super(logger);
        this.environmentProvider = environmentProvider;
        this.context = context;
        this.storagePathHelper = storagePathHelper;
        this.fallbackStorage = fallbackStorage;
        this.logger.d("HandsetStorageSony", "initReflection()");
        getExternalStorageDirectorySd = findMethod(
                Environment.class, "getExternalStorageDirectory_SD", new Class[0]);
        getExternalStorageStateSd =
                findMethod(Environment.class, "getExternalStorageState_SD", new Class[0]);
        // Only true when both lookups returned non-null. fillStorageDetails invokes both
        // Methods without a null check, so callers must check isReflectionAvailable() first.
        reflectionAvailable = (getExternalStorageDirectorySd != null)
                && (getExternalStorageStateSd != null);
    }

    /**
     * Obtain the handset storage details (for SonyEricsson phones).
     * <p/>
     * @param storageDetails details to fill in
     */
    public void fillStorageDetails(StorageDetails storageDetails) {
        // Each of the three reflection catches sets this, so the fallback runs exactly once, after
        // the try block, instead of inside every handler.
        boolean exceptionThrown = false;
        String sdCardRoot = null;
        // These are baseline values. On the exception path and the null-directory path, the
        // fallback receives details still holding type 3 and no phone storage. The equal-paths
        // path instead hands it type 7 with the SD fields already set.
        storageDetails.setHandsetType(3);
        storageDetails.setSupportsPhoneStorage(false);
        try {
            File sdDirectory = (File) getExternalStorageDirectorySd.invoke(null);
            if (null != sdDirectory) {
                sdCardRoot = sdDirectory.getAbsolutePath();
            }
            // The state is read even when sdDirectory is null; in that case it is discarded and
            // the fallback is used.
            String sdState = (String) getExternalStorageStateSd.invoke(null);
            if (null != sdDirectory) {
                // The type moves from 3 to 7 only once the SD method returns a directory.
                storageDetails.setHandsetType(7);
                storageDetails.setSupportsPhoneStorage(true);
                storageDetails.setExternalStorageDirectory(sdDirectory);
                storageDetails.setExternalStorageState(sdState);
                File flashDirectory = Environment.getExternalStorageDirectory();
                String path = null;
                if (flashDirectory != null) {
                    path = flashDirectory.getAbsolutePath();
                }
                // For example, if Environment.getExternalStorageDirectory() and the SD method both
                // give /mnt/sdcard, the SD method only echoes primary storage. The two cannot be
                // told apart, so the fallback decides.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sdCardRoot)
                        || path.equals(sdCardRoot)) {
                    logger.d("HandsetStorageSony", "Sony: Fake API results => Fall back");
                    fallbackStorage.fillStorageDetails(storageDetails);
                } else {
                    // The paths are distinct, so the primary external directory is recorded as
                    // phone storage and the SD directory remains the external storage.
                    storageDetails.setPhoneStorageDirectory(flashDirectory);
                    storageDetails
                            .setPhoneStorageState(Environment.getExternalStorageState());
                    storageDetails.setSupportsExternalStorage(true);
                    String packageName = context.getPackageName();
                    File appDirFile = context.getExternalFilesDir(null);
                    // If the context gives no app-specific external directory, one is built under
                    // the SD root, for example /sdcard1/Android/data/<package>/files. Phone
                    // storage is then cleared, so only the SD card is reported.
                    if (null == appDirFile || TextUtils.isEmpty(appDirFile.getAbsolutePath())) {
                        appDirFile = new File(sdDirectory, String.format("/Android/data/%s/files", packageName));
                        storageDetails.setSupportsPhoneStorage(false);
                        storageDetails.setPhoneStorageDirectory(null);
                        storageDetails.setPhoneStorageState(null);
                        logger.d("HandsetStorageSony", "appDirFile fallback to %s", appDirFile);
                    }
                    // Reached on both sub-branches, with either the context's directory or the one
                    // built under the SD root.
                    storageDetails.setApplicationStorageDirectory(appDirFile);
                }
            } else {
                fallbackStorage.fillStorageDetails(storageDetails);
            }
        } catch (IllegalArgumentException e) {
            logger.d(
                    "HandsetStorageSony", "getHandsetStorageDetails(): IllegalArgumentException");
            exceptionThrown = true;
        } catch (IllegalAccessException e) {
            logger.d("HandsetStorageSony", "getHandsetStorageDetails(): IllegalAccessException");
            exceptionThrown = true;
        } catch (InvocationTargetException e) {
            logger.d(
                    "HandsetStorageSony", "getHandsetStorageDetails(): InvocationTargetException");
            exceptionThrown = true;
        }
        if (exceptionThrown) {
            fallbackStorage.fillStorageDetails(storageDetails);
        }
    }

    /**
     * Reflects only the method lookup done at construction. It says nothing about whether a card
     * is mounted, which fillStorageDetails finds out at call time.
     */
    public boolean isAvailable() {
        return reflectionAvailable;
    }
}

/*
 * Fills StorageDetails for handsets whose Environment offers static vendor calls for an SD card,
 * found by reflection when the object is built. A card that reports a directory gets handset type
 * 2: the standard external storage becomes the phone storage and the vendor directory becomes the
 * card. When the card directory is null or either call fails, the HandsetStorageOther fallback is
 * called to fill the details instead.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.logging.Logger;

import app.compat.EnvironmentProvider;
import core.platform.support.storage.path.StoragePathHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handsets whose Environment has the vendor calls getExternalSDStorageDirectory() and
 * getExternalSDStorageState(): the primary storage is the phone's, the SD card is external
 * (handset type 2). When the calls fail, the generic detection fills in.
 */
public class SdCardStorage extends ReflectionBase {

    private final HandsetStorageOther fallbackStorage;
    private final Context context;
    private final Method getSdStorageDirectory;
    private final Method getSdStorageState;

    public SdCardStorage(Logger logger, HandsetStorageOther fallbackStorage, EnvironmentProvider environmentProvider,
            Context context, StoragePathHelper paths) {
        super(logger);
        this.fallbackStorage = fallbackStorage;
        this.context = context;
        // Resolved once. isAvailable is true only when both lookups gave a non-null Method, and
        // fillStorageDetails invokes them without a null check, so callers check isAvailable
        // first.
        getSdStorageDirectory = findMethod(Environment.class, "getExternalSDStorageDirectory", new Class[0]);
        getSdStorageState = findMethod(Environment.class, "getExternalSDStorageState", new Class[0]);
    }

    public boolean isAvailable() {
        return getSdStorageDirectory != null && getSdStorageState != null;
    }

    public void fillStorageDetails(StorageDetails storageDetails) {
        try {
            File sdDirectory = (File) getSdStorageDirectory.invoke(null);
            // A null directory means there is no card to report, so the fallback fills the details
            // and no type 2 values are written.
            if (sdDirectory == null) {
                fallbackStorage.fillStorageDetails(storageDetails);
                return;
            }
            storageDetails.setHandsetType(2);
            storageDetails.setPhoneStorageDirectory(Environment.getExternalStorageDirectory());
            storageDetails.setPhoneStorageState(Environment.getExternalStorageState());
            storageDetails.setSupportsPhoneStorage(true);
            storageDetails.setExternalStorageDirectory(sdDirectory);
            storageDetails.setExternalStorageState((String) getSdStorageState.invoke(null));
            storageDetails.setSupportsExternalStorage(true);
            storageDetails.setApplicationStorageDirectory(context.getExternalFilesDir(null));
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.d("SdCardStorage", "SD card calls failed, falling back: %s", e.getMessage());
            fallbackStorage.fillStorageDetails(storageDetails);
        }
    }
}

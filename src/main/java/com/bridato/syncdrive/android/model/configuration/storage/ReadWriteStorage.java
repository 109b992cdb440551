package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.logging.Logger;

import java.io.File;

/**
 * Storage for writing where a removable card is read-only to apps except for their own folder:
 * the phone's app folder, and the app folder on the card as external storage (handset type 5).
 */
public class ReadWriteStorage extends ReflectionBase {

    private final Context context;

    public ReadWriteStorage(Logger logger, Context context) {
        super(logger);
        this.context = context;
    }

    public void fillStorageDetails(StorageDetails storageDetails) {
        storageDetails.setHandsetType(5);
        File[] appDirs = context.getExternalFilesDirs(null);
        File primary = appDirs.length > 0 ? appDirs[0] : null;
        File card = appDirs.length > 1 ? appDirs[1] : null;
        storageDetails.setApplicationStorageDirectory(primary);
        if (card != null) {
            storageDetails.setPhoneStorageDirectory(primary);
            storageDetails.setPhoneStorageState(Environment.getExternalStorageState());
            storageDetails.setSupportsPhoneStorage(true);
            storageDetails.setExternalStorageDirectory(card);
            storageDetails.setExternalStorageState(Environment.getExternalStorageState(card));
        } else {
            storageDetails.setSupportsPhoneStorage(false);
            storageDetails.setExternalStorageDirectory(primary);
            storageDetails.setExternalStorageState(Environment.getExternalStorageState());
        }
        storageDetails.setSupportsExternalStorage(true);
    }
}

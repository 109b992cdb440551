package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.logging.Logger;
import com.motorola.android.storage.MotoEnvironment;

import app.compat.CompatItemE;

import java.io.File;

/**
 * Motorola handsets with emulated primary storage and an alternate (SD card) storage that
 * MotoEnvironment reports: the primary storage is the phone's, the alternate one the card
 * (handset type 4). motoEnvironment is null on other devices, and the storage is then unavailable.
 */
public class EmulatedStorage extends ReflectionBase {

    private final HandsetStorageOther fallbackStorage;
    private final Context context;
    private final MotoEnvironment motoEnvironment;

    public EmulatedStorage(Logger logger, HandsetStorageOther fallbackStorage, Context context, CompatItemE compatItem,
            MotoEnvironment motoEnvironment) {
        super(logger);
        this.fallbackStorage = fallbackStorage;
        this.context = context;
        this.motoEnvironment = motoEnvironment;
    }

    public boolean isAvailable() {
        return motoEnvironment != null && motoEnvironment.getExternalAltStorageDirectory() != null;
    }

    public void fillStorageDetails(StorageDetails storageDetails) {
        File card = motoEnvironment == null ? null : motoEnvironment.getExternalAltStorageDirectory();
        if (card == null) {
            fallbackStorage.fillStorageDetails(storageDetails);
            return;
        }
        storageDetails.setHandsetType(4);
        storageDetails.setPhoneStorageDirectory(Environment.getExternalStorageDirectory());
        storageDetails.setPhoneStorageState(Environment.getExternalStorageState());
        storageDetails.setSupportsPhoneStorage(true);
        storageDetails.setExternalStorageDirectory(card);
        storageDetails.setExternalStorageState(motoEnvironment.getExternalAltStorageState());
        storageDetails.setSupportsExternalStorage(true);
        storageDetails.setApplicationStorageDirectory(context.getExternalFilesDir(null));
    }
}

/*
 * Fills StorageDetails for handsets whose Environment class offers static vendor calls for a
 * built-in phone storage. The calls are looked up by reflection once, at construction, and invoked
 * on each fill. The standard external storage is always recorded as the card; the phone storage is
 * added only when both reflective calls succeed.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.logging.Logger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handsets whose Environment has the vendor calls getPhoneStorageDirectory() and
 * getPhoneStorageState(): built-in phone storage beside the external card (handset type 1).
 */
public class PhoneStorage extends ReflectionBase {

    private final Context context;
    private final Method getPhoneStorageDirectory;
    private final Method getPhoneStorageState;

    public PhoneStorage(Logger logger, Context context) {
        super(logger);
        this.context = context;
        // Both lookups run once here, so each fill only invokes them. isAvailable is true only
        // when both gave a non-null Method, and fillStorageDetails invokes them unchecked, so
        // callers check isAvailable first.
        getPhoneStorageDirectory = findMethod(Environment.class, "getPhoneStorageDirectory", new Class[0]);
        getPhoneStorageState = findMethod(Environment.class, "getPhoneStorageState", new Class[0]);
    }

    public boolean isAvailable() {
        return getPhoneStorageDirectory != null && getPhoneStorageState != null;
    }

    public void fillStorageDetails(StorageDetails storageDetails) {
        storageDetails.setHandsetType(1);
        storageDetails.setExternalStorageDirectory(Environment.getExternalStorageDirectory());
        storageDetails.setExternalStorageState(Environment.getExternalStorageState());
        storageDetails.setSupportsExternalStorage(true);
        // The external fields are already set, so a failing reflective call keeps them and only
        // marks phone storage unsupported. invoke gets null because the methods are static.
        try {
            storageDetails.setPhoneStorageDirectory((File) getPhoneStorageDirectory.invoke(null));
            storageDetails.setPhoneStorageState((String) getPhoneStorageState.invoke(null));
            storageDetails.setSupportsPhoneStorage(true);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.d("PhoneStorage", "phone storage not readable: %s", e.getMessage());
            storageDetails.setSupportsPhoneStorage(false);
        }
        storageDetails.setApplicationStorageDirectory(context.getExternalFilesDir(null));
    }
}

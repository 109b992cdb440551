/*
 * Answers questions about application, external and phone storage. Each call asks the
 * HandsetStorageHandler to fill a fresh StorageDetails for the given DetectionReason and returns
 * one field of it. Nothing is cached, so every call repeats the detection, and two values read
 * through two calls may come from different detections. Path getters turn a missing directory into
 * null, and state getters turn a missing state into an empty string after logging it at verbose
 * level.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler.DetectionReason;
import com.bridato.syncdrive.android.model.configuration.storage.StorageDetails;
import com.minonia.android.logging.Logger;

import java.io.File;

public class StorageDirectories {

    private static final String TAG = "configuration.Storage";

    private final HandsetStorageHandler mHandsetStorageHandler;

    private Logger mLog;

    public StorageDirectories(HandsetStorageHandler handsetStorageHandler, Logger log) {
        mHandsetStorageHandler = handsetStorageHandler;
        mLog = log;
    }

    public File getStorageFile(DetectionReason reason) {
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        return details.getApplicationStorageDirectory();
    }

    public String getStoragePath(DetectionReason reason) {
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        File root = details.getApplicationStorageDirectory();
        return root != null ? root.getAbsolutePath() : null;
    }

    public File getSecondaryStorageFile(DetectionReason reason) {
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        return details.getExternalStorageDirectory();
    }

    public String getSecondaryStoragePath(DetectionReason reason) {
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        File root = details.getExternalStorageDirectory();
        return root != null ? root.getAbsolutePath() : null;
    }

    public String getExternalStorageState(DetectionReason reason) {
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        String state = details.getExternalStorageState();
        mLog.v(TAG, "getExternalStorageState = %s", state);
        // Callers receive "" instead of null and can compare the state without a null check.
        return (state == null) ? "" : state;
    }

    public File getPhoneStorageFile(DetectionReason reason){
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        return details.getPhoneStorageDirectory();
    }

    public String getPhoneStoragePath(DetectionReason reason){
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        File root = details.getPhoneStorageDirectory();
        return root != null ? root.getAbsolutePath() : null;
    }

    public String getPhoneStorageState(DetectionReason reason) {
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        String state = details.getPhoneStorageState();
        mLog.v(TAG, "getPhoneStorageState = %s", state);
        return (state == null) ? "" : state;
    }

    /**
     * The only method that builds no StorageDetails: it forwards the class straight to the
     * handler, without a DetectionReason.
     */
    public Uri getContentUri(Class<?> context) {
        return mHandsetStorageHandler.getContentUri(context);
    }

    /**
     * Availability comes from the phone-storage support flag, not from whether any directory was
     * found.
     */
    public boolean isStorageAvailable(DetectionReason reason){
        StorageDetails details = new StorageDetails();
        mHandsetStorageHandler.fillStorageDetails(reason, details);
        return details.getSupportsPhoneStorage();
    }
}

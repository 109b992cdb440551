/*
 * Chooses which storage strategy fills a StorageDetails object, and looks up a content URI for the
 * phone storage case. fillStorageDetails first checks a boolean resource flag that the constructor
 * reads once: when it is set and the caller asks for read-write access, the read-write strategy
 * wins outright. Otherwise the strategies are probed in a fixed order: phone, SD card, emulated,
 * then removable. The first whose isAvailable() returns true fills the details, and
 * HandsetStorageOther fills them when none reports availability. getContentUri follows the same
 * order, but only its phone branch can produce a non-null result.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.res.Resources;
import android.net.Uri;

import com.tracfone.simple.cloud.R;

import java.lang.reflect.Field;

public class HandsetStorageHandler {

    /**
     * The access mode a caller needs; only READ_WRITE_ACCESS can send detection to the read-write
     * strategy.
     */
    public enum DetectionReason {READ_ONLY_ACCESS, READ_WRITE_ACCESS }
    
    private final PhoneStorage phoneStorage;
    
    private final SdCardStorage sdCardStorage;
    
    private final EmulatedStorage emulatedStorage; 
    
    private final HandsetStorageSony removableStorage;

    private final HandsetStorageOther otherStorage;
    
	private final Resources resources;
	
    private final ReadWriteStorage readWriteStorage;
    
	private final boolean readOnlySecondaryCheck;
	
    public HandsetStorageHandler(Resources resources, PhoneStorage phoneStorage, SdCardStorage sdCardStorage,
                                 EmulatedStorage emulatedStorage, HandsetStorageSony removableStorage,
                                 HandsetStorageOther otherStorage, ReadWriteStorage readWriteStorage) {
        this.resources = resources;
        this.phoneStorage = phoneStorage;
        this.sdCardStorage = sdCardStorage;
        this.emulatedStorage = emulatedStorage;
        this.removableStorage = removableStorage;
        this.otherStorage = otherStorage;
        this.readWriteStorage = readWriteStorage;
        // Read once here, so a later change to the resource value is not seen by an existing
        // instance.
        this.readOnlySecondaryCheck = resources.getBoolean(R.bool.enable_read_only_secondary_storage_check);
	}
    
    public void fillStorageDetails(DetectionReason detectionReason, StorageDetails storageDetails) {
        // Reset before delegating; the chosen strategy may set it again.
        storageDetails.setHandsetType(0);
        // Example: with the flag false, a READ_WRITE_ACCESS request falls through to the
        // availability chain exactly like READ_ONLY_ACCESS.
        if (DetectionReason.READ_WRITE_ACCESS == detectionReason && readOnlySecondaryCheck) {
            readWriteStorage.fillStorageDetails(storageDetails);
        } else if (phoneStorage.isAvailable()) {
            phoneStorage.fillStorageDetails(storageDetails);
        } else if (sdCardStorage.isAvailable()) {
            sdCardStorage.fillStorageDetails(storageDetails);
        } else if (emulatedStorage.isAvailable()) {
            emulatedStorage.fillStorageDetails(storageDetails);
        } else if (removableStorage.isAvailable()) {
            removableStorage.fillStorageDetails(storageDetails);
        } else {
            otherStorage.fillStorageDetails(storageDetails);
        }
    }
    
    /**
     * Returns null unless phone storage is available and contentUriClass declares a field named
     * PHONE_CONTENT_URI that holds a Uri; each reflection failure is logged and leaves the result
     * null.
     */
    public Uri getContentUri(Class<?> contentUriClass) {
        Uri uri = null;
        if (phoneStorage.isAvailable()) {
            String mContentUriFieldName = "PHONE_CONTENT_URI";
            phoneStorage.logger.d("HandsetStorage", "getContentUri fieldName = %s", mContentUriFieldName);
            try {
                // the URI is read from a static field of the given class
                Field declaredField = contentUriClass.getDeclaredField(mContentUriFieldName);
                if (declaredField != null) {
                    // Passing the class as the receiver works because Field.get ignores the
                    // receiver for static fields; an instance field would throw
                    // IllegalArgumentException, which is caught below.
                    uri = (Uri) declaredField.get(contentUriClass);
                }
            } catch (SecurityException e) {
                phoneStorage.logger.d("HandsetStorage", "SecurityException");
            } catch (NoSuchFieldException e) {
                phoneStorage.logger.d("HandsetStorage", "NoSuchFieldException");
            } catch (IllegalArgumentException e) {
                phoneStorage.logger.d("HandsetStorage", "IllegalArgumentException");
            } catch (IllegalAccessException e) {
                phoneStorage.logger.d("HandsetStorage", "IllegalAccessException");
            } catch (ClassCastException e) {
                phoneStorage.logger.d("HandsetStorage", "ClassCastException");
            }
            phoneStorage.logger.d("HandsetStorage", "getContentUri result = %s", uri);
        } else if (sdCardStorage.isAvailable()) {
            // the other storage types provide no content URI
            uri = null;
        } else if (emulatedStorage.isAvailable()) {
            uri = null;
        } else if (removableStorage.isAvailable()) {
            uri = null;
        } else {
            uri = null;
        }
        return uri;
    }
}

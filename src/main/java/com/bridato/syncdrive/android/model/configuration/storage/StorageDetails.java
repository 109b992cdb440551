/*
 * Holds the storage layout that one detection run reports: directories, their Environment state
 * strings, and whether phone and external storage are supported. Setters are package-private, so
 * only code in this package can fill it, while other code can only read it.
 * supportsExternalStorage and handsetType have no getter and appear only through toString.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import java.io.File;

public class StorageDetails {

    private File applicationStorageDirectory;
    
    private File externalStorageDirectory;
    
    /**
     * An Environment state string such as MEDIA_MOUNTED; null until a strategy sets it.
     */
    private String externalStorageState;
    
    private File phoneStorageDirectory;
    
    /**
     * HandsetStorageOther sets this to null when no secondary storage is found.
     */
    private String phoneStorageState;

    private boolean supportsExternalStorage;
    
    private boolean supportsPhoneStorage;
    
    /**
     * Starts at 0, and both handlers shown here set it to 0 again.
     */
    private int handsetType = 0;
    
    public File getApplicationStorageDirectory() {
        return this.applicationStorageDirectory;
    }
    
    public File getExternalStorageDirectory() {
        return this.externalStorageDirectory;
    }

    public String getExternalStorageState() {
        return this.externalStorageState;
    }

    public File getPhoneStorageDirectory() {
        return this.phoneStorageDirectory;
    }
    
    public String getPhoneStorageState() {
        return this.phoneStorageState;
    }

    public boolean getSupportsPhoneStorage() {
        return this.supportsPhoneStorage;
    }
    
    /**
     * May receive null, as HandsetStorageOther passes on getExternalFilesDir's result unchecked.
     */
    void setApplicationStorageDirectory(final File applicationStorageDirectory) {
        this.applicationStorageDirectory = applicationStorageDirectory;
    }
    
    void setExternalStorageDirectory(final File externalStorageDirectory) {
        this.externalStorageDirectory = externalStorageDirectory;
    }

    void setExternalStorageState(final String externalStorageState) {
        this.externalStorageState = externalStorageState;
    }
    
    void setHandsetType(final int handsetType) {
        this.handsetType = handsetType;
    }

    void setPhoneStorageDirectory(final File phoneStorageDirectory) {
        this.phoneStorageDirectory = phoneStorageDirectory;
    }
    
    void setPhoneStorageState(final String phoneStorageState) {
        this.phoneStorageState = phoneStorageState;
    }

    void setSupportsExternalStorage(final boolean supportsExternalStorage) {
        this.supportsExternalStorage = supportsExternalStorage;
    }

    void setSupportsPhoneStorage(final boolean supportsPhoneStorage) {
        this.supportsPhoneStorage = supportsPhoneStorage;
    }

    /**
     * Meant for logging; fields that were never set print as "null".
     */
    @Override
    public String toString() {
        String format = "mApplicationStorageDirectory=%s, mExternalStorageDirectory=%s, mExternalStorageState=%s, "
                + "mPhoneStorageDirectory=%s, mPhoneStorageState=%s, mSupportsExternalStorage=%s, "
                + "mSupportsPhoneStorage=%s, mHandsetType=%s";
        return String.format(format, this.applicationStorageDirectory, this.externalStorageDirectory, 
                this.externalStorageState, this.phoneStorageDirectory, this.phoneStorageState, 
                this.supportsExternalStorage, this.supportsPhoneStorage, this.handsetType);
    }
}

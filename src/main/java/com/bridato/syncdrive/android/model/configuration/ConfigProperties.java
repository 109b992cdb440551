/*
 * Loads an optional properties file from device storage at construction and answers typed lookups
 * against it, with defaults supplied by the caller. resolveConfigPath prefixes the given relative
 * path with the secondary storage directory when external storage is mounted, otherwise with the
 * phone storage directory if there is one, and otherwise leaves the path unchanged. If the file
 * exists, a long toast is posted to the main looper and the file is loaded into a Properties
 * object obtained from the injected provider, with read errors swallowed. When there is no file,
 * properties stays null, every typed getter returns its default and getProperty returns null.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.IoUtils;

import shared.mobile.components.android.compat.MainThreadCompat;
import app.toast.ToastMaker;
import shared.mobile.components.core.runtime.RuntimeChecker;

import javax.inject.Provider;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ConfigProperties {
	/**
	 * Null until a file is found; after that it may be empty, or may hold only the entries read
	 * before load threw.
	 */
	private Properties properties;
	private final StorageDirectories storageLocator;
	private final Provider<Properties> propertiesProvider;
	private final FileOpener fileHelper;
	
	public ConfigProperties(Context aContext, RuntimeChecker runTimeChecker, FileOpener fileHelper, String configPropertiesPath, StorageDirectories storageLocator, ToastMaker toastMaker, MainThreadCompat mainThreadCompat, Provider<Properties> propertiesProvider) {
		this.fileHelper = fileHelper;
		this.storageLocator = storageLocator;
		this.propertiesProvider = propertiesProvider;
		try {
			FileInputStream fileInputStream = null;
			// resolveConfigPath reads storageLocator, so that field has to be assigned before this
			// call.
			final String aConfigPropertiesPath = resolveConfigPath(configPropertiesPath);
			File file = new File(aConfigPropertiesPath);
			if (file.exists()) {
				// Posting to a Handler on the main looper lets the constructor run on any thread;
				// the Runnable shows the toast later, after construction has returned.
				final Handler uiHandler = new Handler(aContext.getMainLooper());
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						toastMaker.makeToastText("Debug configuration found on device - properties may be overwritten!!!", Toast.LENGTH_LONG).show();
					}
				});
				// A Properties object is obtained only when the file exists, which keeps null as
				// the signal for "no file" in the getters.
				properties = this.propertiesProvider.get();
				try {
					// Any failure while opening or parsing is discarded below, leaving properties
					// non-null but possibly empty.
					fileInputStream = this.fileHelper.openFileByName(aConfigPropertiesPath);
					properties.load(fileInputStream);
				} catch (Exception e) {
					// ignore silently
                } finally {
				    IoUtils.closeQuietly(fileInputStream);
                }
			}
		} catch (Exception e) {
			// Exceptions raised while resolving the path or posting the toast are only printed and
			// leave properties null.
			e.printStackTrace();
		}
	}

	/**
	 * An empty value falls back to the default, but any other value that is not "true" (ignoring
	 * case) gives false; for example "yes" returns false even when defaultValue is true.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		boolean retValue = defaultValue;
		// if everything has gone wrong, the access to the properties-file fails
		if (properties != null) {
			String value = properties.getProperty(key);
			if (!TextUtils.isEmpty(value)) {
				retValue = Boolean.parseBoolean(value);
			}
		}
		return retValue;
	}

    /**
     * Only the stored number is multiplied: "5" with multiplier 1000 gives 5000, while a missing
     * key with defaultValue 3000 returns 3000 unchanged. A non-numeric value throws
     * NumberFormatException, and the product wraps silently on int overflow.
     */
    public int getScaledInt(final String key, final int defaultValue, final int multiplier) {
        int retValue = defaultValue;
        // if everything has gone wrong, the access to the properties-file fails
        if (properties != null) {
            String value = properties.getProperty(key);
            if (!TextUtils.isEmpty(value)) {
                retValue = Integer.parseInt(value) * multiplier;
            }
        }
        return retValue;
    }

    public long getLong(String key, long defaultValue) {
        long retValue = defaultValue;
        // if everything has gone wrong, the access to the properties-file fails
        if (properties != null) {
            String value = properties.getProperty(key);
            if (!TextUtils.isEmpty(value)) {
                // A non-numeric value throws NumberFormatException to the caller instead of
                // returning the default.
                retValue = Long.parseLong(value);
            }
        }
        return retValue;
    }

    /**
     * An empty value counts as absent, so a key set to "" returns defaultValue.
     */
    public String getString(String key, String defaultValue) {
		String retValue = defaultValue;
		// if everything has gone wrong, the access to the properties-file fails
		if (properties != null) {
			String value = properties.getProperty(key);
			if (!TextUtils.isEmpty(value)) {
				retValue = value;
			}
		}
		return retValue;
	}
	
	/**
	 * For example, mounted storage at /sdcard and path "cfg.properties" give
	 * "/sdcard/cfg.properties". The separator is always inserted, so the path passed in should be
	 * relative.
	 */
	public String resolveConfigPath(String configPropertiesPath) {
		String externalStoragePath = null;
		String externalStorageState = storageLocator.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
		if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
			// external storage is available
			externalStoragePath = storageLocator.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).getAbsolutePath();
		} else {
			// Fallback used when external storage is not mounted; a null phone storage file leaves
			// the path relative.
			if (storageLocator.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)!=null) {
				externalStoragePath = storageLocator.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).getAbsolutePath();
			}
		}
		if (externalStoragePath != null) {
			configPropertiesPath = externalStoragePath + "/" + configPropertiesPath;
		}
		return configPropertiesPath;
	}
	
	/**
	 * Unlike the typed getters, this returns the raw value, empty strings included, and null when
	 * no file was loaded or the key is missing.
	 */
	public String getProperty(String key) {
		if (properties != null) {
			return properties.getProperty(key);
		}
		return null;
	}
}

/*
 * Turns a file or path into a Uri that can be passed to other apps. On API 24 and later it goes
 * through FileProvider; on older releases it builds a plain file Uri. pathToUri and getUriForPath
 * both wrap the path in a File and reach toUri.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.bundle.BundleItem;
import app.compat.OreoChecker;

import com.tracfone.simple.cloud.R;

import java.io.File;

public class FileUriHelper {
    protected OreoChecker oreoChecker;
    protected BundleItem bundleItem;
    private final Context context;

    public FileUriHelper(OreoChecker oreoChecker, BundleItem bundleItem,  Context context) {
        this.bundleItem = bundleItem;
        this.context = context;
        this.oreoChecker = oreoChecker;
    }

    public Uri toUri(File file) {
            // Throws NullPointerException when oreoChecker is null, and on devices before N
            // also when bundleItem is null.
            if (null == oreoChecker) {
                throw new NullPointerException();
            }
            boolean isAboveN = Build.VERSION_CODES.N <= Build.VERSION.SDK_INT;
            if (isAboveN) {
                // The authority is the package name followed directly by the provider_prefix
                // string resource, for example "a.b" and ".x" give "a.b.x". It must match a
                // FileProvider declared with that exact authority.
                return FileProvider.getUriForFile(this.context,
                        String.format("%s%s", this.context.getPackageName(), this.context.getString(R.string.provider_prefix)),
                        file);
            } else {
                if (null == bundleItem) {
                    throw new NullPointerException();
                }
                return Uri.fromFile(file);
            }
    }

    public Uri pathToUri(String filePath) {
        return toUri(new File(filePath));
    }

    public Uri getUriForPath(String filePath) {
        return pathToUri(filePath);
    }

}

/*
 * Provides a random UUID that is written once to a file named INSTALLATION in the app's files
 * directory and reused on later runs. The value is cached in a static field after the first read.
 * The synchronized method keeps concurrent first calls from creating or reading the file twice.
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {
    private static String installationId;

    public static synchronized String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    try {
                        String id = UUID.randomUUID().toString();
                        out.write(id.getBytes());
                    } finally {
                        out.close();
                    }
                }
                // The id is read back from the file even right after writing, so the cached value
                // equals whatever the file holds.
                installationId = InstallationId.readFile(installation);
            } catch (Exception e) {
                // Any failure is rethrown unchecked. The field stays null, so the next call tries
                // again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            f.close();
        }
    }
}

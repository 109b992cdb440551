/*
 * Gives each installation a stable id. On first request the id is created as the MD5 hex of a
 * random UUID and written to the "INSTALLATION" file in the app's files directory; later requests
 * read that file back. The result is cached per instance, with "Unknown" when reading or writing
 * fails. All file access by any instance is serialized on one static lock.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;

import app.gamma.GammaExtra;
import app.gamma.GammaItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class InstallationIdProvider {
    /**
     * Shared by every instance, so reads and writes of the file within this process do not
     * interleave.
     */
    private static final Object LOCK = new Object();
    private final Context context;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final GammaItem gammaItem;
    private final GammaExtra gammaExtra;
    private final TrackedFileOutputStreamFactory streamFactory;
    /**
     * Null until the first getInstallationId call; afterwards it holds the id or "Unknown".
     */
    private String installationId;

    public InstallationIdProvider(Context ctx, javax.inject.Provider<Logger> loggerProvider, GammaItem gammaItem, GammaExtra fileReader, TrackedFileOutputStreamFactory streamFactory) {
        this.context = ctx;
        this.loggerProvider = loggerProvider;
        this.gammaItem = gammaItem;
        this.gammaExtra = fileReader;
        this.streamFactory = streamFactory;
    }

    /**
     * Returns lowercase hex without leading zeros, so the result can be shorter than 32
     * characters. For example, a digest whose first byte is 0x00 yields at most 30 digits. If MD5
     * is unavailable, the input itself is returned.
     */
    private String hash(String input) {
        String bigInteger;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // Uses the char count as the byte count, which matches only for single-byte
            // characters, as in the UUID strings passed here.
            instance.update(input.getBytes(), 0, input.length());
            bigInteger = new BigInteger(1, instance.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            this.loggerProvider.get().error("AppEnrich.Installation", "MD5", e, new Object[0]);
            bigInteger = input;
        }
        return bigInteger;
    }

    /**
     * If the stream cannot be created, the error is logged and nothing is written. The file then
     * stays missing, and the read that follows fails.
     */
    private void writeInstallationFile(File file) throws IOException {
        synchronized (LOCK) {
            TrackedFileOutputStream trackedFileOutputStream;
            try {
                trackedFileOutputStream = this.streamFactory.create(file);
            } catch (FileNotFoundException e) {
                this.loggerProvider.get().error("AppEnrich.Installation", "writeInstallationFile() Not able to write installation file ==> Exception: " + e);
                trackedFileOutputStream = null;
            }
            if (trackedFileOutputStream != null) {
                TrackedFileOutputStream outputStream = trackedFileOutputStream;
                outputStream.write(hash(UUID.randomUUID().toString()).getBytes());
                outputStream.close();
            }
        }
    }

    /**
     * The exists check and the write both happen before the read, so a fresh install writes and
     * then reads back the same content.
     */
    public String getInstallationId() {
        // Only the first call on an instance touches the file; later calls return the cached
        // value.
        if (this.installationId == null) {
            File filesDir = this.context.getApplicationContext().getFilesDir();
            File file = new File(filesDir, "INSTALLATION");
            try {
                if (!file.exists()) {
                    writeInstallationFile(file);
                }
                this.installationId = readInstallationFile(file);
            } catch (Exception e) {
                this.loggerProvider.get().error("AppEnrich.Installation", "Exception while read/write installation id %s", e.getMessage());
                this.installationId = "Unknown";
            }
        }
        return this.installationId;
    }

    /**
     * Reads the whole file under the shared lock and decodes it with the platform charset; an
     * empty file gives "".
     */
    String readInstallationFile(File file) throws IOException {
        byte[] bArr;
        synchronized (LOCK) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            // Sizes the buffer from the file length cast to int, so the read fills exactly that
            // many bytes.
            bArr = new byte[((int) randomAccessFile.length())];
            randomAccessFile.readFully(bArr);
            randomAccessFile.close();
        }
        return new String(bArr);
    }
}

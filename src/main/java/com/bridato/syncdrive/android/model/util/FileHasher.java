package com.bridato.syncdrive.android.model.util;

import android.net.Uri;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Content hashes of local files: the SHA-256 checksum of a whole file, the MD5 digest of a byte
 * range (answers to the server's content challenges) and SHA-256 of a buffer. A file is read
 * through its Uri under scoped storage and through its path otherwise.
 */
public class FileHasher {

    private static final String TAG = "FileHasher";

    private final TrackedFileOpener fileOpener;
    private final Logger logger;
    private final MediaStoreHelper mediaStoreHelper;

    public FileHasher(TrackedFileOpener fileOpener, Logger logger, MediaStoreHelper mediaStoreHelper) {
        this.fileOpener = fileOpener;
        this.logger = logger;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * SHA-256 of the file's whole content as lower-case hex, or null when it cannot be read.
     */
    public String hashToHex(String path, Uri uri) {
        try (InputStream in = open(path, uri)) {
            if (in == null) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            logger.error(TAG, "hashToHex(%s) failed", e, path);
            return null;
        }
    }

    /**
     * MD5 of the length bytes starting at offset, or null when the file cannot be read or is
     * shorter than the range.
     */
    public byte[] computeDigest(String path, Uri uri, int offset, int length) {
        try (InputStream in = open(path, uri)) {
            if (in == null) {
                return null;
            }
            long toSkip = offset;
            while (toSkip > 0) {
                long skipped = in.skip(toSkip);
                if (skipped <= 0) {
                    return null;
                }
                toSkip -= skipped;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int remaining = length;
            while (remaining > 0) {
                int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
                if (read == -1) {
                    return null;
                }
                digest.update(buffer, 0, read);
                remaining -= read;
            }
            return digest.digest();
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            logger.error(TAG, "computeDigest(%s, %d, %d) failed", e, path, offset, length);
            return null;
        }
    }

    /**
     * SHA-256 of the bytes as lower-case hex, or null when the algorithm is missing.
     */
    public String sha256Hex(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            logger.error(TAG, "sha256Hex failed", e);
            return null;
        }
    }

    private InputStream open(String path, Uri uri) throws IOException {
        if (uri == null) {
            return path == null ? null : fileOpener.open(new File(path));
        }
        return mediaStoreHelper.openInputStream(uri, path, fileOpener);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

package com.evdavio.smartshow.servlet;

import android.content.Context;

import com.minonia.syncdrive.android.image.util.DiskLruCache;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The servlet's disk cache of fetched resources, one entry per resource URL, in the app's cache
 * folder. An entry's value is the file "key.0" in that folder once it is committed.
 */
final class SharalikeDiskLruCache {
    private static final String DIRECTORY = "smartshow";
    private static final long MAX_SIZE = 50L * 1024 * 1024;
    private static SharalikeDiskLruCache INSTANCE;

    private final File directory;
    private final DiskLruCache cache;

    private SharalikeDiskLruCache(File directory) {
        this.directory = directory;
        this.cache = DiskLruCache.open(directory, 1, 1, MAX_SIZE);
    }

    static synchronized SharalikeDiskLruCache getINSTANCE(Context context) {
        if (INSTANCE == null || INSTANCE.cache.isClosed()) {
            INSTANCE = new SharalikeDiskLruCache(new File(context.getCacheDir(), DIRECTORY));
        }
        return INSTANCE;
    }

    boolean exists(String resourceUrl) {
        return cache.get(keyOf(resourceUrl)) != null;
    }

    String getCacheFilePath(String resourceUrl) {
        return new File(directory, keyOf(resourceUrl) + ".0").getPath();
    }

    /** Null while another download writes the same resource. */
    DiskLruCache.Editor edit(String resourceUrl) {
        return cache.edit(keyOf(resourceUrl));
    }

    private static String keyOf(String resourceUrl) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(resourceUrl.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

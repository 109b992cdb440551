/*
 * Maps path strings to lowercase hex MD5 digests of their bytes and keeps up to 1200 results in an
 * insertion-ordered cache. getCachedDigest reads the cache before hashing and stores what it
 * computes, while computeDigest always hashes again and stores nothing. Both share one
 * MessageDigest and one hex buffer, which is why the public methods are synchronized. If MD5
 * cannot be obtained, messageDigest stays null and the path's hashCode, written in decimal, is
 * used instead.
 */
package com.bridato.syncdrive.android.model.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileContentMapper {

    private StringBuilder hexBuffer = new StringBuilder();
    protected MessageDigest messageDigest;
    private LinkedHashMap<String, String> digestCache = new LinkedHashMap<String, String>() {

        private static final long serialVersionUID = 1501794689411046599L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // After a put raises the size to 1201, the oldest inserted entry is dropped; reads do
            // not reorder entries, because the map keeps insertion order.
            return 1200 < size();
        }
    };

    public FileContentMapper() {

        try {
            messageDigest = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no lock of its own and relies on synchronized callers. Each byte is masked to 0..255 and
     * padded to two digits, so 0x0A becomes "0a" and a 16-byte MD5 becomes 32 characters.
     */
    private String bytesToHex(byte[] bytes) {
        hexBuffer.setLength(0);

        for (byte one_byte : bytes) {
            String hex = Integer.toHexString(0xFF & one_byte);
            if (1 == hex.length()) {
                hexBuffer.append('0');
            }
            hexBuffer.append(hex);
        }

        String result = hexBuffer.toString();
        hexBuffer.setLength(0);
        return result;
    }

    public synchronized void clear() {
        hexBuffer.setLength(0);
        hexBuffer.trimToSize();
        digestCache.clear();
    }

    public synchronized String getCachedDigest(String path) {
        String saved = digestCache.get(path);
        if (null != saved) {
            return saved;
        }

        if (null != messageDigest) {
            messageDigest.reset();
            // getBytes uses the platform default charset, so the digest depends on that encoding.
            messageDigest.update(path.getBytes());
            saved = bytesToHex(messageDigest.digest());
            digestCache.put(path, saved);

        }
        else {
            saved = String.valueOf(path.hashCode());
            digestCache.put(path, saved);
        }

        return saved;
    }

    public synchronized String computeDigest(String path) {

        if (null != messageDigest) {
            messageDigest.reset();
            messageDigest.update(path.getBytes());
            return bytesToHex(messageDigest.digest());
        }
        else {
            return String.valueOf(path.hashCode());
        }

    }

}

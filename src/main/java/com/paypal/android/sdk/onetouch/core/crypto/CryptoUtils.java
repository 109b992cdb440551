package com.paypal.android.sdk.onetouch.core.crypto;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

public class CryptoUtils {
    // Forces the device seed to be computed before any other use of this class.
    static {
        // Loading this class also runs DeviceSeed's static initializer, so the seed is built
        // before any method here runs.
        DeviceSeed.initialize();
        new SecureRandom();
    }

    /**
     * Returns null for null input. Each byte becomes two uppercase hex digits, e.g. {0x0A, (byte)
     * 0xFF} gives "0AFF".
     */
    public static String toHex(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : byteArray) {
            // Masking removes sign extension, so byte -1 becomes 255 rather than "ffffffff".
            int nonsignedByte = b & 0xff;
            // Values below 16 get a leading zero so every byte is exactly two characters.
            if (nonsignedByte < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(nonsignedByte));
        }

        // Locale.ROOT keeps the casing independent of the device locale.
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    public static X509Certificate parseCertificate(String input)
            throws CertificateException {
        // Flag 0 is the default Base64 alphabet. Malformed Base64 throws IllegalArgumentException
        // rather than CertificateException.
        byte[] decodedCert = Base64.decode(input, 0);
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(decodedCert));
    }

    /**
     * Constant-time byte array comparison. This method is resistant to timing attacks. Time taken is
     * dependent on only the size of the array.
     */
    static boolean constantTimeEquals(byte[] a, byte[] b) {
        // Only the length can show through timing. Null arrays throw NullPointerException.
        if (a.length != b.length) {
            return false;
        }

        int result = 0;

        for (int i = 0; i < a.length; i++) {
            // OR keeps any differing bit, so result stays zero only when every byte matches.
            result |= a[i] ^ b[i];
        }

        return (result == 0);
    }
}

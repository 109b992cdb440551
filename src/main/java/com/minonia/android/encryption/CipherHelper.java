/*
 * Builds Bouncy Castle ciphers for two jobs: wrapping an OutputStream in AES-CBC with PKCS5
 * padding under a caller's SecretKey and a fresh random 16-byte IV, and encrypting a byte array
 * with an RSA public key given as PEM text, using OAEP with SHA-256. Both methods pass every
 * failure through rethrowUnchecked, so checked exceptions reach the caller unchanged without being
 * declared.
 */
package com.minonia.android.encryption;

import android.util.Base64;

import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CipherHelper {
    public CipherHelper() {
    }

    public CipherOutputStream createCipherStream(OutputStream output, int method,
            SecretKey secretKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
            byte[] ivBytes = new byte[16];
            new SecureRandom().nextBytes(ivBytes);
            // The method argument is the Cipher opmode, such as Cipher.ENCRYPT_MODE or
            // Cipher.DECRYPT_MODE.
            cipher.init(method, secretKey, new IvParameterSpec(ivBytes));

            return new CipherOutputStream(output, cipher);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public byte[] encryptWithPublicKey(byte[] keyForEncryption, String sKey) {
        try {
            // Only the header with its trailing newline and the footer are removed, and the
            // remaining Base64 body is then parsed as an X.509 SubjectPublicKeyInfo.
            String publicKeyPEM = sKey.replace("-----BEGIN PUBLIC KEY-----\n", "").replace("-----END PUBLIC KEY-----", "");
            KeyFactory factory = KeyFactory.getInstance("RSA");
            byte[] encoded = Base64.decode(publicKeyPEM, 0);
            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(encoded));
            Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPwithSHA-256andMGF1Padding", "BC");
            // Opmode 1 is Cipher.ENCRYPT_MODE. For a k-byte modulus, OAEP with SHA-256 accepts at
            // most k - 66 input bytes, which is 190 bytes under a 2048-bit key, and always returns
            // k bytes.
            cipher.init(1, publicKey);
            return cipher.doFinal(keyForEncryption);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased and checks nothing at run time. T is inferred as RuntimeException at
        // each call site, so callers need no throws clause and can write throw before the call.
        throw (T) thrown;
    }
}

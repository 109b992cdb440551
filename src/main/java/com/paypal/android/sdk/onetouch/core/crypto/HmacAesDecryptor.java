/*
 * Verifies and decrypts a payload laid out as a 32-byte HMAC-SHA256 tag, a 16-byte IV and AES-CTR
 * ciphertext, using one 32-byte key split into AES and HMAC halves. The tag covers the IV plus
 * ciphertext and is checked before any decryption.
 */
package com.paypal.android.sdk.onetouch.core.crypto;

import com.paypal.android.sdk.onetouch.core.exception.InvalidEncryptionDataException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypt the format [HMAC(cipherText)] [cipherText].
 */
public class HmacAesDecryptor {
    public byte[] decrypt(byte[] data, byte[] hmacAesKey)
            throws InvalidEncryptionDataException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        // 48 is the 32-byte tag plus the 16-byte IV, so an empty ciphertext still passes and
        // decrypts to an empty array.
        if (data.length < 48) {
            throw new InvalidEncryptionDataException(
                    "data is too small");
        }

        // Key bytes 0 to 15 become the AES-128 key and bytes 16 to 31 the HMAC key; a key shorter
        // than 32 bytes makes arraycopy throw.
        byte[] aesKey = new byte[16];
        System.arraycopy(hmacAesKey, 0, aesKey, 0, 16);

        byte[] hmacKey = new byte[16];
        System.arraycopy(hmacAesKey, 16, hmacKey, 0, 16);

        byte[] signature = new byte[32];
        System.arraycopy(data, 0, signature, 0, 32);

        byte[] cipherText = new byte[data.length - 32];
        System.arraycopy(data, 32, cipherText, 0, data.length - 32);

        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec sk = new SecretKeySpec(hmacKey, "HmacSHA256");
        mac.init(sk);
        byte[] computedSignature = mac.doFinal(cipherText);

        // A mismatch throws an unchecked IllegalArgumentException rather than the declared
        // InvalidEncryptionDataException.
        if (!CryptoUtils.constantTimeEquals(computedSignature, signature)) {
            throw new IllegalArgumentException(
                    "Signature mismatch");
        }

        byte[] iv = new byte[16];
        System.arraycopy(cipherText, 0, iv, 0, 16);

        AlgorithmParameterSpec algParamSpec = new IvParameterSpec(iv);

        SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, algParamSpec);
        // CTR needs no padding, so the output is as long as the encrypted part: an 80-byte payload
        // yields 80 - 32 - 16 = 32 bytes.
        return cipher.doFinal(cipherText, 16, cipherText.length - 16);
    }
}

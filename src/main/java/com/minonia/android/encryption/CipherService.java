/*
 * Declares string-to-string encrypt and decrypt operations for implementations to supply.
 */
package com.minonia.android.encryption;

public interface CipherService {
    String encrypt(String text);

    String decrypt(String text);
}

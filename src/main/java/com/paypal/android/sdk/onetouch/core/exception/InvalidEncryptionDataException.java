package com.paypal.android.sdk.onetouch.core.exception;

/** Thrown when encrypted data cannot be decrypted because its layout is wrong. */
public class InvalidEncryptionDataException extends Exception {
    public InvalidEncryptionDataException(String message) {
        super(message);
    }
}

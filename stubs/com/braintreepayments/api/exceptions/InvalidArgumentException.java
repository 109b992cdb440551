// Stand-in for Braintree Android SDK v2 (not on Maven Central): thrown for an invalid activity or authorization.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}

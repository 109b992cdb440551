// Stand-in for Braintree Android SDK v2 (not on Maven Central): a field error, possibly with nested field errors.
package com.braintreepayments.api.exceptions;

import java.util.ArrayList;
import java.util.List;

public class BraintreeError {
    private final String field;
    private final String message;
    private final List<BraintreeError> fieldErrors = new ArrayList<>();

    public BraintreeError(String field, String message) {
        this.field = field;
        this.message = message;
    }

    public String getField() { return field; }
    public String getMessage() { return message; }
    public List<BraintreeError> getFieldErrors() { return fieldErrors; }
}

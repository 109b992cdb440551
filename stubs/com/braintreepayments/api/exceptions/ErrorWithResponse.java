// Stand-in for Braintree Android SDK v2 (not on Maven Central): an error response of the gateway with its field errors.
package com.braintreepayments.api.exceptions;

import java.util.ArrayList;
import java.util.List;

public class ErrorWithResponse extends Exception {
    private final int statusCode;
    private final String errorResponse;
    private final List<BraintreeError> fieldErrors = new ArrayList<>();

    public ErrorWithResponse(int statusCode, String errorResponse) {
        super(errorResponse);
        this.statusCode = statusCode;
        this.errorResponse = errorResponse;
    }

    public int getStatusCode() { return statusCode; }
    public String getErrorResponse() { return errorResponse; }
    public List<BraintreeError> getFieldErrors() { return fieldErrors; }
}

// Stand-in for Braintree Android SDK v2 (not on Maven Central): this build has no PayPal browser switch, so a request ends in an error callback as the SDK does when the switch is unavailable.
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;

import java.io.IOException;

public class PayPal {
    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        fragment.postCallback(new IOException("PayPal browser switch is not available for amount " + request.getAmount()));
    }
}

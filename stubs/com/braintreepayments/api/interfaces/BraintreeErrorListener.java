// Stand-in for Braintree Android SDK v2 (not on Maven Central): told when a payment flow fails.
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}

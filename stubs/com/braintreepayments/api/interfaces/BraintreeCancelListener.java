// Stand-in for Braintree Android SDK v2 (not on Maven Central): told when the user cancels a payment flow.
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {
    void onCancel(int requestCode);
}

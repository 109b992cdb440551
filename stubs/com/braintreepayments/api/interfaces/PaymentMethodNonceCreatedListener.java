// Stand-in for Braintree Android SDK v2 (not on Maven Central): told when a payment method nonce was created.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener extends BraintreeListener {
    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
